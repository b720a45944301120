/*
 * Passes the native-wrapper result on to the caller's init callback. An error or a false flag ends
 * initialization through the callback at once. Only success starts a DocumentReaderInitTask, which
 * receives the stored context, config and callback.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;

/**
 * After the native core is loaded, runs reader initialization (the licence check) in the
 * background; a failure to load is reported to the caller at once.
 */
public final class NativeWrapperCheckCompletion implements BaseDocumentReader.NativeWrapperCompletion {
    public final BaseDocumentReader reader;
    public final IDocumentReaderInitCompletion callback;
    public final BaseDocReaderConfig config;
    public final Context context;

    public NativeWrapperCheckCompletion(BaseDocumentReader reader, IDocumentReaderInitCompletion callback, BaseDocReaderConfig config, Context context) {
        this.reader = reader;
        this.callback = callback;
        this.config = config;
        this.context = context;
    }

    @Override
    public final void onInitCompleted(boolean success, DocumentReaderException error) {
        // An explicit error is passed on unchanged and takes priority over the flag.
        if (error != null) {
            callback.onInitCompleted(false, error);
        } else if (!success) {
            // A failure without an error gets a new exception with code 1, so the caller receives
            // an error on every failure path here.
            callback.onInitCompleted(false, new DocumentReaderException(1, "Native wrapper is not ready"));
        } else {
            // On success the callback is not called here; it is handed to the task, which is
            // started with no arguments.
            new DocumentReaderInitTask(context, config, callback).execute(new Void[0]);
        }
    }
}
