/*
 * Holds an action code, a completion, results and an exception, all in final fields set at
 * construction. When run later, it logs the action and hands the other three values to the
 * completion unchanged.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * Logs and delivers a completion to the client callback.
 */
public final class ParsedResultsNotifyTask implements Runnable {

    /**
     * The action code for the completion, using the codes listed in IDocumentReaderCompletion.
     */
    public final int action;
    public final IDocumentReaderCompletion completion;
    public final DocumentReaderResults results;
    public final DocumentReaderException exception;

    public ParsedResultsNotifyTask(int action, IDocumentReaderCompletion completion, DocumentReaderResults results, DocumentReaderException exception) {
        this.action = action;
        this.completion = completion;
        this.results = results;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The log line is written before the callback runs, so it appears even if the callback
        // throws.
        RegulaLog.d("Notify document reader completion with action: " + action);
        // Runs on whatever thread executes this task, so the callback is invoked from that thread;
        // results and exception may each be null, depending on the action.
        completion.onCompleted(action, results, exception);
    }

}
