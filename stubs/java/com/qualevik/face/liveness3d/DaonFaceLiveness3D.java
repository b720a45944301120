/*
 * Creating an instance always throws code 1, so no instance ever exists and every other method
 * only throws IllegalStateException, unlike the real engine, which can be created and used.
 */
package com.qualevik.face.liveness3d;

import android.content.res.AssetManager;

/**
 * Stand-in for the native 3D liveness engine, which can't be had here: it is not installed, so
 * creating it fails with an error that Liveness3dAnalyzer reports in its result.
 */
public class DaonFaceLiveness3D {

    public DaonFaceLiveness3D(AssetManager assets) throws DaonFaceLiveness3DException {
        throw new DaonFaceLiveness3DException(1, "3D liveness engine not installed");
    }

    private static IllegalStateException missing() {
        return new IllegalStateException("3D liveness engine not installed");
    }

    public void setNativeRotation(int rotation) { throw missing(); }
    public void setUprightFrameWidth(long width) { throw missing(); }
    public void setUprightFrameHeight(long height) { throw missing(); }
    public void setNativeColorSpace(int colorSpace) { throw missing(); }
    public void setDevicePlatform(int platform) { throw missing(); }
    public void setPositioningConstraintStartTiltAngleMiddle(double angle) { throw missing(); }
    public void setPositioningConstraintStartTiltAngleInterval(double angle) { throw missing(); }
    public void setPositioningConstraintEndTiltAngleMiddle(double angle) { throw missing(); }
    public void setPositioningConstraintEndTiltAngleInterval(double angle) { throw missing(); }
    public void setContinuity(int continuity) { throw missing(); }
    public void queryPreviewFrameData(byte[] rgba, long offset, int mode) { throw missing(); }
    public boolean getPreviewFaceDetectionPass() { throw missing(); }
    public boolean getPreviewFaceCenteredPass() { throw missing(); }
    public int getPreviewFaceDistanceFeedback() { throw missing(); }
    public void appendNewFrameData(byte[] rgba, double x, double y, double z, long offset, boolean last) { throw missing(); }
    public void clearFrameData() { throw missing(); }
    public void close() { throw missing(); }
    public int doLivenessAssessment() { throw missing(); }
    public double getScoreLiveness() { throw missing(); }
    public byte[] createTemplate(int quality) { throw missing(); }
}
