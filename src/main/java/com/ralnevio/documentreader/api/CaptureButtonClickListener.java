/*
 * Handles a press of the capture button in CaptureActivity2 by branching on the current scenario.
 * The scenarios "Test" and "Test2" arm a series with a left IR flash request and a camera switch.
 * "Test3" arms a series through startSeries. A captureMode of 1 is only reset. Any other press
 * takes a single picture, whose shutter callback shows the processing view and whose picture
 * callback passes the bitmap to CaptureActivity2.recognizePicture.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevio.common.RegCameraFragment;

public final class CaptureButtonClickListener implements View.OnClickListener {
    public final CaptureActivity2 activity;
    public CaptureButtonClickListener(CaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CaptureActivity2 activity = this.activity;
        Object obj = CaptureActivity2.lock;
        // Series scenarios start a capture sequence instead of a single shot
        if (DocumentReader.Instance().processParams().scenario.equals("Test")
                || DocumentReader.Instance().processParams().scenario.equals("Test2")) {
            // The start time is stamped and seriesFramesLeft reloaded from seriesFrameCount, so
            // each press starts a fresh count. irFrameReceived is cleared right after the flash
            // request time is taken, and camera parameters are set before the switch.
            activity.seriesStartTime = System.currentTimeMillis();
            activity.seriesFramesLeft = activity.seriesFrameCount;
            activity.processingStage = 0;
            activity.defaultScenario.seriesProcessMode = true;
            activity.captureMode = 0;
            activity.bleManager.requestFlashingLeftIR();
            activity.flashRequestTime = System.currentTimeMillis();
            activity.irFrameReceived = false;
            activity.setCameraFragmentParameters();
            activity.cameraFragment.switchCamera(2);
            return;
        }
        // Also arms series mode, but processingStage is 6 instead of 0 and there is no flash
        // request or camera switch; startSeries begins the sequence directly.
        if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
            activity.seriesStartTime = System.currentTimeMillis();
            activity.seriesFramesLeft = activity.seriesFrameCount;
            activity.processingStage = 6;
            activity.captureMode = 0;
            activity.defaultScenario.seriesProcessMode = true;
            activity.startSeries();
            return;
        }
        // With captureMode 1, a press only sets it back to 0 and returns, so no picture is taken
        // on that press.
        if (activity.captureMode == 1) {
            activity.captureMode = 0;
            return;
        }
        // Controls, the exit button and the sensors are turned off and pictureTaken is set before
        // the shot, so no second capture or exit can begin while this one runs.
        activity.setControlsEnabled(false);
        activity.exitButton.setEnabled(false);
        activity.stopSensorsAndOrientation();
        activity.pictureTaken = true;
        activity.cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
            @Override
            public final void onShutter() {
                CaptureActivity2.showPhotoProcessing(activity);
            }
        }, new RegCameraFragment.PictureCallback() {
            @Override
            public final void onPictureTaken(Bitmap bitmap) {
               // captureButtonScenario, when set, overrides the current scenario for recognizing
               // this bitmap; when it is null, getScenario() is used.
               String screenSecondaryScenario = DocumentReader.Instance().processParams().captureButtonScenario != null ? DocumentReader.Instance().processParams().captureButtonScenario : DocumentReader.Instance().processParams().getScenario();
               CaptureActivity2.recognizePicture(activity, bitmap, screenSecondaryScenario);
            }
        });
    }
}
