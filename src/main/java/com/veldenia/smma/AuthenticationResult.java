/*
 * Exposes a native authentication result: the user it is for, the modes it covers, each mode's
 * score, authenticity and require-all validity, and the lowest score and all-valid summary across
 * modes. Each getter passes swigCPtr to smmaJNI. The per-mode getters take an int mode, the same
 * type that getModes() lists. toString() is answered by native code, so its text comes from there.
 */
package com.veldenia.smma;

public class AuthenticationResult {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AuthenticationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Frees only when this wrapper owns the result. The flag is cleared first, so a later finalize()
   * does not free it again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AuthenticationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static long getCPtr(AuthenticationResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean getAllModesValid() {
    return smmaJNI.AuthenticationResult_getAllModesValid(swigCPtr, this);
  }

  public boolean getIsAuthentic(int mode) {
    return smmaJNI.AuthenticationResult_getIsAuthentic(swigCPtr, this, mode);
  }

  public boolean getIsValidForRequireAll(int mode) {
    return smmaJNI.AuthenticationResult_getIsValidForRequireAll(swigCPtr, this, mode);
  }

  public float getMinModeScore() {
    return smmaJNI.AuthenticationResult_getMinModeScore(swigCPtr, this);
  }

  public int[] getModes() {
    return smmaJNI.AuthenticationResult_getModes(swigCPtr, this);
  }

  public float getScore(int mode) {
    return smmaJNI.AuthenticationResult_getScore(swigCPtr, this, mode);
  }

  public String getUser() {
    return smmaJNI.AuthenticationResult_getUser(swigCPtr, this);
  }

  @Override
  public String toString() {
    return smmaJNI.AuthenticationResult_toString(swigCPtr, this);
  }

}
