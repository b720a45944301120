/*
 * Click handler that switches the activity's frameMode between "max" and "document", sets the
 * button icon to match the new mode, and has the activity redraw the frame for its current screen
 * orientation index.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

/**
 * The change-frame button: switches the document frame between the largest frame ("max") and the
 * document's own frame, and redraws it.
 */
public final class ModeToggleListener implements View.OnClickListener {
    public final CaptureActivity2 activity;

    public ModeToggleListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than "max", including null or "none", switches to "max".
        boolean max = "max".equals(activity.frameMode);
        activity.frameMode = max ? "document" : "max";
        // Leaving max shows the expand icon; entering it shows the collapse icon.
        activity.changeFrameButton.setImageDrawable(max ? CustomizationHelper.getChangeFrameExpandButtonDrawable2(activity)
                : CustomizationHelper.getChangeFrameCollapseButtonDrawable2(activity));
        activity.updateFrameOverlay(activity.screenOrientationIndex);
    }
}
