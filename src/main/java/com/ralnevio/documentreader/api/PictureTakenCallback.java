/*
 * Passes each taken picture straight to the activity's pictureTaken, together with the scenario
 * from the reader's current process params, on the callback's own thread.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.common.RegCameraFragment;

public final class PictureTakenCallback implements RegCameraFragment.PictureCallback {
    public final CaptureActivity3 activity;

    public PictureTakenCallback(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        activity.pictureTaken(bitmap, DocumentReader.Instance().processParams().scenario);
    }
}
