/*
 * Switches the capture screen into its waiting-for-service state and tells the client that
 * processing on the service has started.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.enums.DocReaderAction;
public final class CaptureViewSetup implements Runnable {

    public final CaptureActivity3 activity;

    public CaptureViewSetup(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.disableCaptureControls();
        activity.ui.setSkipPageVisible(false);
        activity.ui.toggleLoadingInd(true);
        // The close button stays enabled while the other capture controls are disabled, so the
        // user can still leave during processing.
        activity.ui.setCloseButtonEnable(true);
        DocumentReader.Instance().notifyClient(DocReaderAction.PROCESSING_ON_SERVICE, null);
    }
}
