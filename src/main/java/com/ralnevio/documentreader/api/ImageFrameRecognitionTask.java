/*
 * Converts a batch of camera frames into CoreImageData and sends them to the reader for
 * recognition. Each frame's buffer and capture parameters are copied into one CoreImageData. The
 * reader's process params get face metadata computed from each frame in turn, so after the loop
 * they hold the last frame's data. The first frame's params, with ppmIn from the latest results
 * and the UV torch state added, serve as input for the whole batch.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.params.ImageInputParam;

public final class ImageFrameRecognitionTask implements Runnable {
    public final CaptureActivity3 activity;
    public final ImageInputBuffer[] frames;

    public ImageFrameRecognitionTask(CaptureActivity3 activity, ImageInputBuffer[] frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public void run() {
        // Needs at least one frame, because frames[0] is read after the loop.
        CoreImageData[] coreImages = new CoreImageData[frames.length];
        for (int i = 0; i < frames.length; i++) {
            CoreImageData data = new CoreImageData();
            // ByteBuffer.array() returns the buffer's backing array, so each frame buffer must be
            // array-backed.
            data.imgBytes = frames[i].buffer.array();
            data.height = frames[i].params.height;
            data.width = frames[i].params.width;
            data.pageIndex = frames[i].pageIndex;
            data.light = frames[i].params.lightType;
            data.exposure = frames[i].exposure;
            data.type = frames[i].params.type;
            data.iso = frames[i].params.sensorSensitivity;
            data.exposureTime = frames[i].params.exposureTime;
            coreImages[i] = data;
            ImageInputParam frameParam = frames[i].params;
            DocumentReader.Instance().processParams().faceMetaData = activity.getFaceMetaData(
                    activity.cameraFragment.getByteBuffer(frames[i].buffer.array()),
                    frameParam.width, frameParam.height, frameParam.format, frames[i].frameInfo);
        }
        ImageInputParam inputParam = frames[0].params;
        if (DocumentReader.Instance().latestResults != null) {
            // Carries the previous recognition's ppmIn forward into this request; if there are no
            // results yet, the frame's own value stays.
            inputParam.ppmIn = DocumentReader.Instance().latestResults.ppmIn;
        }
        inputParam.uvTorchEnabled = activity.isUvTorchEnabled();
        // The image-frame path runs only when captureMode is 2 and the UV torch is on; every other
        // case uses the video path.
        if (activity.captureMode == 2 && activity.isUvTorchEnabled()) {
            DocumentReader.Instance().recognizeImageFrame(coreImages, inputParam, activity);
        } else {
            DocumentReader.Instance().recognizeVideoFrame(coreImages, inputParam, activity);
        }
    }
}
