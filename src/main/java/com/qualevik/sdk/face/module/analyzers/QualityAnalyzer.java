/*
 * Runs camera frames or still images through a face quality engine and flattens its pass flags,
 * scores, eye points and face box into a Bundle. The constructor maps the rotation and creates the
 * engine when its class can be loaded. processFrame skips frames that come too soon after the last
 * one, sets the engine up under lock if needed and reads back its results. Live frames come
 * through analyze(YUV, Bundle), which also clears the inherited queue when no face is found, while
 * Bitmap input resets the frame timer first. onAnalysisStopped closes the engine, and
 * onConfigurationChanged turns a frame rate into the frame interval.
 */
package com.qualevik.sdk.face.module.analyzers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;

import app.db.StringUtils;

import com.qualevik.face.quality.DaonFaceQuality;
import com.qualevik.face.quality.DaonFaceQualityException;
import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.module.Analyzer;

import java.io.File;

public class QualityAnalyzer extends Analyzer {

    public Context context;
    public DaonFaceQuality quality;
    /**
     * System-clock time of the last processed frame; at 0, the next frame's timestamp is compared
     * against zero.
     */
    public long lastFrameTime;
    /**
     * Minimum gap in milliseconds between processed frames; the default of 200 allows at most five
     * per second.
     */
    public int frameIntervalMs;
    /**
     * True once the engine exists and any config file has loaded; cleared on stop so the next
     * frame rebuilds the engine.
     */
    public boolean configured;
    /**
     * Serialises engine setup, frame processing and closing.
     */
    public final Object lock;
    /**
     * Holds an engine rotation code, not degrees.
     */
    public int rotation;

    public QualityAnalyzer(Context context, int rotation) throws Exception {

        this.lastFrameTime = 0;
        this.frameIntervalMs = 200;
        this.configured = false;
        this.lock = new Object();
        this.context = context;

        // Degrees map to codes: 90 to 2, 180 to 3, 270 to 1, anything else to 0.
        this.rotation = 0;
        if (rotation == 90) {
            this.rotation = 2;
        }
        else if (rotation == 180) {
            this.rotation = 3;
        }
        else if (rotation == 270) {
            this.rotation = 1;
        }

        if (hasModule()) {
            initQuality();
        }
        else {
            // The constructor does not throw here, and each processed frame still calls
            // initQuality.
            showModuleNotFoundMessage(context);
        }
    }

    public final Bundle processFrame(YUV masterImage, boolean live) {

        Bundle result = new Bundle();

        // A frame whose timestamp is less than frameIntervalMs after the stored time returns an
        // empty Bundle; with 200 ms, a frame 150 ms later is skipped.
        if (masterImage.getTimestamp() - this.lastFrameTime >= this.frameIntervalMs) {

            this.lastFrameTime = System.currentTimeMillis();

            try {

                synchronized (lock) {
                    // Returns at once after the first successful setup, and rebuilds the engine
                    // after onAnalysisStopped.
                    initQuality();

                    if (this.rotation == 0) {
                        this.quality.ProcessFrame(masterImage.getData(), masterImage.getWidth(), masterImage.getHeight(), this.rotation, 0, live);
                    }
                    else if (this.rotation == 3) {
                        // For code 3 the pixels are rotated here, and the engine is told rotation
                        // 0.
                        YUV newYUV = masterImage.rotate180();
                        this.quality.ProcessFrame(newYUV.getData(), newYUV.getWidth(), newYUV.getHeight(), 0, 0, live);
                    }
                    else {
                        // Codes 1 and 2 pass height as width and width as height, along with the
                        // rotation code.
                        this.quality.ProcessFrame(masterImage.getData(), masterImage.getHeight(), masterImage.getWidth(), this.rotation, 0, live);
                    }

                    boolean faceFoundPass = this.quality.isFaceFoundPass();
                    result.putBoolean("result.face.found", faceFoundPass);
                    result.putBoolean("result.face.found.one", this.quality.isOnlyOneFacePass());
                    result.putBoolean("result.face.continuity", this.quality.isFaceContinuityPass());
                    // Flags ANDed with face found become false without a face, and eyes-open needs
                    // only eyes found; lighting, sharpness, exposure, density and global quality
                    // are reported regardless.
                    result.putBoolean("result.face.frontal", faceFoundPass && this.quality.isFrontalPosePass());
                    result.putBoolean("result.eyes.found", faceFoundPass && this.quality.isEyesFoundPass());
                    result.putBoolean("result.eyes.open", this.quality.isEyesFoundPass() && this.quality.isEyesOpenPass());
                    result.putBoolean("result.eyes.distance", faceFoundPass && this.quality.isInterEyesDistancePass());
                    result.putBoolean("result.pose.angle", faceFoundPass && this.quality.isPoseAngleRollPass());
                    result.putBoolean("result.lighting", this.quality.isUniformLightingPass());
                    result.putBoolean("result.sharpness", this.quality.isSharpnessPass());
                    result.putBoolean("result.exposure", this.quality.isExposurePass());
                    result.putBoolean("result.grayscale.density", this.quality.isGrayscaleDensityPass());
                    result.putBoolean("result.global.quality", this.quality.isGlobalFaceQualityPass());

                    result.putFloat("result.face.found.score", this.quality.getFaceFoundConfidence());
                    result.putFloat("result.face.found.one.score", this.quality.getOnlyOneFaceConfidence());
                    result.putFloat("result.face.continuity.score", this.quality.getFaceContinuityConfidence());
                    result.putFloat("result.face.frontal.score", this.quality.getFrontalPoseConfidence());
                    result.putFloat("result.eyes.found.score", this.quality.getEyesFoundConfidence());
                    result.putFloat("result.eyes.open.score", this.quality.getEyesOpenConfidence());
                    // Inter-eye distance is forced to 0 without a face, while the other scores are
                    // read regardless.
                    result.putInt("result.eyes.distance.score", faceFoundPass ? this.quality.getInterEyesDistance() : 0);
                    result.putInt("result.pose.angle.score", this.quality.getPoseAngleRoll());
                    result.putFloat("result.lighting.score", this.quality.getUniformLightingConfidence());
                    result.putInt("result.sharpness.score", this.quality.getSharpness());
                    result.putInt("result.exposure.score", this.quality.getExposure());
                    result.putInt("result.grayscale.density.score", this.quality.getGrayscaleDensity());
                    result.putFloat("result.global.quality.score", this.quality.getGlobalFaceQualityScore());

                    // Liveness tracker state: 1 while face continuity passes, otherwise 0.
                    result.putInt("result.liveness.tracker", this.quality.isFaceContinuityPass() ? 1 : 0);

                    // The point (-1, -1) means unknown when the face or eyes were not found.
                    Point leftEye = new Point(-1, -1);
                    Point rightEye = new Point(-1, -1);

                    // An all-zero Rect is reported when no face was found.
                    Rect faceRectangle = new Rect();
                    if (faceFoundPass && this.quality.isEyesFoundPass()) {
                        int leftX = this.quality.getLeftEyePositionX();
                        int leftY = this.quality.getLeftEyePositionY();
                        leftEye = new Point(leftX, leftY);

                        int rightX = this.quality.getRightEyePositionX();
                        int rightY = this.quality.getRightEyePositionY();
                        rightEye = new Point(rightX, rightY);
                    }

                    result.putParcelable("result.eyes.left.position", leftEye);
                    result.putParcelable("result.eyes.right.position", rightEye);

                    if (faceFoundPass) {
                        int faceLeft = this.quality.getFaceBoxUpperLeftCornerX();
                        int faceTop = this.quality.getFaceBoxUpperLeftCornerY();
                        int faceRight = this.quality.getFaceBoxLowerRightCornerX();
                        int faceBottom = this.quality.getFaceBoxLowerRightCornerY();
                        faceRectangle = new Rect(faceLeft, faceTop, faceRight, faceBottom);
                    }

                    result.putParcelable("result.face.rectangle", faceRectangle);
                }
            }
            catch (DaonFaceQualityException e) {
                // Engine exceptions yield the error code and message, plus any keys already put
                // before the failure.
                result.putInt("result.code", e.getErrorCode());
                result.putString("result.message", e.getMessage());
            }
            catch (Error e) {
                // Any Error is reported by message only, without result.code; other runtime
                // exceptions propagate.
                result.putString("result.message", e.getMessage());
            }
        }

        return result;
    }

    @Override
    public String getName() {
        return "quality";
    }

    @Override
    public Bundle analyze(YUV yuv, Bundle options) {

        final Bundle results;

        // Empty frames return null rather than an empty Bundle.
        if (yuv.isEmpty()) {
            results = null;
        }
        else {
            results = processFrame(yuv, true);

            // Flush the queue when a face has not been found
            if (!results.isEmpty() && !results.getBoolean("result.face.found")) {

                if (queue != null) {
                    queue.clear();
                }
            }
        }

        return results;
    }

    @Override
    public void analyze(YUV yuv, Bundle options, AnalyzerCallback callback) {

        startAnalyzer(yuv, options, callback);
    }

    @Override
    public Bundle analyze(Bitmap bitmap) {

        // Resetting lets the interval check measure from zero, and the still image is processed
        // with live set to false.
        this.lastFrameTime = 0;
        return processFrame(new YUV(bitmap), false);
    }

    @Override
    public boolean hasModule() {

        boolean moduleFound;

        try {

            // Only checks that the engine class can be loaded, without creating an instance.
            Class.forName("com.qualevik.face.quality.DaonFaceQuality");
            moduleFound = true;
        }
        catch (ClassNotFoundException e) {

            e.getLocalizedMessage();
            moduleFound = false;
        }

        return moduleFound;
    }

    @Override
    public void onAnalysisStopped() {

        synchronized (lock) {

            // Only an engine that finished setup is closed, and resetting configured makes the
            // next frame create a new one.
            if (this.configured && this.quality != null) {
                this.quality.close();
            }
            configured = false;
        }
    }

    @Override
    public void onConfigurationChanged(Bundle options) {
        if (options != null) {
            // A missing key reads as 0 and leaves the interval unchanged. For example, 30 fps
            // gives 1000/30 = 33 ms, above 1000 fps the interval becomes 0, and a negative value
            // gives 1 ms.
            int fps = options.getInt("quality.settings.framerate");
            if (fps != 0) {
                if (fps > 0) {
                    this.frameIntervalMs = 1000 / fps;
                } else {
                    this.frameIntervalMs = 1;
                }
            }
        }
    }

    @Override
    public void onImageSizeChanged(int width, int height) {
    }

    /**
     * Creates the engine from the app's assets and loads an XML config from the files directory's
     * daon folder if that file exists.
     */
    public final void initQuality() throws DaonFaceQualityException {

        if (this.configured) {
            return;
        }

        this.quality = new DaonFaceQuality(this.context.getAssets());

        String configFilePath = StringUtils.concat(this.context.getFilesDir().getAbsolutePath() + "/daon", "/DaonFaceQualityConfig.xml");
        File configFile = new File(configFilePath);
        if (configFile.exists()) {
            boolean loaded = false;
            // If loading throws, the engine is closed and the exception propagates with configured
            // still false, so the next call starts over.
            try {
                this.quality.loadConfigXML(configFilePath);
                loaded = true;
            }
            finally {
                if (!loaded) {
                    this.quality.close();
                }
            }
        }
        // Set whether or not a config file was found.
        this.configured = true;
    }
}
