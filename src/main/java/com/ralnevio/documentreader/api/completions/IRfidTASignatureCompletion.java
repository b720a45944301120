/*
 * Callback that returns a signature as raw bytes, possibly null.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.Nullable;

public interface IRfidTASignatureCompletion {
    void onSignatureReceived(@Nullable byte[] signature);
}
