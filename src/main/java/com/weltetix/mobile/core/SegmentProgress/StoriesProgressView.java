/*
 * Each segment is a horizontal ProgressBar scaled 0..MAX. One ValueAnimator at a time drives the
 * current segment from 0 to MAX over storyDuration. The view never advances by itself: the next
 * segment fills only when goToPosition is called again. Nothing in this class calls onPrev.
 * Attaching to a window starts the first fill if none has run yet.
 */
package com.weltetix.mobile.core.SegmentProgress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * A row of segments that fill one after the other, each in the story duration; the listener hears
 * when a segment is done (onNext) and when the last one is (onComplete).
 */
public class StoriesProgressView extends LinearLayout {

    /** What a host hears as the segments fill. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /**
     * Full progress of a segment: earlier segments are set to it, and the current one is animated
     * up to it.
     */
    private static final int MAX = 1000;
    private final ArrayList<ProgressBar> segments = new ArrayList<>();
    private StoriesListener listener;
    /**
     * Read only when a fill starts, so a change does not affect a fill already running.
     */
    private long storyDuration = 2000L;
    /**
     * Index of the segment filling, or last filled. restart sets it to -1 briefly so that position
     * 0 is not mistaken for the running one.
     */
    private int current;
    private ValueAnimator animator;

    public StoriesProgressView(Context context, int count, int color, int heightPx) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.argb(80, 255, 255, 255)));
            // Zero width with weight 1 shares the row equally. Margins of one bar height leave a
            // gap of twice that between segments.
            LayoutParams params = new LayoutParams(0, heightPx, 1);
            params.setMargins(heightPx, 0, heightPx, 0);
            addView(bar, params);
            segments.add(bar);
        }
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the fill only on the first attach. A later reattach leaves the existing animator
        // as it is.
        if (animator == null) {
            goToPosition(current);
        }
    }

    /** Shows the segments before position full and those after it empty, and fills position anew. */
    public void goToPosition(int position) {
        // Out-of-range positions are ignored, and with a count of 0 nothing ever animates.
        if (segments.isEmpty() || position < 0 || position >= segments.size()) {
            return;
        }
        // Asking again for the segment that is already filling does not restart it.
        if (animator != null && position == current && animator.isRunning()) {
            return;
        }
        current = position;
        for (int i = 0; i < segments.size(); i++) {
            // For example, position 2 of 4 sets bars 0 and 1 to MAX and bars 2 and 3 to 0.
            segments.get(i).setProgress(i < position ? MAX : 0);
        }
        if (animator != null) {
            // Listeners are removed before cancel, because cancel still fires onAnimationEnd,
            // which would otherwise report onNext or onComplete for the abandoned fill.
            animator.removeAllListeners();
            animator.cancel();
        }
        final ProgressBar bar = segments.get(position);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(storyDuration);
        // Captures this segment's bar, so updates keep going to it even after current changes.
        animator.addUpdateListener(a -> bar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null) {
                    return;
                }
                // Reads current when the fill ends. With 3 segments, ending at position 0 or 1
                // gives onNext and ending at position 2 gives onComplete.
                if (current + 1 < segments.size()) {
                    listener.onNext();
                } else {
                    listener.onComplete();
                }
            }
        });
        animator.start();
    }

    /** Starts again from the first segment. */
    public void restart() {
        // Because current differs from 0 here, a fill already running at position 0 is restarted
        // instead of being ignored.
        current = -1;
        goToPosition(0);
    }

    /** Stops filling. */
    public void destroy() {
        if (animator != null) {
            // Listeners are dropped first, so the cancelled fill reports nothing, and the bars
            // keep the progress they had.
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
