/*
 * Shows the capture activity's capture button if it is not already visible.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final CaptureActivity2 activity;

    public ShowViewRunnable(CaptureActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.captureButton.getVisibility() != View.VISIBLE)
        {
            activity.captureButton.setVisibility(View.VISIBLE);
        }
    }
}
