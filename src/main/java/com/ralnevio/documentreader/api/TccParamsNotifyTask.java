/*
 * Logs the action, then passes its outcome and the exception to the Tcc parameters completion
 * callback, on whichever thread runs this task.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.ITccParamsCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class TccParamsNotifyTask implements Runnable {

    public final int action;
    public final ITccParamsCompletion completion;
    public final DocumentReaderException exception;

    public TccParamsNotifyTask(int action, ITccParamsCompletion completion, DocumentReaderException exception) {
        this.action = action;
        this.completion = completion;
        this.exception = exception;
    }

    @Override
    public void run() {
        RegulaLog.d("Notify document reader completion with action: " + action);
        // Only COMPLETE counts as success; every other action reports failure with the exception.
        completion.onSetTccParamsCompleted(action == DocReaderAction.COMPLETE, exception);
    }

}
