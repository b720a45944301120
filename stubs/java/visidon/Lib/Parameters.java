package visidon.Lib;

import android.content.Context;

/** Stand-in (see VerificationAPI): the engine's settings. */
public class Parameters {
    public final Context context;
    public int imageWidth;
    public int imageHeight;
    public VerificationAPI.DetectionMode detectionMode = VerificationAPI.DetectionMode.VIDEO;
    public VerificationAPI.SecurityLevel securityLevel = VerificationAPI.SecurityLevel.MEDIUM;
    public VerificationAPI.LivenessDetection livenessDetection = VerificationAPI.LivenessDetection.OFF;

    public Parameters(Context context) {
        this.context = context;
    }
}
