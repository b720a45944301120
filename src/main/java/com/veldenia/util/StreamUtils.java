/*
 * Static helpers for closing streams.
 */
package com.veldenia.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes a stream (if any) at the end of its use. A failure to close is thrown when the use
     * itself went well ({@code error} null), and otherwise added to that error.
     */
    public static void closeStream(Closeable stream, Exception error) throws IOException {
        if (stream == null) {
            // A null stream, for example one that never opened, is a no-op.
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            if (error == null) {
                throw e;
            }
            // The use already failed, so the close failure is attached to that error as
            // suppressed, and the original error stays the primary one.
            error.addSuppressed(e);
        }
    }
}
