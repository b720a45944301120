/*
 * Callback that reports a success flag and an optional error after TCC parameters are set.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public interface ITccParamsCompletion {

    void onSetTccParamsCompleted(boolean status, @Nullable DocumentReaderException error);
}
