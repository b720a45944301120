/*
 * Declares how a camera fragment reports the camera opening and each preview frame to its host.
 */
package com.ralnevio.common;

/**
 * What a camera fragment tells its host activity: the camera opened (or could not), and each
 * preview frame.
 */
public interface CameraCallbacks {
    void onCameraOpened(boolean permissionGranted);

    void onFrame(byte[] frame);
}
