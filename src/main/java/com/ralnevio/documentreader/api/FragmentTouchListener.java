/*
 * Touch listener for the overlay fragment. On each press it stores the touch point in the
 * fragment's frameLeft and frameTop fields, then forwards every event to the fragment's callbacks
 * when they are set.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches on the overlay UI's focus layer to the capture screen (tap to focus, pinch to
 * zoom), and keeps the tap point for the focus square.
 */
public final class FragmentTouchListener implements View.OnTouchListener {
    public final RglFragmentUi fragment;

    public FragmentTouchListener(RglFragmentUi fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the first finger's press is recorded; moves and extra pointers leave the stored
        // point as it was.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.frameLeft = (int) event.getX();
            fragment.frameTop = (int) event.getY();
        }
        if (fragment.callbacks != null) {
            fragment.callbacks.onFragmentTouchEvent(event);
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture even when no callbacks are set.
        return true;
    }
}
