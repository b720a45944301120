/*
 * Completion callback for a capture activity: only while the activity's online request is active,
 * it stores the results on the shared reader and posts a notify task carrying the action and error
 * to the activity's handler.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public final class CaptureCompletionListener implements IDocumentReaderCompletion {
    public final CaptureActivity3 activity;

    public CaptureCompletionListener(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        if (activity.onlineRequestActive) {
            DocumentReader.Instance().latestResults = results;

            activity.HANDLER.post(new CompletionNotifyTask(activity, action, error));
        }
    }
}
