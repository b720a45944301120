/*
 * Fades the back NFC image in, then moves it up and down along Y forever, reversing on each
 * repeat. Both animators run in order through the activity's shared animatorSet, which is started
 * only after the image is made visible.
 */
package com.ralnevio.documentreader.api;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public final class StartAnimationRunnable implements Runnable {
    public final RfidActivity activity;

    public StartAnimationRunnable(RfidActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String country = activity.getCountry();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.nfcAnimBack, View.ALPHA, 0f, 1f);
        alphaAnim.setDuration(activity.getResources().getInteger(R.integer.reg_scale_anim_time));
        // Passport and ID drawables travel their whole height, other drawables half of it
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(activity.nfcAnimBack, View.TRANSLATION_Y, activity.nfcAnimFront.getHeight() - (((Integer) activity.nfcAnimBack.getTag() == R.drawable.reg_nfc_passport || (Integer) activity.nfcAnimBack.getTag() == R.drawable.reg_nfc_id) ? activity.nfcAnimBack.getHeight() : activity.nfcAnimBack.getHeight() / 2));
        // The back image's tag must hold an Integer drawable ID. With a front height of 400 and a
        // back height of 300, the target is 100 for a passport or ID and 250 otherwise.
        translationAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationAnim.setRepeatMode(ValueAnimator.REVERSE);
        // Each leg of the movement lasts 2250 ms when the country is "USA", otherwise 2000 ms.
        if (country != null && country.equals("USA"))
        {
            translationAnim.setDuration(2250L);
        }
        else
        {
            translationAnim.setDuration(2000L);
        }

        activity.animatorSet.playSequentially(alphaAnim, translationAnim);
        activity.nfcAnimBack.setVisibility(View.VISIBLE);
        activity.animatorSet.start();
    }
}
