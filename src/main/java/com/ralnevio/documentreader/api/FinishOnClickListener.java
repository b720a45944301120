/*
 * Close-button handler that reports a CANCEL action with null results to the shared reader's
 * client and then finishes the capture activity, so the client hears of the cancel first.
 */
package com.ralnevio.documentreader.api;

import android.view.View;
import com.ralnevio.documentreader.api.enums.DocReaderAction;

public final class FinishOnClickListener implements View.OnClickListener {
    public final CaptureActivity2 activity;

    public FinishOnClickListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DocumentReader.Instance().notifyClient(DocReaderAction.CANCEL, null);

        activity.finish();
    }
}
