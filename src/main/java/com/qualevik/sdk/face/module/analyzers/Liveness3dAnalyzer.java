/*
 * Drives a 3D face liveness check on DaonFaceLiveness3D as a per-frame state machine that moves
 * through none, init, start, tracking, analyzing and done. The two-argument analyze receives each
 * YUV frame with the upstream result Bundle. It configures the engine lazily and converts NV21
 * frames to RGBA through RenderScript. It waits for a usable face, waits startDelay, then feeds
 * frames with accelerometer readings until a stop condition hands off to runAssessment. That
 * background thread scores the capture under lock, releases the engine, moves the state to done
 * and reports through the callback stored by the three-argument analyze.
 */
package com.qualevik.sdk.face.module.analyzers;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.qualevik.face.liveness3d.DaonFaceLiveness3D;
import com.qualevik.face.liveness3d.DaonFaceLiveness3DException;
import com.qualevik.sdk.face.Result;
import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.module.Analyzer;

public class Liveness3dAnalyzer extends Analyzer {

    /**
     * setState maps init through done to "result.liveness.state" values 1 to 5; none writes
     * nothing.
     */
    public enum LivenessState {none, init, start, tracking, analyzing, done}

    public Liveness3dAnalyzer.AnalyzerCallback callback;
    /**
     * Held around engine teardown in release, around the whole assessment, and around state
     * changes made from onAnalysisStopped and the assessment thread.
     */
    public final Object lock = new Object();
    public DaonFaceLiveness3D liveness3d;
    public Context context;
    public boolean initialized = false;
    public LivenessState state = LivenessState.none;
    /**
     * Latched from the upstream liveness result in analyze; reset to false in release.
     */
    public boolean passive = false;
    public boolean spoofDetected = false;
    public int nativeRotation = 0;
    /**
     * Zero means unset: the next frame records its own timestamp here, so its offset is 0.
     */
    public long firstTimestamp;
    /**
     * Offset at which tracking began; tracking time is the current offset minus this value.
     */
    public long startOffset;
    /**
     * Durations and the start delay are in milliseconds. If the frame rate is slow, both durations
     * are raised by 500 when init sees a face, and restored on release().
     */
    public int minDuration = 2300;
    public int maxDuration = 2300;
    public int startDelay = 1000;
    /**
     * These settings are overwritten by onConfigurationChanged; continuity is only read when the
     * engine is initialized.
     */
    public boolean spoofDetection = false;
    public boolean spoofTracking = false;
    public boolean templateEnabled = false;
    public int templateQuality = 60;
    public int continuity = 5;
    /**
     * Set on the none-to-init transition when the offset between the first two frames exceeds 50.
     */
    public boolean slowFrameRate = false;
    private int baseMinDuration;
    private int baseMaxDuration;
    private boolean durationsRaised = false;
    /**
     * Wall-clock milliseconds when the start state first ran; 0 makes the start branch record the
     * time again.
     */
    public long startTime = 0;
    /**
     * Created lazily by convertToRgb and released in release.
     */
    public RenderScript renderScript;

    /**
     * Rotation 90 gives code 1, 180 gives 3, 270 gives 2, and any other value, such as 0, leaves
     * 0.
     */
    public Liveness3dAnalyzer(Context context, int rotation) {
        super();
        this.context = context;
        // Map the rotation in degrees to the library's rotation code.
        if (rotation == 90) {
            nativeRotation = 1;
        }
        else if (rotation == 180) {
            nativeRotation = 3;
        }
        if (rotation == 270) {
            nativeRotation = 2;
        }
        // A missing module only shows a message; construction continues.
        if (!hasModule()) {
            showModuleNotFoundMessage(context);
        }
    }

    /**
     * Does nothing while initialized; release clears the flag, so the next frame builds a new
     * engine. Frame width and height are passed swapped, so a 640x480 frame is configured as 480
     * wide and 640 high.
     */
    public final void initLiveness(long width, long height) throws DaonFaceLiveness3DException {
        if (initialized) {
            return;
        }
        liveness3d = new DaonFaceLiveness3D(context.getAssets());
        liveness3d.setNativeRotation(nativeRotation);
        liveness3d.setUprightFrameWidth(height);
        liveness3d.setUprightFrameHeight(width);
        liveness3d.setNativeColorSpace(2);
        liveness3d.setDevicePlatform(2);
        liveness3d.setPositioningConstraintStartTiltAngleMiddle(50.0);
        liveness3d.setPositioningConstraintStartTiltAngleInterval(60.0);
        liveness3d.setPositioningConstraintEndTiltAngleMiddle(20.0);
        liveness3d.setPositioningConstraintEndTiltAngleInterval(60.0);
        liveness3d.setContinuity(continuity);
        initialized = true;
    }

    @Override
    public void analyze(YUV frame, Bundle bundle, Analyzer.AnalyzerCallback callback) {
        this.callback = callback;
        startAnalyzer(frame, bundle, callback);
    }

    @Override
    public boolean hasModule() {
        // Returns false as soon as any one of the four classes cannot be loaded.
        try {
            Class.forName("com.qualevik.face.quality.DaonFaceQuality");
            Class.forName("com.qualevik.face.detector.DaonFaceDetector");
            Class.forName("com.qualevik.face.authentication.DaonFaceV3");
            Class.forName("com.qualevik.face.liveness3d.DaonFaceLiveness3D");
            return true;
        }
        catch( ClassNotFoundException e ) {
            e.getLocalizedMessage();
            return false;
        }
    }

    @Override
    public void onAnalysisStopped() {
        // State is set to none after release, so an assessment thread still finishing will not
        // move it to done.
        this.release();
        synchronized (this.lock) {
            this.state = LivenessState.none;
        }
    }

    @Override
    public void onImageSizeChanged(int width, int height) {

    }

    @Override
    public void onConfigurationChanged(Bundle settings) {
        // Missing keys keep the current values, because each current value is the default.
        if (settings != null) {
            this.startDelay = settings.getInt("l3d.settings.start.delay", this.startDelay);
            this.minDuration = settings.getInt("l3d.settings.duration.min", this.minDuration);
            this.maxDuration = settings.getInt("l3d.settings.duration.max", this.maxDuration);
            this.templateQuality = settings.getInt("l3d.settings.template.quality", this.templateQuality);
            this.continuity = settings.getInt("l3d.settings.template.continuity", this.continuity);
            this.templateEnabled = settings.getBoolean("l3d.settings.template", this.templateEnabled);
            this.spoofDetection = settings.getBoolean("l3d.settings.spoof.detection",
                    this.spoofDetection);
            this.spoofTracking = settings.getBoolean("l3d.settings.spoof.tracking",
                    this.spoofTracking);
        }
    }

    public final void setState(LivenessState state, Bundle bundle) {
        this.state = state;
        switch (this.state) {
            case none:
                break;
            case init:
                bundle.putInt("result.liveness.state", 1);
                break;
            case start:
                bundle.putInt("result.liveness.state", 2);
                break;
            case tracking:
                bundle.putInt("result.liveness.state", 3);
                break;
            case analyzing:
                bundle.putInt("result.liveness.state", 4);
                break;
            case done:
                bundle.putInt("result.liveness.state", 5);
                break;
            default:
                break;
        }
    }

    @Override
    public Bundle analyze(YUV frame, Bundle bundle) {
        // The pause flag uses the state from before this frame's transition: always false with
        // spoofDetection, otherwise true outside start and tracking and equal to passive inside
        // them.
        Bundle out = new Bundle();
        if (this.spoofDetection) {
            out.putBoolean("liveness.pause", false);
        }
        else {
            if (this.state != LivenessState.start && this.state != LivenessState.tracking) {
                out.putBoolean("liveness.pause", true);
            }
            else {
                out.putBoolean("liveness.pause", this.passive);
            }
        }
        // After an assessment completes, every frame returns null until onAnalysisStopped resets
        // the state to none.
        if (this.state == LivenessState.done) {
            return null;
        }

        Result result = new Result(bundle);
        // With spoofDetection, both flags are re-read each frame until a spoof is seen. Without
        // it, passive is read until it turns true, and spoofDetected is read only on non-passive
        // frames; updates stop once either flag is set.
        if (this.spoofDetection) {
            if (!this.spoofDetected) {
                this.spoofDetected = result.getLivenessResult().spoofDetected();
                this.passive = result.getLivenessResult().isPassive();
            }
        } else if (!this.passive && !this.spoofDetected) {
            this.passive = result.getLivenessResult().isPassive();
            if (!this.passive) {
                this.spoofDetected = result.getLivenessResult().spoofDetected();
            }
        }

        try {
            initLiveness(frame.getWidth(), frame.getHeight());

            // Bundle.getFloat returns 0 for a missing key, so absent sensor data feeds zero
            // acceleration.
            double dx = result.getBundle().getFloat("result.sensor.acc.x");
            double dy = result.getBundle().getFloat("result.sensor.acc.y");
            double dz = result.getBundle().getFloat("result.sensor.acc.z");

            if (this.firstTimestamp == 0) {
                this.firstTimestamp = frame.getTimestamp();
            }
            long offset = frame.getTimestamp() - this.firstTimestamp;

            // Needs a nonzero offset, so this transition happens on the second frame. For example,
            // timestamps 1000 then 1066 give offset 66, which is over 50, so the frame rate is
            // treated as slow.
            if (this.state == LivenessState.none && offset != 0) {
                out.putInt("result.liveness.state", 1);
                out.putInt("result.liveness.alert", 1);
                // Restarts the clock, so offsets in init and later states are measured from the
                // first init frame.
                this.firstTimestamp = 0;
                this.slowFrameRate = (offset > 50);
                this.setState(LivenessState.init, out);
            }
            else if (this.state == LivenessState.init) {

                out.putInt("result.liveness.state", 1);
                out.putInt("result.liveness.alert", 0);

                if (!result.getRecognitionResult().getFacePosition().isEmpty()) {
                    // On a slow frame rate the engine preview checks are skipped. Both durations
                    // are raised by 500, so the defaults of 2300 become 2800, and the saved values
                    // are restored by release.
                    if (this.slowFrameRate) {
                        this.startTime = 0;
                        this.startOffset = offset;
                        this.baseMinDuration = this.minDuration;
                        this.baseMaxDuration = this.maxDuration;
                        this.durationsRaised = true;
                        this.minDuration = this.minDuration + 500;
                        this.maxDuration = this.maxDuration + 500;

                        this.setState(LivenessState.start, out);
                    }
                    else {
                        // Process the auto-init frame.
                        byte[] rgbImage = this.convertToRgb(frame.getData(), frame.getWidth(), frame.getHeight());

                        // Preview checks run in order: detection (alert 1 on failure), centering
                        // (alert 2), then distance. Feedback -1 gives alert 8, 1 gives alert 7,
                        // and 0 appends this first frame and moves to start. Any other feedback
                        // keeps alert 0 and stays in init.
                        this.liveness3d.queryPreviewFrameData(rgbImage, offset, 1);
                        if (this.liveness3d.getPreviewFaceDetectionPass()) {

                            if (this.liveness3d.getPreviewFaceCenteredPass()) {
                                int feedback = this.liveness3d.getPreviewFaceDistanceFeedback();
                                if (feedback == -1) {
                                    out.putInt("result.liveness.alert", 8);
                                }
                                else if (feedback == 1) {
                                    out.putInt("result.liveness.alert", 7);
                                }
                                else if (feedback == 0) {
                                    out.putInt("result.liveness.alert", 0);
                                    this.startTime = 0;
                                    this.startOffset = offset;
                                    this.liveness3d.appendNewFrameData(rgbImage, dx, dy, dz,
                                            offset, false);
                                    this.setState(LivenessState.start, out);
                                }
                            }
                            else {
                                out.putInt("result.liveness.alert", 2);
                            }
                        }
                        else {
                            out.putInt("result.liveness.alert", 1);
                        }
                    }
                }
                else {
                    out.putInt("result.liveness.alert", 1);
                }
            }
            else if (this.state == LivenessState.start) {
                out.putInt("result.liveness.state", 2);

                // The start delay is measured in wall-clock time rather than frame offsets, and no
                // frames are appended while waiting.
                if (this.startTime == 0) {
                    this.startTime = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - this.startTime >= this.startDelay) {
                    // Resetting the offset here makes tracking time count from the end of the
                    // delay, not from the first appended frame.
                    this.startOffset = offset;
                    this.setState(LivenessState.tracking, out);
                }

            }
            else if (this.state == LivenessState.tracking) {
                out.putInt("result.liveness.state", 3);

                long currentTime = offset - this.startOffset;

                boolean trackingFace = true;
                // Face loss ends tracking only when spoofTracking is enabled.
                if (this.spoofTracking)
                    trackingFace = result.isTrackingFace();

                // Tracking ends when a passive user reaches minDuration, when maxDuration is
                // reached, or on an empty frame or lost face. With the defaults, a frame at 2310
                // ends it, and the ending frame is not appended.
                if (((this.passive && currentTime >= this.minDuration)
                        || (currentTime >= this.maxDuration))
                        || frame.isEmpty() || !trackingFace) {
                    this.setState(LivenessState.analyzing, out);
                    // Returns at once; later frames report state 4 until the assessment thread
                    // sets done.
                    this.runAssessment(frame);
                }
                else {
                    byte[] rgbImage = this.convertToRgb(frame.getData(), frame.getWidth(), frame.getHeight());
                    this.liveness3d.appendNewFrameData(rgbImage, dx, dy, dz,
                            offset, false);
                }
            }
            else if (this.state == LivenessState.analyzing) {
                out.putInt("result.liveness.state", 4);
            }
        } catch (DaonFaceLiveness3DException e) {
            out.putInt("result.code", e.getErrorCode());
            out.putString("result.message", e.getMessage());
        }
        catch (Exception e) {
            out.putString("result.message", e.getMessage());
        }
        catch (Error e) {
            out.putString("result.message", e.getMessage());
        }

        // Added to every non-null output; the timeout reports the raised maxDuration while the
        // slow-rate adjustment is active.
        out.putInt("result.liveness.performance", this.slowFrameRate ? 1 : 0);
        out.putInt("result.liveness.timeout", this.maxDuration);

        return out;
    }

    /**
     * Engine teardown happens under the lock, so it waits for an assessment in progress. Closing
     * errors are ignored so that the flag and the remaining fields are still reset. State,
     * startTime and slowFrameRate are left as they are.
     */
    public final void release() {
        synchronized (this.lock) {
            if (this.initialized) {
                try {
                    if (this.liveness3d != null) {
                        this.liveness3d.clearFrameData();
                        this.liveness3d.close();
                    }
                }
                catch (Exception e) {}
                this.initialized = false;
            }
        }

        if (this.renderScript != null) {
            this.renderScript.releaseAllContexts();
        }
        this.renderScript = null;
        if (this.durationsRaised) {
            this.minDuration = this.baseMinDuration;
            this.maxDuration = this.baseMaxDuration;
            this.durationsRaised = false;
        }
        this.passive = false;
        this.spoofDetected = false;
        this.firstTimestamp = 0L;
    }

    /**
     * Each call starts a new thread. The frame passed in is only handed back to the callback.
     */
    public final void runAssessment(YUV image) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int alert = 0;

                Bundle bundle = new Bundle();
                bundle.putInt("result.liveness.state", 5);
                bundle.putInt("result.liveness.alert", 0);
                bundle.putBoolean("liveness.pause", false);

                try {
                    synchronized (lock) {
                        // If the analysis was stopped first, the bundle still reports state 5 and
                        // alert 0 but carries no score.
                        if (initialized) {

                            int result = liveness3d.doLivenessAssessment();
                            if (result == 0) {
                                double score = liveness3d.getScoreLiveness();
                                if (!passive) {
                                    // Alert 9 is set only when a spoof was seen on a non-passive
                                    // run; the score is reported either way.
                                    if (spoofDetected) {
                                        bundle.putInt("result.liveness.alert", 9);
                                    }
                                }
                                bundle.putFloat("result.liveness.score", (float) score);
                            }
                            else {
                                // Translate the assessment error code into a liveness alert.
                                switch (result) {
                                    // Codes without a case, such as 1, leave alert at 0.
                                    case 2:
                                        alert = 10;
                                        break;
                                    case 4:
                                        alert = 11;
                                        break;
                                    case 5:
                                        alert = 12;
                                        break;
                                    case 3:
                                        alert = 13;
                                        break;
                                }
                                bundle.putInt("result.liveness.alert", alert);
                            }

                            // The template is created whenever enabled, whether or not the
                            // assessment succeeded.
                            if (templateEnabled) {
                                bundle.putByteArray("result.liveness.template",
                                        liveness3d.createTemplate(templateQuality));
                            }
                        }
                    }
                }
                catch (Exception e) {
                    bundle.putString("result.message", e.getMessage());
                }
                catch (Error e) {
                    bundle.putString("result.message", e.getMessage());
                }
                finally {
                    // The engine is released and the state set to done even when the assessment
                    // throws, unless analysis was stopped in the meantime.
                    release();
                    synchronized (lock) {
                        if (state == LivenessState.analyzing) {
                            state = LivenessState.done;
                        }
                    }
                }

                // Runs on the assessment thread, not the thread that called analyze.
                if (callback != null) {
                    callback.onAnalysisComplete(getName(), bundle, image);
                }
            }
        }).start();
    }

    /**
     * Converts an NV21 frame to RGBA_8888 of the same size, so the result is width * height * 4
     * bytes; 640x480 gives 1,228,800 bytes. New allocations and a new intrinsic are made on every
     * call. A null frame skips the copy into the input allocation.
     */
    public final byte[] convertToRgb(byte[] frame, int width, int height) {
        if (this.renderScript == null) {
            this.renderScript = RenderScript.create(this.context);
        }

        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(this.renderScript,
                Element.U8_4(this.renderScript));

        Type.Builder yuvType = new Type.Builder(this.renderScript,
                Element.U8(this.renderScript)).setX(width).setY(height).setYuvFormat(ImageFormat.NV21);

        Allocation in = Allocation.createTyped(this.renderScript, yuvType.create(),
                Allocation.USAGE_SCRIPT);

        Type.Builder rgbType = new Type.Builder(this.renderScript,
                Element.RGBA_8888(this.renderScript)).setX(width).setY(height);

        Allocation out = Allocation.createTyped(this.renderScript, rgbType.create(),
                Allocation.USAGE_SCRIPT);

        if (frame != null) {
            in.copyFrom(frame);
        }

        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);

        byte[] rgba = new byte[width * 4 * height];
        out.copyTo(rgba);

        yuvToRgbIntrinsic.destroy();
        return rgba;
    }

    /**
     * Passed to the callback to identify which analyzer completed.
     */
    @Override
    public String getName() {
        return "3dface";
    }
}
