/*
 * Logs the action code and exception of a finished RFID run, then asks the reader to notify the
 * client and finish the given RFID activity with the same action and exception.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class RfidFinishTask implements Runnable {
    public final RfidActivity activity;
    public final int action;
    public final DocumentReaderException exception;

    public RfidFinishTask(RfidActivity activity, int action, DocumentReaderException exception) {
        this.activity = activity;
        this.action = action;
        this.exception = exception;
    }

    @Override
    public void run() {
        RegulaLog.d("Processing finished: finished with " + action + " action, exception: " + exception);
        DocumentReader.Instance().notifyClientAndFinishActivity(activity, action, exception);
    }
}
