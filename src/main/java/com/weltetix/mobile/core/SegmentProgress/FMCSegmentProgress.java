/*
 * Wrapper layout that builds a StoriesProgressView at full width with the parsed colour. It
 * forwards the listener to that view and exposes it as progressBars.
 */
package com.weltetix.mobile.core.SegmentProgress;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * A story-like progress bar with one segment a page: the segments fill in turn and tell the
 * listener. An empty colour fills them in white.
 */
public class FMCSegmentProgress extends LinearLayout {
    public final StoriesProgressView progressBars;

    public FMCSegmentProgress(Context context, int count, String color, int heightPx) {
        super(context);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // any other non-empty text.
        int fill = color == null || color.isEmpty() ? Color.WHITE : Color.parseColor(color);
        progressBars = new StoriesProgressView(context, count, fill, heightPx);
        addView(progressBars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Vertical padding is four times the bar height: a 3 px bar gets 12 px above and below.
        int padding = heightPx * 4;
        setPadding(0, padding, 0, padding);
    }

    public void setStoriesListener(StoriesProgressView.StoriesListener listener) {
        progressBars.setStoriesListener(listener);
    }
}
