/*
 * Handles the autofocus outcome by setting the activity's focus overlay colour to green on success
 * or red on failure, then drawing the stored rectangle. Right is passed in both of the last two
 * coordinate slots.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.RegCameraFragment;

public final class FocusCallback implements RegCameraFragment.AutoFocusCallback {
    public final CaptureActivity2 activity;
    public final int left;
    public final int right;
    public final int top;

    /**
     * The constructor takes left, top, right in that order, unlike the order of the fields.
     */
    public FocusCallback(CaptureActivity2 activity, int left, int top, int right)
    {
        this.activity = activity;
        this.left = left;
        this.top = top;
        this.right = right;
    }

    @Override
    public final void onAutoFocus(boolean success) {
        if (success)
        {
            activity.overlayFocusView.setDrawingColor(activity.getResources().getColor(R.color.reg_green_ok));
            activity.overlayFocusView.drawRect(left, top, right, right, true);
        } else
        {
            activity.overlayFocusView.setDrawingColor(activity.getResources().getColor(R.color.reg_red_fail));
            activity.overlayFocusView.drawRect(left, top, right, right, true);
        }
    }
}
