/*
 * Callback for a preparation step: progress arrives as 0 to 100, then completion reports a success
 * flag and an optional error.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public interface IDocumentReaderPrepareCompletion {

    void onPrepareProgressChanged(@IntRange(from = 0, to = 100) int progress);

    void onPrepareCompleted(boolean status, @Nullable DocumentReaderException error);
}
