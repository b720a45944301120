/*
 * Reports a caught OutOfMemoryError to the completion as an ERROR action with no results, wrapped
 * in a DocumentReaderException.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class OutOfMemoryReporter implements Runnable {
    public final IDocumentReaderCompletion completion;
    public final OutOfMemoryError error;

    public OutOfMemoryReporter(IDocumentReaderCompletion completion, OutOfMemoryError error) {
        this.completion = completion;
        this.error = error;
    }

    @Override
    public final void run() {
        // The results argument is null, so the completion must handle the error case without
        // result data.
        completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(error));
    }
}
