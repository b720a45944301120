/*
 * Static view helpers. setProgressBarColor replaces the progress tint with one colour for every
 * state.
 */
package com.veldenia.util;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * View helpers.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /** Tints the bar's progress in a colour. */
    public static void setProgressBarColor(ProgressBar bar, int color) {
        bar.setProgressTintList(ColorStateList.valueOf(color));
    }
}
