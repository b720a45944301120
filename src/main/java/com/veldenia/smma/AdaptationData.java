/*
 * Holds a native adaptation result: getMedia returns the media for one int mode as a byte array,
 * and getModes reports the modes as a single int. delete() frees the native object at most once,
 * the same way as the other wrappers.
 */
package com.veldenia.smma;

public class AdaptationData {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AdaptationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AdaptationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static long getCPtr(AdaptationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public byte[] getMedia(int mode) {
    return smmaJNI.AdaptationData_getMedia(swigCPtr, this, mode);
  }

  public int getModes() {
    return smmaJNI.AdaptationData_getModes(swigCPtr, this);
  }

}
