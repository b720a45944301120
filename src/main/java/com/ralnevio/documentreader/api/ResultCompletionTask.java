/*
 * Wrapped as a Runnable so the delivery can be posted to another thread; the transceiver's
 * completion field is read when the task runs, not when it is built.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * Delivers final results to the transceiver's completion with NOTIFICATION and no error.
 */
public final class ResultCompletionTask implements Runnable {
    public final UniversalDataTransceiver transceiver;
    public final DocumentReaderResults results;

    public ResultCompletionTask(UniversalDataTransceiver transceiver, DocumentReaderResults results) {
        this.transceiver = transceiver;
        this.results = results;
    }

    @Override
    public final void run() {
        this.transceiver.completion.onCompleted(DocReaderAction.NOTIFICATION, this.results, null);
    }
}
