/*
 * Returns a CaptureActivity3 to its starting capture state by calling resetFrameState(true) first
 * and then setting state to 0.
 */
package com.ralnevio.documentreader.api;

public final class CaptureResetTask implements Runnable {
    public final CaptureActivity3 activity;

    public CaptureResetTask(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CaptureActivity3 activity = this.activity;
        Object lock = CaptureActivity3.frameLock;
        activity.resetFrameState(true);
        activity.state = 0;
    }
}
