/*
 * Static helpers that rewrite a view's ConstraintLayout params in place and apply them again.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Layout helpers for the capture screens' views.
 */
public final class LayoutUtil {

    /** Centres a view in its ConstraintLayout parent. */
    public static void centerInParent(View view) {
        // Any other kind of layout params leaves the view unchanged. Constraints set earlier, such
        // as topToBottom, stay in place and are not cleared here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) params;
            constraints.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            constraints.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            constraints.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            constraints.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            view.setLayoutParams(constraints);
        }
    }
}
