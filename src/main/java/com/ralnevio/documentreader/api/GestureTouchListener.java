/*
 * Touch listener on the preview. It feeds each event to the activity's scale detector, but only if
 * zoom was enabled at construction, and then to the gesture detector; a null detector is skipped.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the scanner's preview: taps focus, and pinches zoom when the camera and the settings
 * allow it.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final CaptureActivity2 activity;
    public final boolean zoomEnabled;

    public GestureTouchListener(CaptureActivity2 activity, boolean zoomEnabled) {
        this.activity = activity;
        this.zoomEnabled = zoomEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // zoomEnabled is fixed when the listener is built, so a later change to the setting needs
        // a new listener.
        if (zoomEnabled && activity.scaleDetector != null) {
            activity.scaleDetector.onTouchEvent(event);
        }
        if (activity.gestureDetector != null) {
            activity.gestureDetector.onTouchEvent(event);
        }
        // The event is always consumed, so the detectors see the whole gesture.
        return true;
    }
}
