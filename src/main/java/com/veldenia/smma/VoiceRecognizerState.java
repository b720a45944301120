/*
 * Exposes the voice side of a recognizer state reached through smmaJNI: endpoint counts and
 * positions, completion, energy, noise status and quality check level. Each call passes this
 * class's pointer along with the object itself. delete frees that pointer once when the inherited
 * ownership flag allows, then runs the RecognizerState delete.
 */
package com.veldenia.smma;

public class VoiceRecognizerState extends RecognizerState {
  public transient long swigCPtr;

  public VoiceRecognizerState(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast pointer with cMemoryOwn; this class keeps only the original
    // pointer and declares no ownership flag of its own.
    super(smmaJNI.VoiceRecognizerState_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoiceRecognizerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_VoiceRecognizerState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Int codes for noise status, from 0 for unknown up to 3 for high.
   */
  public final static class NoiseStatus {
    public final static int NOISE_UNKNOWN = 0;
    public final static int NOISE_OK = 1;
    public final static int NOISE_MED = 2;
    public final static int NOISE_HIGH = 3;
  }


  public long getNumEndpoints() {
    return smmaJNI.VoiceRecognizerState_getNumEndpoints(swigCPtr, this);
  }

  public long getNumGoodEndpoints() {
    return smmaJNI.VoiceRecognizerState_getNumGoodEndpoints(swigCPtr, this);
  }

  public boolean isDone() {
    return smmaJNI.VoiceRecognizerState_isDone(swigCPtr, this);
  }

  public void setExpectBatchAudio(boolean expectBatchAudio) {
    smmaJNI.VoiceRecognizerState_setExpectBatchAudio(swigCPtr, this, expectBatchAudio);
  }

  public int getQualityCheckLevel() {
    return smmaJNI.VoiceRecognizerState_getQualityCheckLevel(swigCPtr, this);
  }

  public void setQualityCheckLevel(int level) {
    smmaJNI.VoiceRecognizerState_setQualityCheckLevel(swigCPtr, this, level);
  }

  public int getNoiseStatus() {
    return smmaJNI.VoiceRecognizerState_getNoiseStatus(swigCPtr, this);
  }

  /**
   * The static overload converts any status code, while the instance overload reports this state's
   * own status.
   */
  public static String getNoiseStatusString(int status) {
    return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_1(status);
  }

  public String getNoiseStatusString() {
    return smmaJNI.VoiceRecognizerState_getNoiseStatusString__SWIG_0(swigCPtr, this);
  }

  public long[] getEndpoints() {
    return smmaJNI.VoiceRecognizerState_getEndpoints(swigCPtr, this);
  }

  public float getEnergy() {
    return smmaJNI.VoiceRecognizerState_getEnergy(swigCPtr, this);
  }

  @Override
  public int getMaxEnrollments() {
    return smmaJNI.VoiceRecognizerState_getMaxEnrollments(swigCPtr, this);
  }

}
