/*
 * Click handler that stops the capture activity's sensors and orientation tracking, then asks the
 * reader singleton to notify the client and finish that activity.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

/**
 * The skip-page button of the scanner: ends the scan with what the pages read so far gave.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final CaptureActivity2 activity;

    public CloseButtonListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.stopSensorsAndOrientation();
        // Action 1 goes out with a null error; IDocumentReaderCompletion lists 1 as completed.
        DocumentReader.Instance().notifyClientAndFinishActivity(activity, 1, null);
    }
}
