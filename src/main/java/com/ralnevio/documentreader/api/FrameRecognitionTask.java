/*
 * Sends the activity's current camera frame to the document reader. It sets UV torch use from
 * whether BLE is usable, stores detected face data on the shared process parameters, and then
 * recognizes the frame either as a still bitmap or as raw video bytes.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.params.ProcessParam;

public final class FrameRecognitionTask implements Runnable {

    public final CaptureActivity3 activity;

    public FrameRecognitionTask(CaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageInputParam imageInputParam = activity.frameState.frame.params;
        imageInputParam.uvTorchEnabled = activity.isBleUsable();
        ProcessParam processParams = DocumentReader.Instance().processParams();
        processParams.faceMetaData = activity.detectFaces(activity.frameState.frame.buffer, imageInputParam.width, imageInputParam.height, imageInputParam.format, activity.frameState.frame.width);

        // Resolution type 1 decodes the buffer at the camera's picture size. Only if that bitmap
        // is recognized while the activity state is 0 does the fragment get
        // updateFrameResolutionSize(false). Every other type sends the raw buffer.
        if (imageInputParam.resolutionType == 1) {
            Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(activity.frameState.frame.buffer.array(),
                    activity.cameraFragment.getPictureWidth(), activity.cameraFragment.getPictureHeight());
            if (bitmap != null && DocumentReader.Instance().recognizeImageFrame(bitmap, imageInputParam, activity) && activity.state == 0) {
                activity.cameraFragment.updateFrameResolutionSize(false);
            }
        } else
            DocumentReader.Instance().recognizeVideoFrame(activity.frameState.frame.buffer.array(), imageInputParam, activity);
    }

}
