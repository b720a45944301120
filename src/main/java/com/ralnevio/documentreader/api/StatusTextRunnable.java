/*
 * Holds an activity and a message; when run, it calls the activity's showMessage with true, the
 * message and -1.
 */
package com.ralnevio.documentreader.api;

/**
 * Shows a status text on the scanner from another thread (posted to the main looper).
 */
public final class StatusTextRunnable implements Runnable {
    public final CaptureActivity2 activity;
    public final String message;

    public StatusTextRunnable(CaptureActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showMessage(true, message, -1);
    }
}
