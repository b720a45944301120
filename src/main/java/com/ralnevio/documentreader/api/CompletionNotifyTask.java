/*
 * Logs the completion action, then hands the action and exception to the capture activity's
 * finishWithResult, so running this task ends the capture activity with that result.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class CompletionNotifyTask implements Runnable {

    public final CaptureActivity3 activity;
    public final int action;
    public final DocumentReaderException exception;

    public CompletionNotifyTask(CaptureActivity3 activity, int action, DocumentReaderException exception) {
        this.activity = activity;
        this.action = action;
        this.exception = exception;
    }

    @Override
    public void run() {
        RegulaLog.d("Notify document reader completion with action: " + action);
        activity.finishWithResult(action, exception);
    }

}
