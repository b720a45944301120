/*
 * Receives the result of recognizing a bitmap for CaptureActivity3. It logs the action and error,
 * restores the scenario captured at construction when a capture-button scenario is configured, and
 * then passes the results to handleProcessingResult with 1.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public final class RecognizeBitmapCompletion implements IDocumentReaderCompletion {
    public final CaptureActivity3 activity;
    public final String scenario;
    public RecognizeBitmapCompletion(CaptureActivity3 captureActivity, String screenSecondaryScenario) {
        this.activity = captureActivity;
        this.scenario = screenSecondaryScenario;
    }
    @Override
    public final void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        CaptureActivity3 activity = this.activity;
        String scenario = this.scenario;
        Object obj = CaptureActivity3.frameLock;
        RegulaLog.d("Recognize bitmap result: action=" + action + " error=" + error);
        // setScenario is called with the stored scenario only when captureButtonScenario is
        // non-null; otherwise the current scenario is left as it is.
        if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
            DocumentReader.Instance().processParams().setScenario(scenario);
        }
        // Only results are forwarded; the action and error are used just in the log line above.
        activity.handleProcessingResult(results, 1);
    }
}
