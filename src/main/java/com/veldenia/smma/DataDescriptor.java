/*
 * Base wrapper for a native data-format descriptor that is created either empty or as a copy of
 * another. It has no accessors of its own; AudioDescriptor adds the audio fields on top of it.
 */
package com.veldenia.smma;

public class DataDescriptor {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DataDescriptor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataDescriptor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DataDescriptor() {
    this(smmaJNI.new_DataDescriptor__SWIG_0(), true);
  }

  public DataDescriptor(DataDescriptor other) {
    // getCPtr maps a null other to address 0 before the native copy constructor runs.
    this(smmaJNI.new_DataDescriptor__SWIG_1(DataDescriptor.getCPtr(other), other), true);
  }

  public static long getCPtr(DataDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

}
