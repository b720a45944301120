/*
 * Continues the prepare sequence once the native wrapper has finished initializing. A reported
 * error, or a failure without one, ends prepare through the completion. On success it starts core
 * initialization with the reader's external and internal paths, handing it a PrepareInitCallback
 * that carries the database ID, context and the same completion.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.InitParam;

public final class NativeInitCallback implements BaseDocumentReader.NativeWrapperCompletion {
    public final DocumentReader reader;
    public final IDocumentReaderPrepareCompletion completion;
    public final Context context;
    public final String databaseId;

    public NativeInitCallback(DocumentReader reader, IDocumentReaderPrepareCompletion completion, Context context, String databaseId)
    {
        this.reader = reader;
        this.completion = completion;
        this.context = context;
        this.databaseId = databaseId;
    }

    @Override
    public final void onInitCompleted(boolean success, DocumentReaderException error) {
        // A non-null error is reported as given and takes precedence over the success flag.
        if (error != null) {
            completion.onPrepareCompleted(false, error);
        } else if (!success) {
            completion.onPrepareCompleted(false, new DocumentReaderException(1, "Native wrapper is not ready"));
        } else {
            // Anything thrown while initialize runs on this thread is reported as a failed prepare
            // that wraps the exception.
            try {
                reader.coreExecutor.initialize(new InitParam(reader.externalRegulaPath, reader.internalRegulaPath), new PrepareInitCallback(reader, context, databaseId, completion));
            } catch (Exception exception) {
                RegulaLog.d(exception);
                completion.onPrepareCompleted(false, new DocumentReaderException(exception));
            }
        }
    }
}
