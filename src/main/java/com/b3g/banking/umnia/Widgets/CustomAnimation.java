/*
 * Animates a view's height between zero and its natural height by rewriting its layout params on
 * every frame, so the views around it move along. The constructor works out the target height and,
 * for an expand, shrinks the view to zero before the first frame. applyTransformation then sets
 * each frame's height and, on the last frame, gives back the layout's own height.
 */
package com.b3g.banking.umnia.Widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens (type {@link #EXPAND}) or closes (type {@link #COLLAPSE}) a view by growing or shrinking
 * its height, as the on-screen keypads slide in.
 */
public class CustomAnimation extends Animation {

    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;

    public final View view;
    public final int type;
    public int height;
    /** The height the layout asks for, given back when the view is open. */
    public final int layoutHeight;

    public CustomAnimation(View view, int duration, int type) {
        this.view = view;
        this.type = type;
        setDuration(duration);
        // Kept so the last frame can restore the layout's own setting (which may be wrap or match
        // parent) instead of leaving the fixed pixel height of the final step.
        layoutHeight = view.getLayoutParams().height;
        // The view must already sit in a parent View. Measuring at the parent's width with no
        // height limit gives the natural height, even for a GONE view whose current height is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height = view.getVisibility() == View.VISIBLE && view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        if (type == EXPAND) {
            // a GONE view is not drawn, so it is shown at once with no height and grows from there
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The height the view opens to (or closes from). */
    public void setHeight(int height) {
        if (height > 0) this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example with height 300 at interpolated time 0.25: an expand sets 75 px and a collapse
        // sets 225 px.
        float fraction = type == EXPAND ? interpolatedTime : 1 - interpolatedTime;
        if (interpolatedTime >= 1) {
            view.getLayoutParams().height = layoutHeight;
            // Going GONE keeps the restored layout height from showing again after a collapse.
            if (type == COLLAPSE) view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = (int) (height * fraction);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
