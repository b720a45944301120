/*
 * Places the capture screen's status indicators and its frame view to fit the measured overlay
 * frame. Two multipliers from customization are each clamped at zero and scaled by half the
 * overlay's width for side margins and half its height for top margins. The first multiplier
 * drives the main status views and the second drives the result status views. The activity then
 * updates its custom label and metadata margins, and the frame view is sized to the overlay's
 * clipping rectangle. If the hologram animation is running, animateHologramTilt is called again.
 */
package com.ralnevio.documentreader.api;

import android.widget.RelativeLayout;

public final class LayoutMarginUpdater implements Runnable {

    public final CaptureActivity2 activity;

    public LayoutMarginUpdater(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A negative multiplier becomes 0, so no margin set here is negative.
        double leftAndRightMargin = CustomizationHelper.getStatusPositionMultiplier2();
        if (leftAndRightMargin < 0)
            leftAndRightMargin = 0;
        double leftAndRightMargin_res = CustomizationHelper.getResultStatusPositionMultiplier2();
        if (leftAndRightMargin_res < 0)
            leftAndRightMargin_res = 0;
        // Example: a multiplier of 0.1 on a 1000x600 overlay gives a top margin of 0.1*600/2 = 30
        // and side margins of 0.1*1000/2 = 50. The height is computed first because the next line
        // overwrites the multiplier. An overlay that has not been measured yet gives 0.
        double topAndBottomMargin = leftAndRightMargin * activity.overlayFrameView.getMeasuredHeight() / 2;
        leftAndRightMargin = leftAndRightMargin * activity.overlayFrameView.getMeasuredWidth() / 2;

        double topAndBottomMargin_res = leftAndRightMargin_res * activity.overlayFrameView.getMeasuredHeight() / 2;
        leftAndRightMargin_res = leftAndRightMargin_res * activity.overlayFrameView.getMeasuredWidth() / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mainStatusClockView.getLayoutParams();
        params.rightMargin = (int) leftAndRightMargin;
        activity.mainStatusClockView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) activity.currentStatusClockView.getLayoutParams();
        params.rightMargin = (int) leftAndRightMargin_res;
        activity.currentStatusClockView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) activity.mainStatusCounterView.getLayoutParams();
        params.leftMargin = (int) leftAndRightMargin;
        activity.mainStatusCounterView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) activity.currentStatusCounterView.getLayoutParams();
        params.leftMargin = (int) leftAndRightMargin_res;
        activity.currentStatusCounterView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) activity.mainStatusPortView.getLayoutParams();
        params.topMargin = (int) topAndBottomMargin;
        activity.mainStatusPortView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) activity.currentStatusPortView.getLayoutParams();
        params.topMargin = (int) topAndBottomMargin_res;
        activity.currentStatusPortView.setLayoutParams(params);

        activity.updateCustomLabelMargins();
        activity.updateMetadataMargins();

        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) activity.frameView.getLayoutParams();

        // Orientation index 0 copies the clipping rectangle as it is, and any other index swaps
        // its width and height. Without a clipping rectangle the existing size is applied again
        // unchanged.
        if (activity.overlayFrameView.getClippingRect() != null) {
            if (activity.screenOrientationIndex == 0) {
                frameParams.height = activity.overlayFrameView.getClippingRect().height();
                frameParams.width = activity.overlayFrameView.getClippingRect().width();
            } else {
                frameParams.height = activity.overlayFrameView.getClippingRect().width();
                frameParams.width = activity.overlayFrameView.getClippingRect().height();
            }
        }
        activity.frameView.setLayoutParams(frameParams);

        if (activity.holoAnimatorSet.isRunning()) {
            activity.animateHologramTilt();
        }
    }

}
