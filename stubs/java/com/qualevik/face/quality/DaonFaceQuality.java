/*
 * Each frame sets exposure (mean luma), sharpness (mean absolute difference between horizontal
 * neighbours), the count of grey levels present and the left/right brightness balance, which the
 * getters and pass checks then read. The face and eye checks always fail and the configuration
 * file is ignored, unlike the real engine, which detects faces.
 */
package com.qualevik.face.quality;

import android.content.res.AssetManager;

/**
 * Stand-in for the native face quality engine, which can't be had here. It measures the image
 * checks from the frame's luma plane (exposure, sharpness, grey levels, lighting balance); it has
 * no face detector, so every face and eye check fails and their positions stay unset.
 */
public class DaonFaceQuality {

    private int exposure;
    private int sharpness;
    private int grayscaleDensity;
    private float lighting;
    private boolean closed;

    public DaonFaceQuality(AssetManager assets) throws DaonFaceQualityException {
    }

    /** Keeps the built-in thresholds: the stand-in reads no configuration. */
    public void loadConfigXML(String path) {
    }

    public void ProcessFrame(byte[] nv21, int width, int height, int rotation, int flags, boolean live)
            throws DaonFaceQualityException {
        if (closed) {
            throw new DaonFaceQualityException(2, "engine closed");
        }
        if (nv21 == null || width <= 1 || height <= 0 || nv21.length < width * height) {
            throw new DaonFaceQualityException(1, "invalid frame");
        }
        long sum = 0, left = 0, right = 0, gradient = 0;
        boolean[] levels = new boolean[256];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xFF;
                sum += luma;
                levels[luma] = true;
                if (x < width / 2) {
                    left += luma;
                } else {
                    right += luma;
                }
                if (x > 0) {
                    gradient += Math.abs(luma - (nv21[y * width + x - 1] & 0xFF));
                }
            }
        }
        int pixels = width * height;
        exposure = (int) (sum / pixels);
        sharpness = (int) (gradient / ((long) (width - 1) * height));
        grayscaleDensity = 0;
        for (boolean level : levels) {
            grayscaleDensity += level ? 1 : 0;
        }
        long half = (long) (width / 2) * height;
        lighting = 1f - Math.abs(left / (float) half - right / (float) (pixels - half)) / 255f;
    }

    public void close() {
        closed = true;
    }

    public boolean isFaceFoundPass() { return false; }
    public boolean isOnlyOneFacePass() { return false; }
    public boolean isFaceContinuityPass() { return false; }
    public boolean isFrontalPosePass() { return false; }
    public boolean isEyesFoundPass() { return false; }
    public boolean isEyesOpenPass() { return false; }
    public boolean isInterEyesDistancePass() { return false; }
    public boolean isPoseAngleRollPass() { return false; }
    public boolean isUniformLightingPass() { return lighting >= 0.8f; }
    public boolean isSharpnessPass() { return sharpness >= 4; }
    public boolean isExposurePass() { return exposure >= 60 && exposure <= 200; }
    public boolean isGrayscaleDensityPass() { return grayscaleDensity >= 32; }
    public boolean isGlobalFaceQualityPass() { return false; }

    public float getFaceFoundConfidence() { return 0; }
    public float getOnlyOneFaceConfidence() { return 0; }
    public float getFaceContinuityConfidence() { return 0; }
    public float getFrontalPoseConfidence() { return 0; }
    public float getEyesFoundConfidence() { return 0; }
    public float getEyesOpenConfidence() { return 0; }
    public int getInterEyesDistance() { return 0; }
    public int getPoseAngleRoll() { return 0; }
    public float getUniformLightingConfidence() { return lighting; }
    public int getSharpness() { return sharpness; }
    public int getExposure() { return exposure; }
    public int getGrayscaleDensity() { return grayscaleDensity; }
    public float getGlobalFaceQualityScore() { return 0; }
    public int getLeftEyePositionX() { return -1; }
    public int getLeftEyePositionY() { return -1; }
    public int getRightEyePositionX() { return -1; }
    public int getRightEyePositionY() { return -1; }
    public int getFaceBoxUpperLeftCornerX() { return 0; }
    public int getFaceBoxUpperLeftCornerY() { return 0; }
    public int getFaceBoxLowerRightCornerX() { return 0; }
    public int getFaceBoxLowerRightCornerY() { return 0; }
}
