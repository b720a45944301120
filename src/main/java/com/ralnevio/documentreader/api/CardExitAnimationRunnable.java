/*
 * Runs a three-step animation on the activity's assist animation view: the view slides into place
 * from off-screen, grows to 1.8 times its size, then fades out. animationType sets the slide
 * direction: 1 moves it down from above, 2 moves it up from below, and any other value brings it
 * in from the left. The set starts after half the configured scale duration, and only the end of
 * the fade clears the activity's animationPaused flag.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class CardExitAnimationRunnable implements Runnable {
    public final CaptureActivity2 activity;
    public final int animationType;

    public CardExitAnimationRunnable(CaptureActivity2 activity, int animationType) {
        this.activity = activity;
        this.animationType = animationType;
    }

    @Override
    public void run() {
        // Stops any running view animation and resets the scale to 1, so the grow step always
        // starts from normal size; setFlipViewScale gets the same 1.8 factor that the grow step
        // targets.
        activity.assistAnimationView.clearAnimation();
        activity.setFlipViewScale(activity.assistAnimationView, 1.8f);
        activity.assistAnimationView.setScaleX(1);
        activity.assistAnimationView.setScaleY(1);
        PropertyValuesHolder scaleXWindow = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.8f);
        PropertyValuesHolder scaleYWindow = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.8f);
        ObjectAnimator scaleWindowAnimator = ObjectAnimator.ofPropertyValuesHolder(activity.assistAnimationView, scaleXWindow, scaleYWindow);
        ObjectAnimator disappearWindow = ObjectAnimator.ofFloat(activity.assistAnimationView, View.ALPHA, 0f);
        ObjectAnimator takeCardWindow;
        switch (animationType) {
            case 1:
                // Starts twice the view's height above its place and ends at 0; for a height of
                // 200 px the slide runs from -400 to 0.
                takeCardWindow = ObjectAnimator.ofFloat(activity.assistAnimationView, View.TRANSLATION_Y,
                        activity.assistAnimationView.getHeight() * -2, 0f);
                break;
            case 2:
                // getBottom is the view's bottom edge in its parent's coordinates, so the slide
                // starts twice that coordinate below its place.
                takeCardWindow = ObjectAnimator.ofFloat(activity.assistAnimationView, View.TRANSLATION_Y,
                        activity.assistAnimationView.getBottom() * 2, 0f);
                break;
            default:
                takeCardWindow = ObjectAnimator.ofFloat(activity.assistAnimationView, View.TRANSLATION_X,
                        activity.assistAnimationView.getWidth() * -2, 0f);
                break;
        }
        // All three steps read the same duration resource, and they play one after another, so the
        // whole set lasts three times that value.
        takeCardWindow.setDuration(activity.getResources().getInteger(R.integer.reg_scale_anim_time));
        scaleWindowAnimator.setDuration(activity.getResources().getInteger(R.integer.reg_scale_anim_time));
        disappearWindow.setDuration(activity.getResources().getInteger(R.integer.reg_scale_anim_time));
        // Only the end of the fade clears animationPaused; a cancel leaves it set.
        disappearWindow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activity.animationPaused = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet windowAnimatorSet = new AnimatorSet();
        windowAnimatorSet.playSequentially(takeCardWindow, scaleWindowAnimator, disappearWindow);
        // The view is made visible inside the delayed task, just before the set starts, so it
        // appears only after the half-duration delay.
        activity.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.assistAnimationView.setVisibility(View.VISIBLE);
                windowAnimatorSet.start();
            }
        }, activity.getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
    }
}
