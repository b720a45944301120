/*
 * Runnable that passes a message to CaptureActivity2.showMessage, with the flag fixed to true and
 * the command fixed to -1, so the call can be posted and run later.
 */
package com.ralnevio.documentreader.api;

public final class CaptureActivityCommandTask implements Runnable {
    public final CaptureActivity2 activity;
    public final boolean flag;
    public final String message;
    public final int command;

    public CaptureActivityCommandTask(CaptureActivity2 activity, String message) {
        this.activity = activity;
        this.flag = true;
        this.message = message;
        this.command = -1;
    }

    @Override
    public void run() {
        activity.showMessage(flag, message, command);
    }
}
