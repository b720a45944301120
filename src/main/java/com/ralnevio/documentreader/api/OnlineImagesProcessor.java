/*
 * Starts online processing of the capture activity's pending images, but only when that list is
 * non-null and non-empty.
 */
package com.ralnevio.documentreader.api;

import java.util.ArrayList;

public final class OnlineImagesProcessor implements Runnable {
    public final CaptureActivity3 activity;

    public OnlineImagesProcessor(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The check and the call both run under stateLock, so code synchronizing on the same lock
        // cannot change the list between them.
        synchronized (activity.stateLock) {
            ArrayList<String> onlineProcessingImages = activity.onlineProcessingImages;
            if (onlineProcessingImages != null && onlineProcessingImages.size() > 0) {
                activity.performOnlineProcessing(activity.onlineProcessingImages);
            }
        }
    }
}
