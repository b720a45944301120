/*
 * Runs per-frame face liveness checking through an smma MultiAuthenticator and reports the outcome
 * in one Bundle that is reused across calls. analyze is the synchronized entry point and delegates
 * to processFrame, which builds and starts the authenticator on its first call, then feeds each
 * later frame and copies the recognizer state into statusBundle. Once an exception message is
 * stored under "result.error", analyze returns null for the rest of the instance's life, because
 * no code removes that key. stop releases the native objects and zeroes the frame count, so the
 * next analyze builds a fresh authenticator.
 */
package com.qualevik.sdk.face.liveness;

import android.content.Context;
import android.os.Bundle;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.smma;

import java.io.File;
import java.util.Date;

public class SensoryFaceRecognizer {
    public ImageDescriptor imageDescriptor;
    public String livenessSecurityKey = "liveness.settings.security";
    public String eyesOpenKey = "liveness.settings.eyes.open";
    public String eyesSecurityKey = "liveness.settings.eyes.security";
    /**
     * Returned by reference from analyze, so a caller holding an earlier result sees it change on
     * the next frame.
     */
    public Bundle statusBundle = new Bundle();
    public MultiAuthenticator authenticator;
    public Context context;
    /**
     * Counts only frames passed to processData; the call that starts the authenticator is not
     * counted.
     */
    public int frameCount;
    public int rotation;

    public SensoryFaceRecognizer(Context context, int rotation) {
        this.context = context;
        this.rotation = rotation;
        this.frameCount = 0;
    }

    /**
     * On the call that creates the authenticator, control falls through to the start block, so
     * that frame only builds, starts and seeds default status values; frames are processed from
     * the next call on.
     */
    public final void processFrame(byte[] frame, int width, int height, Bundle settings) throws Exception {
        if (this.authenticator == null) {
            AuthParams params = new AuthParams(this.context);

            params.setModes(2);
            params.setLivenessType(1);
            // Settings are read only while the authenticator is null, so later changes take effect
            // only after stop.
            params.setLivenessSecurityLevel(settings.getInt(this.livenessSecurityKey, 3));
            params.setSecurityLevel(1);
            params.setEyesOpenDetection(settings.getBoolean(this.eyesOpenKey, false));
            params.setEyesOpenSecurityLevel(settings.getInt(this.eyesSecurityKey, 2));
            params.setTimeoutMS(30000);
            params.setLogDir(new File(""));
            params.setAuthStatePath(new File(""));

            params.getSmmaVersion();
            new Date(params.getSmmaExpiration()).toString();
            settings.toString();

            // For example 640x480 passes (640 % 2 = 0, 480 % 3 = 0), while 640x482 fails and
            // throws, which analyze turns into a permanent error.
            if (width % 2 == 0  && height % 3 == 0) {
                this.imageDescriptor = new ImageDescriptor(height, width, this.rotation, false, 11);
                this.authenticator = params.makeRecognizer();
                // If no recognizer is made, the authenticator stays null and the next call tries
                // to build it again.
                if (this.authenticator == null) {
                    return;
                }
            }
            else {
                throw new Exception("Incorrect image format: width % 2 == 0 && height % 3 == 0");
            }
        }

        if (!this.authenticator.isStarted()) {
            this.authenticator.start();
            this.statusBundle.putFloat("status.score", 0);
            this.statusBundle.putBoolean("status.liveness", false);
            this.statusBundle.putInt("status.face", 3);
            this.statusBundle.putInt("status.light", 3);
            this.statusBundle.putBoolean("status.spoof", false);
            return;
        }

        this.authenticator.processData(2, smma.makeImageContainer(System.currentTimeMillis(), frame, this.imageDescriptor));
        ++this.frameCount;

        FaceRecognizerState state = this.authenticator.getFaceRecognizerState();

        if (state != null) {
            this.statusBundle.putInt("status.face", state.getFaceStatus());
            this.statusBundle.putInt("status.light", state.getLightStatus());
            this.statusBundle.putInt("status.frames", this.frameCount);
            // A liveness result of 0 sets spoof; 1 sets score 1 and liveness true; any other value
            // leaves spoof and liveness false with score 0.
            this.statusBundle.putBoolean("status.spoof", state.getLivenessResult() == 0);

            if (state.getLivenessResult() == 1) {
                this.statusBundle.putFloat("status.score", 1);
                this.statusBundle.putBoolean("status.liveness", true);
            } else {
                this.statusBundle.putFloat("status.score", 0);
                this.statusBundle.putBoolean("status.liveness", false);
            }
        }
    }

    /**
     * Synchronized with stop so teardown cannot run while a frame is inside the authenticator.
     */
    public synchronized Bundle analyze(byte[] frame, int width, int height, Bundle settings) {
        if (this.statusBundle.getString("result.error") != null) {
            return null;
        } else {
            try {
                this.processFrame(frame, width, height,  settings);
            } catch (Exception e) {
                this.statusBundle.putString("result.error", e.getLocalizedMessage());
            }
            return this.statusBundle;
        }
    }

    public synchronized void stop() {
        if (this.authenticator != null) {
            if (this.authenticator.isStarted()) {
                this.authenticator.stop();
            }
            this.authenticator.delete();
            this.authenticator = null;
        }
        if (this.imageDescriptor != null) {
            this.imageDescriptor.delete();
        }
        this.frameCount = 0;
    }
}
