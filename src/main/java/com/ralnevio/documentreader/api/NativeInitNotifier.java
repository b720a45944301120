/*
 * Passes the result of creating the native wrapper to a NativeWrapperCompletion: success gives no
 * error, and failure gives DocumentReaderException code 1 with the message "Cannot create native
 * wrapper".
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class NativeInitNotifier implements Runnable {
    public final BaseDocumentReader.NativeWrapperCompletion completion;
    public final boolean success;

    public NativeInitNotifier(BaseDocumentReader.NativeWrapperCompletion completion, boolean success) {
        this.completion = completion;
        this.success = success;
    }

    @Override
    public final void run() {
        this.completion.onInitCompleted(this.success, this.success ? null : new DocumentReaderException(1, "Cannot create native wrapper"));
    }
}
