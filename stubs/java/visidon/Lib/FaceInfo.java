package visidon.Lib;

import android.graphics.Rect;

/** Stand-in (see VerificationAPI): the face found in a frame and its liveness confidence (0-100). */
public class FaceInfo {
    public Rect faceRect = new Rect();
    public float livenessConfidence;
}
