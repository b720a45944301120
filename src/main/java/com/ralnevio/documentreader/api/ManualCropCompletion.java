/*
 * Wraps a caller's completion so that a finished recognition can be routed through manual
 * cropping. onCompleted either hands the original completion, action and results to the reader's
 * startManualCrop, or calls that completion directly with the unchanged arguments. The reader,
 * context and completion are fixed at construction.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public final class ManualCropCompletion implements IDocumentReaderCompletion {
    public final DocumentReader reader;
    public final Context context;
    public final IDocumentReaderCompletion callback;

    public ManualCropCompletion(DocumentReader reader, Context context, IDocumentReaderCompletion completion) {
        this.reader = reader;
        this.context = context;
        this.callback = completion;
    }

    @Override
    public final void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        // The stored DocumentReader is used through its BaseDocumentReader type, which is where
        // startManualCrop is called.
        BaseDocumentReader reader = this.reader;
        Context context = this.context;
        IDocumentReaderCompletion completion = this.callback;
        // Only COMPLETE with manual crop available is routed to the crop screen; every other
        // result goes straight to the caller's completion.
        if ((action == DocReaderAction.COMPLETE) && DocumentReader.Instance().processParams().isManualCropAvailable()) {
            // The error is not passed on this path; only the action, the results and the original
            // completion reach startManualCrop.
            reader.startManualCrop(context, completion, action, results);
        } else {
            completion.onCompleted(action, results, error);
        }
    }
}
