/*
 * Drives a tilting "hologram" effect on one ImageView by rotating it around its X and/or Y axis
 * with endlessly reversing ObjectAnimators grouped in one AnimatorSet. playAnimation discards
 * whatever set was running, builds and starts a new one, then shows the view; stopAnimation
 * cancels the running set and hides the view.
 */
package com.ralnevio.documentreader.api.internal.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

public final class AnimationHelper {
    public static final class Hologram {
        public final ImageView imageView;
        /**
         * Replaced on every playAnimation call, so a reference to an older set goes stale. It
         * starts empty, so stopAnimation before any play finds it not running and does nothing.
         */
        public AnimatorSet animatorSet = new AnimatorSet();

        public Hologram(final ImageView imageView) {
            this.imageView = imageView;
        }

        public void playAnimation(final int animationFrom) {
            // Children are cancelled one by one and then the set, so the infinitely repeating
            // animators from the last call stop before new ones drive the same rotation
            // properties.
            for (Animator animator : animatorSet.getChildAnimations()) {
                animator.cancel();
            }
            animatorSet.cancel();
            animatorSet = new AnimatorSet();

            final ObjectAnimator flipAnimationX =
                    ObjectAnimator.ofFloat(imageView, "rotationX", -30f, 30f);
            flipAnimationX.setDuration(1200);
            flipAnimationX.setRepeatMode(ObjectAnimator.REVERSE);
            flipAnimationX.setRepeatCount(ObjectAnimator.INFINITE);
            flipAnimationX.setInterpolator(new AccelerateDecelerateInterpolator());

            final ObjectAnimator flipAnimationY =
                    ObjectAnimator.ofFloat(imageView, "rotationY", -30f, 30f);
            flipAnimationY.setDuration(1200);
            flipAnimationY.setRepeatMode(ObjectAnimator.REVERSE);
            flipAnimationY.setRepeatCount(ObjectAnimator.INFINITE);
            flipAnimationY.setInterpolator(new AccelerateDecelerateInterpolator());

            // 1 rocks only X over -30..30 and 2 only Y. 0 and 4 move both axes toward 0, X from
            // -30 and Y from 30. 8 moves both from 0 to -30. Any other value adds no animators.
            switch (animationFrom) {
                case 0:
                    flipAnimationX.setFloatValues(-30f, 0f);
                    flipAnimationY.setFloatValues(30f, 0f);
                    animatorSet.playTogether(flipAnimationX, flipAnimationY);
                    break;
                case 1:
                    animatorSet.play(flipAnimationX);
                    break;
                case 2:
                    animatorSet.play(flipAnimationY);
                    break;
                case 4:
                    flipAnimationX.setFloatValues(-30f, 0f);
                    flipAnimationY.setFloatValues(30f, 0f);
                    animatorSet.playTogether(flipAnimationX, flipAnimationY);
                    break;
                case 8:
                    flipAnimationX.setFloatValues(0f, -30f);
                    flipAnimationY.setFloatValues(0f, -30f);
                    animatorSet.playTogether(flipAnimationX, flipAnimationY);
                    break;
            }

            animatorSet.start();
            imageView.setVisibility(View.VISIBLE);
        }

        public void stopAnimation() {
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
