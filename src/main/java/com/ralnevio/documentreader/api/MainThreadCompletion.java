/*
 * Wraps a completion so that each onCompleted call is posted to the main looper. Callers can
 * report from any thread, and the wrapped callback always runs on the main thread. onCompleted
 * returns at once, before the wrapped callback has run.
 */
package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public final class MainThreadCompletion implements IDocumentReaderCompletion {
    public final IDocumentReaderCompletion callback;

    public MainThreadCompletion(IDocumentReaderCompletion callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        IDocumentReaderCompletion callback = this.callback;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(action, results, error));
    }
}
