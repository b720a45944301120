/*
 * Clears a CaptureActivity3's animationRunning flag while holding the shared static frameLock, so
 * any thread that later takes the same lock sees the cleared value.
 */
package com.ralnevio.documentreader.api;

import java.util.Objects;

public final class ResetFlagTask implements Runnable {
    public final CaptureActivity3 activity;

    public ResetFlagTask(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CaptureActivity3 activity = this.activity;
        Object lock = CaptureActivity3.frameLock;
        Objects.requireNonNull(activity);
        synchronized (CaptureActivity3.frameLock) {
            activity.animationRunning = false;
        }
    }
}
