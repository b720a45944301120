/*
 * Process listener that only stores a reader, a context, a config string and a prepare completion
 * in final fields. It declares no methods, so DocumentProcessor.ProcessListener must have no
 * abstract methods for this class to compile.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;

/**
 * What core initialization needs to finish a database preparation: the reader, the context, the
 * database ID (for an update the core asks for) and the caller's completion.
 */
public final class PrepareInitCallback implements DocumentProcessor.ProcessListener {
    public final DocumentReader documentReader;
    public final Context context;
    /**
     * Stored as given; this class neither parses nor checks it.
     */
    public final String configString;
    public final IDocumentReaderPrepareCompletion completion;

    public PrepareInitCallback(DocumentReader documentReader, Context context, String configString, IDocumentReaderPrepareCompletion completion) {
        this.documentReader = documentReader;
        this.context = context;
        this.configString = configString;
        this.completion = completion;
    }
}
