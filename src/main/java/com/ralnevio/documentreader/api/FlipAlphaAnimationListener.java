/*
 * Listener on a view animation that acts only when the animation ends. It points two animator sets
 * at the activity's outgoing and incoming views, makes the incoming view opaque and visible, and
 * starts both sets together.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * Once the card's front has faded in, flips it: the front turns away and the back turns in.
 */
public final class FlipAlphaAnimationListener implements Animation.AnimationListener {
    public final CaptureActivity2 activity;
    public final AnimatorSet flipOutSet;
    public final AnimatorSet flipInSet;

    public FlipAlphaAnimationListener(CaptureActivity2 activity, AnimatorSet flipOutSet, AnimatorSet flipInSet) {
        this.activity = activity;
        this.flipOutSet = flipOutSet;
        this.flipInSet = flipInSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The targets are read from the activity when the animation ends, not when the listener is
        // built, so the views the activity holds at that moment are used.
        flipOutSet.setTarget(activity.flipOutView);
        flipInSet.setTarget(activity.flipInView);
        // The incoming view is reset to full alpha and shown before its set starts, whatever alpha
        // or visibility it had been left with.
        activity.flipInView.setAlpha(1f);
        activity.flipInView.setVisibility(View.VISIBLE);
        flipOutSet.start();
        flipInSet.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
