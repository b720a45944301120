/*
 * Custom view that draws one open arc, starting at the top and sweeping clockwise by the progress
 * field's degrees. setProgress turns a percentage into degrees: increases animate over 200 ms, and
 * decreases apply at once. The colour defaults to the reg_purple resource and can be changed with
 * setProgressColor, which redraws.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ralnevio.documentreader.api.R;

public class CircularProgressBar extends View {
    /**
     * Holds degrees from 0 to 360, not a percentage.
     */
    public float progress;
    public final Paint paint;
    public int progressColor;
    public int width;

    public CircularProgressBar(Context context) {
        this(context, null);
        progressColor = context.getResources().getColor(R.color.reg_purple);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        progressColor = context.getResources().getColor(R.color.reg_purple);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progress = 0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressColor = context.getResources().getColor(R.color.reg_purple);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        int height = getHeight();

        final int strokeWidth = 13;
        // The rectangle runs from 13 to min(width, height) minus 26; for a 200x200 view that is 13
        // to 174.
        int size = Math.min(width, height) - 2 * strokeWidth;
        RectF rect = new RectF(strokeWidth, strokeWidth, size, size);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        // A start of -90 degrees is the top. Passing false for useCenter gives an open arc instead
        // of a pie wedge.
        canvas.drawArc(rect, -90f, progress, false, paint);
    }

    public void setProgress(final int progress) {
        // Each percent is 3.6 degrees, so 50 gives 180. A value of 0 is treated as 99, which draws
        // 356.4 degrees.
        final float newProgress = (360f / 100) * (progress == 0 ? 99 : progress);
        // A lower value jumps straight there; a higher one animates from the value currently
        // shown.
        if (this.progress > newProgress) {
            this.progress = newProgress;
            invalidate();
        } else {
            final float startProgress = this.progress;
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startProgress, newProgress);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Every animation frame stores the interpolated degrees and redraws.
                    CircularProgressBar.this.progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }
}
