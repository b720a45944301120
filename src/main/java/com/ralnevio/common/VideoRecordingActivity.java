/*
 * Activity that adds video recording on top of the base broadcast handling, encoding frames from
 * its camera fragment. addFrameToEncoder passes frames to the VideoEncoder only while recording
 * and once the starting orientation is known, with the time since the previous frame. A FINISH
 * broadcast finishes the encoder with videoStatus before the base class unregisters and finishes
 * the activity. setupVideoEncoderSettings sizes the output from the fragment's frame dimensions.
 */
package com.ralnevio.common;

import android.content.Intent;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.common.video.VideoEncoder;

public abstract class VideoRecordingActivity extends CommonBaseActivity {
    public boolean isStartRecording = false;
    public RegCameraFragment cameraFragment;
    public VideoEncoder videoEncoder;
    /**
     * Passed to finishEncode when encoding completes.
     */
    public int videoStatus = 0;
    /**
     * -1 means the orientation is unknown, and frames are dropped until it is set.
     */
    public int startVideoOrientation = -1;
    /**
     * Time of the previous encoded frame, 0 before the first one.
     */
    public long lastFrameTimeMillis;

    /*Adding frame to video stream*/
    public void addFrameToEncoder(byte[] frame) {
        if (videoEncoder == null)
            return;
        if (isStartRecording && (startVideoOrientation != -1)) {
            // The first frame gets 0. Later frames get the milliseconds since the previous one, so
            // frames at 1000 and 1033 give 33.
            long frameTime = 0;
            if (lastFrameTimeMillis > 0)
                frameTime = System.currentTimeMillis() - lastFrameTimeMillis;
            lastFrameTimeMillis = System.currentTimeMillis();
            // The last argument is true when cameraFacing is 1, the value of
            // CameraInfo.CAMERA_FACING_FRONT.
            videoEncoder.addFrame(frame, frameTime, startVideoOrientation, cameraFragment.getCameraFacing() == 1);
        }
    }

    /*Finishing the video encoder with the current status*/
    public void completeVideoEncoder(){
        RegulaLog.d("Complete video encode");
        if(videoEncoder != null)
            videoEncoder.finishEncode(videoStatus);
    }

    /**
     * Action after receiving broadcast
     *
     * @param intent broadcast
     */
    @Override
    public void performBroadcast(Intent intent) {
        String action = intent.getAction();
        if(action != null && !action.isEmpty()){
            // The encoder is finished before super.performBroadcast unregisters the receiver and
            // finishes the activity.
            if(action.equals(FINISH))
                completeVideoEncoder();
            super.performBroadcast(intent);
        }
    }

    public void setupVideoEncoderSettings() {
        if(videoEncoder == null)
            return;
        videoEncoder.setOutputSize(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight());
        // Horizontal is true only when the sensor orientation is 90 or 270 and recording started
        // at orientation 0.
        videoEncoder.setPhoneHorizontal(((cameraFragment.getCameraOrientation() == 90) || (cameraFragment.getCameraOrientation() == 270)) &&
                startVideoOrientation == 0);
    }
}
