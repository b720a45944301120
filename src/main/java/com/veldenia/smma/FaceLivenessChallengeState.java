/*
 * Reads and sets up a native face-liveness challenge. It covers how many targets the challenge
 * runs, the start delay and the time per target in seconds, and the current target, status,
 * feedback and failure status as int codes. The nested classes list those codes. Each code can be
 * turned into text, either for this object's current value or, through the static overloads, for
 * any code passed in. Wrappers returned by FaceRecognizerState.getFaceLivenessChallengeState do
 * not own their object, so delete() on them only drops the address.
 */
package com.veldenia.smma;

public class FaceLivenessChallengeState {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public FaceLivenessChallengeState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * For a non-owning wrapper this never calls delete_FaceLivenessChallengeState; it only sets
   * swigCPtr to 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_FaceLivenessChallengeState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * These instance forms describe the object's current value, reading the code natively. The
   * static methods of the same names take the code as an argument and need no native object.
   */
  public String getChallengeFailureStatusString() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_0(swigCPtr, this);
  }

  public String getChallengeFeedbackString() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_0(swigCPtr, this);
  }

  public String getChallengeStatusString() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeStatusString__SWIG_0(swigCPtr, this);
  }

  public String getChallengeTargetString() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeTargetString__SWIG_0(swigCPtr, this);
  }

  /**
   * Static forms pass the int straight to native code with no range check in Java; for example,
   * getChallengeStatusString(ChallengeStatus.CHALLENGE_RUNNING) passes 1.
   */
  public static String getChallengeFailureStatusString(int failureStatus) {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_1(failureStatus);
  }

  public static String getChallengeFeedbackString(int feedback) {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_1(feedback);
  }

  public static String getChallengeStatusString(int status) {
    return smmaJNI.FaceLivenessChallengeState_getChallengeStatusString__SWIG_1(status);
  }

  public static String getChallengeTargetString(int target) {
    return smmaJNI.FaceLivenessChallengeState_getChallengeTargetString__SWIG_1(target);
  }

  public static long getCPtr(FaceLivenessChallengeState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Each of these four getters returns a raw int; compare it with the matching nested constants
   * class rather than with literal numbers.
   */
  public int getChallengeFailureStatus() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFailureStatus(swigCPtr, this);
  }

  public int getChallengeFeedback() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeFeedback(swigCPtr, this);
  }

  public int getChallengeStatus() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeStatus(swigCPtr, this);
  }

  public int getChallengeTarget() {
    return smmaJNI.FaceLivenessChallengeState_getChallengeTarget(swigCPtr, this);
  }

  /**
   * The target count and both timings are read from and written to the native object on every
   * call; nothing is cached in Java.
   */
  public long getNumberChallengeTargets() {
    return smmaJNI.FaceLivenessChallengeState_getNumberChallengeTargets(swigCPtr, this);
  }

  public float getStartDelaySeconds() {
    return smmaJNI.FaceLivenessChallengeState_getStartDelaySeconds(swigCPtr, this);
  }

  public float getTargetTimeSeconds() {
    return smmaJNI.FaceLivenessChallengeState_getTargetTimeSeconds(swigCPtr, this);
  }

  /**
   * Writes straight through to the native object. The value is a long, matching the getter.
   */
  public void setNumberChallengeTargets(long numberChallengeTargets) {
    smmaJNI.FaceLivenessChallengeState_setNumberChallengeTargets(swigCPtr, this, numberChallengeTargets);
  }

  /**
   * Delay and target time are floats in seconds, so fractions such as 0.5 pass through unchanged.
   */
  public void setStartDelaySeconds(float startDelaySeconds) {
    smmaJNI.FaceLivenessChallengeState_setStartDelaySeconds(swigCPtr, this, startDelaySeconds);
  }

  public void setTargetTimeSeconds(float targetTimeSeconds) {
    smmaJNI.FaceLivenessChallengeState_setTargetTimeSeconds(swigCPtr, this, targetTimeSeconds);
  }

  /**
   * Target codes run from TARGET_NONE = 0 through TARGET_LEFT = 5, in the order none, center, up,
   * down, right, left.
   */
  public final static class ChallengeTarget {
    public final static int TARGET_NONE = 0;
    public final static int TARGET_CENTER = 1;
    public final static int TARGET_UP = 2;
    public final static int TARGET_DOWN = 3;
    public final static int TARGET_RIGHT = 4;
    public final static int TARGET_LEFT = 5;
  }

  /**
   * Status codes 0 to 3: stopped, running, failed, success.
   */
  public final static class ChallengeStatus {
    public final static int CHALLENGE_STOPPED = 0;
    public final static int CHALLENGE_RUNNING = 1;
    public final static int CHALLENGE_FAILED = 2;
    public final static int CHALLENGE_SUCCESS = 3;
  }

  /**
   * Feedback codes: the four CENTER_MOVE codes (0 to 3) and the four MOVE codes (4 to 7) cover up,
   * down, right and left in the same order, so a MOVE code equals its CENTER_MOVE code plus 4.
   * CHALLENGE_MOVE_NONE is 8.
   */
  public final static class ChallengeFeedback {
    public final static int CHALLENGE_CENTER_MOVE_UP = 0;
    public final static int CHALLENGE_CENTER_MOVE_DOWN = 1;
    public final static int CHALLENGE_CENTER_MOVE_RIGHT = 2;
    public final static int CHALLENGE_CENTER_MOVE_LEFT = 3;
    public final static int CHALLENGE_MOVE_UP = 4;
    public final static int CHALLENGE_MOVE_DOWN = 5;
    public final static int CHALLENGE_MOVE_RIGHT = 6;
    public final static int CHALLENGE_MOVE_LEFT = 7;
    public final static int CHALLENGE_MOVE_NONE = 8;
  }

  /**
   * Failure codes 0 to 3; CHALLENGE_FAILED_NONE = 0 is the value that names no failure reason.
   */
  public final static class ChallengeFailureStatus {
    public final static int CHALLENGE_FAILED_NONE = 0;
    public final static int CHALLENGE_FAILED_TIME = 1;
    public final static int CHALLENGE_FAILED_AUTH = 2;
    public final static int CHALLENGE_FAILED_WRONG_DIRECTION = 3;
  }

}
