/*
 * Every placement in this helper goes through placeVertically, which pins the label to its
 * ConstraintLayout parent's top and bottom and turns the multiplier into a vertical bias. The
 * message label can instead be chained under the main label by id. Each call changes the view's
 * existing layout params in place and hands them back through setLayoutParams so that the parent
 * lays out again.
 */
package com.ralnevio.documentreader.api.internal.helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places the capture overlay's status texts by their position multipliers (a share of the parent's
 * height: 0 top, 1 middle, 2 bottom; -1 or 0 keeps the layout's place).
 */
public final class StatusTextViewHelper {

    /**
     * The bias is the multiplier halved and capped at 1. So 1 gives 0.5 (middle), 2 gives 1
     * (bottom), 0.5 gives 0.25, and 3 still gives 1. A null view, a multiplier of zero or less, or
     * a parent other than ConstraintLayout leaves the view untouched.
     */
    private static void placeVertically(View view, double multiplier) {
        if (view == null || multiplier <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) params;
            // Clears any chaining under the main label set by MessageStatusTextView, so that the
            // view hangs from the parent alone.
            constraints.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            constraints.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            constraints.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            constraints.verticalBias = (float) Math.min(multiplier / 2, 1);
            view.setLayoutParams(constraints);
        }
    }

    /** The main status text; in landscape it keeps its place beside the frame. */
    public static final class MainStatusTextView {
        public static void updateViewPosition(View view, double multiplier, int orientation) {
            // Only orientation 0 moves the label; any other value keeps the layout's placement.
            if (orientation == 0) {
                placeVertically(view, multiplier);
            }
        }
    }

    /** The result message: by its own multiplier, else just below the main status text. */
    public static final class MessageStatusTextView {
        public static void updateViewPosition(View view, double mainMultiplier, double multiplier, int orientation, int mainViewId) {
            if (multiplier > 0) {
                placeVertically(view, multiplier);
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Without its own multiplier, the message is chained below the view whose id is
            // mainViewId. This happens only in orientation 0 and only when the main label was
            // moved. The parent anchors are cleared first, so the chain is the only top
            // constraint.
            if (orientation == 0 && mainMultiplier > 0 && params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) params;
                constraints.topToTop = ConstraintLayout.LayoutParams.UNSET;
                constraints.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                constraints.topToBottom = mainViewId;
                view.setLayoutParams(constraints);
            }
        }
    }

    /** The custom status text (document position hints). */
    public static final class CustomStatusTextView {
        public static void updateViewPosition(View view, double multiplier) {
            placeVertically(view, multiplier);
        }
    }
}
