/*
 * CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls one way and
 * shows it again when it scrolls back. It accepts every nested scroll, and onNestedScroll acts
 * only on the sign of the vertical scroll consumed.
 */
package com.b3g.banking.umnia.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) constructor lets the behavior be set from a layout XML
     * attribute; both arguments are ignored.
     */
    public FABScrollBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(
            @NonNull CoordinatorLayout parent,
            @NonNull final FloatingActionButton child,
            @NonNull View dependency) {

        // Makes the button depend on any RecyclerView sibling in the same CoordinatorLayout.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes, int type) {
        // Accepting every scroll on every axis makes all nested scrolls reach onNestedScroll; only
        // the vertical amount is used there.
        return true;
    }

    @Override
    public void onNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The sign of dyConsumed picks the action: 12 hides a visible button, -12 shows a hidden
        // one, and 0 changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // Invisible rather than gone, so nested scroll events keep reaching this behavior.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
