/*
 * When a picture is taken, clears the activity's frameState.capturing flag first. It then
 * processes the bitmap in a PictureTakenTask on a newly created single-thread executor, so that
 * work runs on a separate thread rather than in the callback.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.common.RegCameraFragment;

import java.util.concurrent.Executors;

public final class PictureCaptureCallback implements RegCameraFragment.PictureCallback {
    public final CaptureActivity3 activity;

    public PictureCaptureCallback(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        activity.frameState.capturing = false;
        Executors.newSingleThreadExecutor().execute(new PictureTakenTask(activity, bitmap));
    }
}
