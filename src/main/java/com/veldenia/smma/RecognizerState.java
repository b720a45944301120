/*
 * Wraps a native recognizer state by address and exposes only its maximum enrollment count. delete
 * frees the native object once, when owned, and zeroes the address, and finalize calls delete.
 */
package com.veldenia.smma;

public class RecognizerState {
  public transient long pointer;
  public transient boolean swigCMemOwn;

  public RecognizerState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    pointer = cPtr;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_RecognizerState(pointer);
      }
      pointer = 0;
    }
  }

  public static long getCPtr(RecognizerState obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getMaxEnrollments() {
    return smmaJNI.RecognizerState_getMaxEnrollments(pointer, this);
  }

}
