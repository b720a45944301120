/*
 * Extends ScrollView so that one registered listener hears every scroll position change together
 * with the previous position.
 */
package com.veldenia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewExt extends ScrollView
{
    public ScrollViewListener scrollListener = null;

    public ScrollViewExt(Context context)
    {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener runs after ScrollView has handled the change; with a null listener, no one
        // is notified.
        if (scrollListener != null) scrollListener.onScrollChanged(this, x, y, oldx, oldy);
    }

    public void setScrollViewListener(ScrollViewListener sl)
    {
        // Replaces any earlier listener; passing null stops notifications.
        scrollListener = sl;
    }

    public interface ScrollViewListener
    {
        void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
    }
}
