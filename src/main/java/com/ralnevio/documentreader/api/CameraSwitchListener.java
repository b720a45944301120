/*
 * Restarts the capture screen on the next camera by storing its index in the intent and recreating
 * the activity.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

/**
 * The swap-camera button: opens the scanner again on the next camera.
 */
public final class CameraSwitchListener implements View.OnClickListener {
    public final CaptureActivity2 activity;

    public CameraSwitchListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.cameraCount < 2) {
            return;
        }
        // Wraps around: camera 1 of 2 gives 0; recreate runs onCreate again with this extra.
        activity.getIntent().putExtra("cameraID", (activity.cameraId + 1) % activity.cameraCount);
        activity.recreate();
    }
}
