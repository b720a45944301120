/*
 * Wraps the merged result bundle of one frame. It reads the option flags, the tracking state and
 * the 3D liveness presence from it directly. Its inner LivenessResult and RecognitionResult views
 * read the same bundle.
 */
package com.qualevik.sdk.face;

import android.graphics.Rect;
import android.os.Bundle;

/**
 * The merged analysis of one frame, as the analyzers wrote it in a Bundle ("result.*" keys, and
 * the passive liveness "status.*" keys), with typed views of its parts.
 */
public class Result {

    public final Bundle bundle;

    public Result(Bundle bundle) {
        // A null bundle becomes an empty one, so every getter returns its default (0, false or an
        // empty Rect).
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The DaonFace.OPTION_* flags the frame was analysed with. */
    public int getOptions() {
        return bundle.getInt("result.options");
    }

    public boolean has3DLivenessData() {
        return bundle.containsKey("result.liveness.state");
    }

    /** True while the analyzers keep track of one face. */
    public boolean isTrackingFace() {
        // Any other value, including an absent key (0), counts as not tracking.
        return bundle.getInt("result.liveness.tracker") == 1;
    }

    public LivenessResult getLivenessResult() {
        return new LivenessResult();
    }

    public RecognitionResult getRecognitionResult() {
        return new RecognitionResult();
    }

    /** The passive liveness verdict of the frame. */
    public final class LivenessResult {

        /** The passive check judged the face a spoof (a picture or a screen). */
        public boolean spoofDetected() {
            return bundle.getBoolean("status.spoof");
        }

        /** The passive check judged the face live. */
        public boolean isPassive() {
            return bundle.getBoolean("status.liveness");
        }
    }

    /** Where the face is in the frame. */
    public final class RecognitionResult {

        /** The face rectangle, empty when no face was found. */
        public Rect getFacePosition() {
            Rect position = bundle.getParcelable("result.face.position");
            // With no face found, the result is a Rect of (0, 0, 0, 0) rather than null.
            return position != null ? position : new Rect();
        }
    }
}
