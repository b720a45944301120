/*
 * Redraws a CaptureActivity3's camera frame after a layout change, using the activity's frameMode
 * and CustomizationHelper.getCameraFrameDefaultColor2(); nothing is drawn while the activity's ui
 * is still null.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final CaptureActivity3 activity;

    public LayoutChangeListener(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RglFragmentUi ui = this.activity.ui;
        // Redraw the frame only when the bottom edge has moved
        if (ui != null && bottom != oldBottom) {
            ui.drawFrame(this.activity.frameMode, CustomizationHelper.getCameraFrameDefaultColor2());
        }
    }
}
