/*
 * Reads and tunes the native state of a face recognizer. This covers face and light status,
 * brightness, liveness type and security levels, the eyes-open check, frame counts, the number of
 * enrollments and whether it is done. It extends RecognizerState, whose constructor gets the
 * upcast address of cPtr together with the caller's ownership flag. This class keeps only its own
 * address and uses the inherited swigCMemOwn. The liveness challenge is reached through
 * getFaceLivenessChallengeState, and the nested classes list the face and light status codes.
 */
package com.veldenia.smma;

public class FaceRecognizerState extends RecognizerState {
  /**
   * Face-level address used by every native call in this class; the superclass received the upcast
   * address instead.
   */
  public transient long swigCPtr;

  public FaceRecognizerState(long cPtr, boolean cMemoryOwn) {
    // Unlike the container classes, the base part's ownership follows cMemoryOwn instead of being
    // fixed to true.
    super(smmaJNI.FaceRecognizerState_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_FaceRecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getFaceStatusString() {
    return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_0(swigCPtr, this);
  }

  public String getLightStatusString() {
    return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_0(swigCPtr, this);
  }

  /**
   * Two native entry points: this one takes an explicit securityLevel, and the one-argument form
   * gives native code only the liveness type.
   */
  public void setLivenessType(int livenessType, int securityLevel) {
    smmaJNI.FaceRecognizerState_setLivenessType__SWIG_0(swigCPtr, this, livenessType, securityLevel);
  }

  /**
   * Static forms turn any status code into text without an instance, for example
   * FaceStatus.FACE_POOR (2) or LightStatus.LIGHT_LOW (2).
   */
  public static String getFaceStatusString(int faceStatus) {
    return smmaJNI.FaceRecognizerState_getFaceStatusString__SWIG_1(faceStatus);
  }

  public static String getLightStatusString(int lightStatus) {
    return smmaJNI.FaceRecognizerState_getLightStatusString__SWIG_1(lightStatus);
  }

  public void setLivenessType(int livenessType) {
    smmaJNI.FaceRecognizerState_setLivenessType__SWIG_1(swigCPtr, this, livenessType);
  }

  public static long getCPtr(FaceRecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public float getBrightness() {
    return smmaJNI.FaceRecognizerState_getBrightness(swigCPtr, this);
  }

  public int getEyesOpenSecurityLevel() {
    return smmaJNI.FaceRecognizerState_getEyesOpenSecurityLevel(swigCPtr, this);
  }

  public FaceLivenessChallengeState getFaceLivenessChallengeState() {
    // Built with ownership false, so releasing the returned wrapper never frees the challenge
    // state. Each call makes a new wrapper, and an address of 0 is still wrapped.
    return new FaceLivenessChallengeState(smmaJNI.FaceRecognizerState_getFaceLivenessChallengeState(swigCPtr, this), false);
  }

  public int getFaceStatus() {
    return smmaJNI.FaceRecognizerState_getFaceStatus(swigCPtr, this);
  }

  public int getInitialSkipFrames() {
    return smmaJNI.FaceRecognizerState_getInitialSkipFrames(swigCPtr, this);
  }

  public int getLightStatus() {
    return smmaJNI.FaceRecognizerState_getLightStatus(swigCPtr, this);
  }

  public int getLivenessResult() {
    return smmaJNI.FaceRecognizerState_getLivenessResult(swigCPtr, this);
  }

  public int getLivenessSecurityLevel() {
    return smmaJNI.FaceRecognizerState_getLivenessSecurityLevel(swigCPtr, this);
  }

  public int getLivenessType() {
    return smmaJNI.FaceRecognizerState_getLivenessType(swigCPtr, this);
  }

  public long getNumEnrollments() {
    return smmaJNI.FaceRecognizerState_getNumEnrollments(swigCPtr, this);
  }

  public int getSessionLivenessResult() {
    return smmaJNI.FaceRecognizerState_getSessionLivenessResult(swigCPtr, this);
  }

  /**
   * Returns the security levels native code reports for the given liveness type, as an int array.
   */
  public int[] getSupportedLivenessSecurityLevels(int livenessType) {
    return smmaJNI.FaceRecognizerState_getSupportedLivenessSecurityLevels(swigCPtr, this, livenessType);
  }

  public int getTrackMinFrames() {
    return smmaJNI.FaceRecognizerState_getTrackMinFrames(swigCPtr, this);
  }

  public boolean getUseEyesOpen() {
    return smmaJNI.FaceRecognizerState_getUseEyesOpen(swigCPtr, this);
  }

  public boolean isDone() {
    return smmaJNI.FaceRecognizerState_isDone(swigCPtr, this);
  }

  public void setEyesOpenSecurityLevel(int securityLevel) {
    smmaJNI.FaceRecognizerState_setEyesOpenSecurityLevel(swigCPtr, this, securityLevel);
  }

  /**
   * The frame-count and eyes-open settings are plain write-throughs to the native object, paired
   * with the getters above.
   */
  public void setInitialSkipFrames(int initialSkipFrames) {
    smmaJNI.FaceRecognizerState_setInitialSkipFrames(swigCPtr, this, initialSkipFrames);
  }

  public void setTrackMinFrames(int trackMinFrames) {
    smmaJNI.FaceRecognizerState_setTrackMinFrames(swigCPtr, this, trackMinFrames);
  }

  public void setUseEyesOpen(boolean useEyesOpen) {
    smmaJNI.FaceRecognizerState_setUseEyesOpen(swigCPtr, this, useEyesOpen);
  }

  /**
   * Light status codes 0 to 3: unknown, ok, low, none.
   */
  public final static class LightStatus {
    public final static int LIGHT_UNKNOWN = 0;
    public final static int LIGHT_OK = 1;
    public final static int LIGHT_LOW = 2;
    public final static int LIGHT_NONE = 3;
  }

  /**
   * Laid out the same way as LightStatus (unknown 0, ok 1, poor 2, none 3), so the same int means
   * something different depending on which getter returned it.
   */
  public final static class FaceStatus {
    public final static int FACE_UNKNOWN = 0;
    public final static int FACE_OK = 1;
    public final static int FACE_POOR = 2;
    public final static int FACE_NONE = 3;
  }

}
