/*
 * Runnable that passes a message to CaptureActivity2.showStatus with the flag fixed to true; the
 * constructor captures both so the call can run later on whichever thread runs the task.
 */
package com.ralnevio.documentreader.api;

public final class CaptureActivityEventTask implements Runnable {
    public final CaptureActivity2 activity;
    public final boolean flag;
    public final String message;

    public CaptureActivityEventTask(CaptureActivity2 activity, String message) {
        this.activity = activity;
        this.flag = true;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showStatus(flag, message);
    }
}
