/*
 * Completion callback for a capture run with a given scenario. When a capture-button scenario is
 * set, it writes the stored scenario back into the process parameters. It then hands the results
 * to the activity, whatever the action or error.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public final class ScenarioCompletionListener implements IDocumentReaderCompletion {

    public final CaptureActivity2 activity;

    public final String scenario;

    public ScenarioCompletionListener(CaptureActivity2 activity, String scenario, Bitmap tempFrame) {
        this.activity = activity;
        this.scenario = scenario;
    }

    @Override
    public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
            DocumentReader.Instance().processParams().setScenario(scenario);
        }
        activity.handleResults(results);
    }

}
