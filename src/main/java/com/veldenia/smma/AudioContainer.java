/*
 * Wraps a native audio buffer that is also a DataContainer. The constructor asks smmaJNI for the
 * base address of cPtr and passes it to the superclass, while this class keeps the audio address
 * in swigCPtr2. Audio methods use swigCPtr2, and inherited data methods use the base address.
 * delete() releases the audio address first and then the base one.
 */
package com.veldenia.smma;

public class AudioContainer extends DataContainer {
  public transient long swigCPtr2;
  public transient boolean swigCMemOwn2;

  public AudioContainer(long cPtr, boolean cMemoryOwn) {
    // The base part is always built as owning, whatever cMemoryOwn is; only swigCMemOwn2 follows
    // the caller's flag.
    super(smmaJNI.AudioContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn2 = cMemoryOwn;
    swigCPtr2 = cPtr;
  }

  public AudioContainer copy(long length) {
    long cPtr = smmaJNI.AudioContainer_copy__SWIG_0(swigCPtr2, this, length);
    // A native result of 0 becomes null, not a wrapper around nothing. A non-zero copy is owned by
    // the new wrapper.
    return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr2 != 0) {
      if (swigCMemOwn2) {
        swigCMemOwn2 = false;
        smmaJNI.delete_AudioContainer(swigCPtr2);
      }
      swigCPtr2 = 0;
    }
    super.delete();
  }

  public AudioDescriptor getAudioDescriptor() {
    long cPtr = smmaJNI.AudioContainer_getAudioDescriptor(swigCPtr2, this);
    return (cPtr == 0) ? null : new AudioDescriptor(cPtr, true);
  }

  public AudioContainer copy() {
    long cPtr = smmaJNI.AudioContainer_copy__SWIG_1(swigCPtr2, this);
    return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
  }

  /**
   * Returns the audio address swigCPtr2, which is not the base address DataContainer.getCPtr
   * returns for the same object.
   */
  public static long getCPtr(AudioContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr2;
  }

  @Override
  public void finalize() {
    delete();
  }

  public long getLengthInMS() {
    return smmaJNI.AudioContainer_getLengthInMS(swigCPtr2, this);
  }

}
