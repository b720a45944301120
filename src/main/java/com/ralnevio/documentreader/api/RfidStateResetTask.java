/*
 * Updates the RFID activity's placement text, then clears the view model's state, in that order.
 */
package com.ralnevio.documentreader.api;

public final class RfidStateResetTask implements Runnable {
    public final RfidActivity activity;

    public RfidStateResetTask(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updatePlacementText();
        activity.viewModel.clearState();
    }
}
