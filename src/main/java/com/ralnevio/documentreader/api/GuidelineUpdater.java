/*
 * Runnable that moves the fragment's guideline so it begins at the main status view's bottom edge,
 * as measured when it runs.
 */
package com.ralnevio.documentreader.api;

public final class GuidelineUpdater implements Runnable {

    public final RglFragmentUi fragment;

    public GuidelineUpdater(RglFragmentUi fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.uiGuideline.setGuidelineBegin(fragment.mainStatusView.getBottom());
    }
}
