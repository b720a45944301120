package com.ralnevio.documentreader.api;

import androidx.lifecycle.Observer;

/**
 * Passes RFID progress values to the progress bar. Null and anything outside 0 to 100 are ignored,
 * so for example 120 leaves the bar unchanged.
 */
public final class RfidProgressObserver implements Observer<Integer> {

    public final RfidActivity activity;

    public RfidProgressObserver(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer progress) {
        if (progress != null && progress >= 0 && progress <= 100)
            activity.progressBar.setProgress(progress);
    }

}
