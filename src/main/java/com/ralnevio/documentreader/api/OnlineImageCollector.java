/*
 * Adds one bitmap, Base64-encoded with the online processing config, to the activity's list of
 * online images while holding the activity's state lock. Once the list holds at least the required
 * number of images, online processing starts on it.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.internal.utils.Common;

import onlineprocessing.OnlineProcessingHelper;

public final class OnlineImageCollector implements Runnable {

    public final CaptureActivity3 activity;
    public final Bitmap bitmap;

    public OnlineImageCollector(CaptureActivity3 activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        synchronized (activity.stateLock) {
            activity.onlineProcessingImages.add(Common.toBase64(bitmap, OnlineProcessingHelper.getOnlineProcessingConfig()));
        }

        if (OnlineProcessingHelper.getRequiredImagesCount() <= activity.onlineProcessingImages.size()) {
            activity.performOnlineProcessing(activity.onlineProcessingImages);
        }
    }

}
