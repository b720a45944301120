/*
 * Starts reader initialisation by asking the reader to check its native wrapper, passing the
 * config's custom database. Initialisation then continues in a NativeWrapperCheckCompletion, which
 * is built from the same reader, callback, config and context.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;

import java.util.Objects;

public final class NativeWrapperInitTask implements Runnable {
    public final IDocumentReaderInitCompletion callback;
    public final BaseDocReaderConfig config;
    public final Context context;
    public final BaseDocumentReader reader;

    public NativeWrapperInitTask(BaseDocumentReader reader, Context context, BaseDocReaderConfig config, IDocumentReaderInitCompletion callback) {
        this.reader = reader;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BaseDocumentReader reader = this.reader;
        Context context = this.context;
        BaseDocReaderConfig config = this.config;
        IDocumentReaderInitCompletion callback = this.callback;
        // A null reader fails here with NullPointerException before any native work starts.
        Objects.requireNonNull(reader);
        reader.checkNativeWrapper(context, config.getCustomDb(), new NativeWrapperCheckCompletion(reader, callback, config, context));
    }
}
