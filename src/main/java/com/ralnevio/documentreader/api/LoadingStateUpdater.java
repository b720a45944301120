/*
 * Chooses the capture screen's next step after loading: if a next-page flip is pending, it hides
 * the loading indicator and shows the flip; otherwise it disables the capture controls.
 */
package com.ralnevio.documentreader.api;

public final class LoadingStateUpdater implements Runnable {
    public final CaptureActivity3 activity;

    public LoadingStateUpdater(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CaptureActivity3 activity = this.activity;
        if (activity.nextPageFlipPending) {
            activity.ui.toggleLoadingInd(false);
            activity.showNextPageFlip();
            return;
        }
        activity.disableCaptureControls();
    }
}
