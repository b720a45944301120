package visidon.Lib;

/**
 * Stand-in for the visidon face verification engine (a native library that can't be had here),
 * used by BlinkAnalyzer. It holds no licence check of its own to pass: every licence is refused,
 * so the engine never initializes, and an uninitialized engine finds no face.
 */
public final class VerificationAPI {

    public enum DetectionMode { STILL, VIDEO }

    public enum InitState { OK, LICENSE_ERROR, NOT_LICENSED }

    public enum LivenessDetection { OFF, LOW, MEDIUM, HIGH }

    public enum SecurityLevel { LOW, MEDIUM, HIGH }

    private VerificationAPI() {
    }

    /** Refuses the licence. */
    public static InitState loadLicense(byte[] license) {
        return InitState.LICENSE_ERROR;
    }

    public static InitState initialize(Parameters parameters) {
        return InitState.NOT_LICENSED;
    }

    /** No face: an empty rectangle and no liveness confidence. */
    public static FaceInfo verifyFaceExtended(byte[] frame) {
        return new FaceInfo();
    }

    public static void release() {
    }
}
