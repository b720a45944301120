/*
 * Unpacks a background task's result map (an integer action, an optional error and optional reader
 * results), stores the results as the reader's latest, and reports all three to the completion
 * held by RfidReadTask.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

public abstract class BaseResultTask extends AsyncTask<Object, Object, Map<String, Object>> {
    public void handleResult(Map<String, Object> result) {
        super.onPostExecute(result);
        // The "action" entry must be present, because unboxing a missing value throws.
        int action = (Integer) result.get("action");
        boolean hasError = result.containsKey("error");
        DocumentReaderResults results = null;
        DocumentReaderException error = hasError ? (DocumentReaderException) result.get("error") : null;
        if (result.containsKey("docReaderResults")) {
            results = (DocumentReaderResults) result.get("docReaderResults");
        }
        DocumentReader.Instance().latestResults = results;
        ((RfidReadTask) this).completion.onCompleted(action, results, error);
    }
}
