/*
 * Single-method callback; error is nullable, and NativeWrapperCheckCompletion passes a non-null
 * one on each failure path it handles.
 */
package com.ralnevio.documentreader.api.completions;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Told once when reader initialization ends; a refused licence comes as success false with the
 * error the core reported.
 */
public interface IDocumentReaderInitCompletion {
    void onInitCompleted(boolean success, @Nullable DocumentReaderException error);
}
