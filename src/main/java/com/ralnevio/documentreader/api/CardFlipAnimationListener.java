/*
 * When a view Animation ends, starts two prepared animator sets together: enterSet on the
 * activity's flipOutView and exitSet on its flipInView. The targets are set at the end rather than
 * in the constructor, so the views the activity holds at that moment are used.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.view.animation.Animation;

public final class CardFlipAnimationListener implements Animation.AnimationListener {
    public final CaptureActivity2 activity;
    public final AnimatorSet enterSet;
    public final AnimatorSet exitSet;

    public CardFlipAnimationListener(CaptureActivity2 activity, AnimatorSet enterSet, AnimatorSet exitSet) {
        this.activity = activity;
        this.enterSet = enterSet;
        this.exitSet = exitSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        enterSet.setTarget(activity.flipOutView);
        exitSet.setTarget(activity.flipInView);
        enterSet.start();
        exitSet.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
