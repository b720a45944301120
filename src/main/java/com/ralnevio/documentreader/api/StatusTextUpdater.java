/*
 * Repositions the main, message and custom status text views of an RglFragmentUi each time it
 * runs, passing the fragment's current position multipliers and orientation to the matching
 * StatusTextViewHelper class.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.helpers.StatusTextViewHelper;

public final class StatusTextUpdater implements Runnable {
    public final RglFragmentUi fragment;

    public StatusTextUpdater(RglFragmentUi rglFragmentUi) {
        this.fragment = rglFragmentUi;
    }

    @Override
    public final void run() {
        RglFragmentUi fragment = this.fragment;
        StatusTextViewHelper.MainStatusTextView.updateViewPosition(fragment.mainStatusView, fragment.statusPositionMultiplier, fragment.orientation);
        // The message view also receives both multipliers and the main status view's id, so its
        // placement is computed with reference to the main view.
        StatusTextViewHelper.MessageStatusTextView.updateViewPosition(fragment.resultStatusView, fragment.statusPositionMultiplier, fragment.resultStatusPositionMultiplier, fragment.orientation, fragment.mainStatusView.getId());
        StatusTextViewHelper.CustomStatusTextView.updateViewPosition(fragment.customStatusView, fragment.customStatusPositionMultiplier);
    }
}
