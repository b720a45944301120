package com.veldenia.smma.view;

import androidx.core.view.ViewCompat;

/* reposts itself every 2.5 seconds while the view is attached and asks to continue */
public final class EnrollTickRunnable implements Runnable {
    public final EnrollView enrollView;
    public int tc;

    public EnrollTickRunnable(EnrollView enrollView) {
        this.enrollView = enrollView;
        this.tc = 0;
    }

    @Override
    public final void run() {
        this.tc++;
        // Stops once the view is detached or updatePromptForMode returns false; nothing reposts it
        // after that.
        if (ViewCompat.isAttachedToWindow(this.enrollView) && this.enrollView.updatePromptForMode(this.tc)) {
            this.enrollView.postDelayed(this, 2500L);
        }
    }
}
