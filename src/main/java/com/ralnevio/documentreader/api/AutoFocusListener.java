/*
 * Draws the autofocus square on the capture activity's overlay UI once the camera reports an
 * autofocus result: green on success, red on failure.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.RegCameraFragment;

public final class AutoFocusListener implements RegCameraFragment.AutoFocusCallback {

    public final CaptureActivity3 activity;

    public AutoFocusListener(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success) {
        // Both branches use the same square size from resources and pass true; only the color
        // differs.
        if (success) {
            activity.ui.drawAutoFocusRect(activity.getResources().getColor(R.color.reg_green_ok),
                    (int) activity.getResources().getDimension(R.dimen.reg_auto_focus_square_size), true);
        } else {
            activity.ui.drawAutoFocusRect(activity.getResources().getColor(R.color.reg_red_fail),
                    (int) activity.getResources().getDimension(R.dimen.reg_auto_focus_square_size), true);
        }
    }

}
