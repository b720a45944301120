/*
 * An immutable snapshot of one reader callback, built by RfidViewModel and posted to observers of
 * its process state.
 */
package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * One step of a chip read as the reader reported it: the action code, the results and the error.
 */
public final class RfidProcessState {
    /**
     * Boxed, so it may be null; all three values are passed on exactly as the callback gave them.
     */
    public final Integer action;
    public final DocumentReaderResults results;
    public final DocumentReaderException error;

    public RfidProcessState(Integer action, DocumentReaderResults results, DocumentReaderException error) {
        this.action = action;
        this.results = results;
        this.error = error;
    }

    public Integer getAction() {
        return action;
    }

    public DocumentReaderResults getResults() {
        return results;
    }

    public DocumentReaderException getError() {
        return error;
    }
}
