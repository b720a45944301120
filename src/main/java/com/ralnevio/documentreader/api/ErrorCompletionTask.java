/*
 * Delivers a ready-made DocumentReaderException to a completion as DocReaderAction.ERROR with null
 * results; BitmapImageProcessor posts one on the processor's main executor when bitmap conversion
 * runs out of memory.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class ErrorCompletionTask implements Runnable {
    public final IDocumentReaderCompletion completion;
    public final DocumentReaderException error;

    public ErrorCompletionTask(IDocumentReaderCompletion completion, DocumentReaderException error) {
        this.completion = completion;
        this.error = error;
    }

    @Override
    public final void run() {
        this.completion.onCompleted(DocReaderAction.ERROR, null, this.error);
    }
}
