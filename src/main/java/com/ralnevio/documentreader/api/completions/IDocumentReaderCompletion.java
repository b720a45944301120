/*
 * Single-method callback, so a lambda can implement it. Results and error are both marked
 * nullable, so an implementation checks each before use, whatever the action.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * Receives each processing step of the reader: the action code (1 completed, 3 error, 10 timeout,
 * 11 processing on the service, ...), the results so far and the error, if any.
 */
public interface IDocumentReaderCompletion {
    void onCompleted(int action, @Nullable DocumentReaderResults results, @Nullable DocumentReaderException error);
}
