/*
 * Switches the RFID screen between reading and waiting as the polling state changes; a null value
 * is ignored.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

import androidx.lifecycle.Observer;

public final class RfidPollingStateObserver implements Observer<Boolean> {

    public final RfidActivity activity;

    public RfidPollingStateObserver(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isPollingState) {
        if (isPollingState != null) {
            // While polling runs, this clears the stop flag and removes the pending state reset.
            // It shows the reading text, the progress bar and the currentDgText view, hides the
            // skip button and the status layout, and cancels the animation.
            if (isPollingState) {
                activity.isNeedToStopPolling = false;
                activity.HANDLER.removeCallbacks(activity.stateResetTask);
                activity.statusText.setText(activity.getString(R.string.strReadingRFID));
                activity.skipButton.setVisibility(View.GONE);
                activity.currentDgText.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.statusLayout.setVisibility(View.GONE);
                activity.animatorSet.cancel();
            } else {
                activity.nfcAnimBack.post(new StartAnimationRunnable(activity));
                activity.skipButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
