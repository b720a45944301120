/*
 * Runnable that shows a message on CaptureActivity3 through showMessage, with the flag set to true
 * and command 0, so the call can be posted and run later.
 */
package com.ralnevio.documentreader.api;

public final class TextInputRecognitionTask implements Runnable {
    public final CaptureActivity3 activity;
    public final String message;

    public TextInputRecognitionTask(CaptureActivity3 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMessage(true, message, 0);
    }
}
