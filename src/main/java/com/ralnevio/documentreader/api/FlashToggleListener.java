/*
 * Torch button handler that flips the activity's torchOn flag, hands the new value to the camera
 * fragment's flash light and swaps the button icon to match.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

public final class FlashToggleListener implements View.OnClickListener {
    public final CaptureActivity2 activity;

    public FlashToggleListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.torchOn = !activity.torchOn;
        activity.cameraFragment.flashLight(activity.torchOn);
        activity.lightButton.setImageDrawable(activity.getTorchDrawable(activity.torchOn));
    }
}
