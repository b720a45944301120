/*
 * Reports an Exception to a completion as DocReaderAction.ERROR with null results, creating the
 * wrapping DocumentReaderException only when run, so the wrapping happens on whatever thread
 * executes the task.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class ExceptionCompletionTask implements Runnable {
    public final IDocumentReaderCompletion completion;
    public final Exception error;

    public ExceptionCompletionTask(IDocumentReaderCompletion completion, Exception error) {
        this.completion = completion;
        this.error = error;
    }

    @Override
    public final void run() {
        this.completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(this.error));
    }
}
