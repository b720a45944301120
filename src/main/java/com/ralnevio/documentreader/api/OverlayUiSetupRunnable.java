/*
 * Creates a new overlay UI fragment for the capture activity and installs it in the overlay
 * container. The fragment is assigned under the shared frame lock. It then receives the
 * orientation and the overlay layout's measured size and edge positions as arguments before the
 * replace transaction.
 */
package com.ralnevio.documentreader.api;

import android.os.Bundle;

public final class OverlayUiSetupRunnable implements Runnable {

    public final CaptureActivity3 activity;

    public OverlayUiSetupRunnable(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (CaptureActivity3.frameLock) {
            activity.ui = new RglFragmentUi();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("Orientation", activity.orientation);
        bundle.putInt("Width", activity.overlayLayout.getMeasuredWidth());
        bundle.putInt("Height", activity.overlayLayout.getMeasuredHeight());
        bundle.putInt("Top", activity.overlayLayout.getTop());
        bundle.putInt("Bottom", activity.overlayLayout.getBottom());
        bundle.putInt("Left", activity.overlayLayout.getLeft());
        bundle.putInt("Right", activity.overlayLayout.getRight());

        activity.ui.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.overlayUi, activity.ui).commitAllowingStateLoss();
    }

}
