/*
 * When run, picks one of three torch status views by the activity's screen orientation index,
 * makes it visible, then passes the message to showStatus.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

/**
 * Shows the BLE torch's state on the scanner: its status bar, and the message as a short status.
 */
public final class TorchStatusRunnable implements Runnable {
    public final CaptureActivity2 activity;
    public final String message;

    public TorchStatusRunnable(CaptureActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Index 1 uses the left view, 2 the right one, and any other value the default view.
        View torchStatus = activity.screenOrientationIndex == 1 ? activity.torchStatusLeftLl
                : activity.screenOrientationIndex == 2 ? activity.torchStatusRightLl : activity.torchStatusLl;
        torchStatus.setVisibility(View.VISIBLE);
        activity.showStatus(true, message);
    }
}
