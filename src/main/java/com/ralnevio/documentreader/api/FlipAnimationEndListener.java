/*
 * When the flip animator ends, clears the activity's pageTurnPaused flag while holding the shared
 * CaptureActivity2.lock, then fades flipInView to transparent over the half-flip duration. Start,
 * cancel and repeat do nothing, so a cancelled flip leaves pageTurnPaused set.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;

public final class FlipAnimationEndListener implements Animator.AnimatorListener {
    public final CaptureActivity2 activity;

    public FlipAnimationEndListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        
    }

    /**
     * Called when an animation ends.
     *
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        synchronized (CaptureActivity2.lock) {
            activity.pageTurnPaused = false;
        }
        activity.flipInView.animate().alpha(0)
                    .setDuration(activity.getResources().getInteger(R.integer.reg_card_flip_time_half)).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }
}
