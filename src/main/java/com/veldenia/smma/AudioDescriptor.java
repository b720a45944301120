/*
 * Describes an audio format (sample rate, sample size and channel count) held in a native object,
 * and converts between milliseconds and data offsets for that format. Like AudioContainer, it
 * keeps its own address in swigCPtr3 and passes an upcast address to DataDescriptor, so it can be
 * used wherever a DataDescriptor is expected. The getters and setters read and write the native
 * fields directly, and both conversions are computed natively.
 */
package com.veldenia.smma;

public class AudioDescriptor extends DataDescriptor {
  public transient long swigCPtr3;
  public transient boolean swigCMemOwn3;

  public AudioDescriptor(long cPtr, boolean cMemoryOwn) {
    // As in AudioContainer, the base part is always built as owning; only swigCMemOwn3 follows
    // cMemoryOwn.
    super(smmaJNI.AudioDescriptor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn3 = cMemoryOwn;
    swigCPtr3 = cPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr3 != 0) {
      if (swigCMemOwn3) {
        swigCMemOwn3 = false;
        smmaJNI.delete_AudioDescriptor(swigCPtr3);
      }
      swigCPtr3 = 0;
    }
    super.delete();
  }

  public AudioDescriptor() {
    this(smmaJNI.new_AudioDescriptor__SWIG_0(), true);
  }

  public AudioDescriptor(int sampleRate, long sampleSize, int numChannels) {
    this(smmaJNI.new_AudioDescriptor__SWIG_1(sampleRate, sampleSize, numChannels), true);
  }

  /**
   * Copy constructor: getCPtr turns a null other into address 0 before the native copy is made,
   * and other itself is passed along as well.
   */
  public AudioDescriptor(AudioDescriptor other) {
    this(smmaJNI.new_AudioDescriptor__SWIG_2(AudioDescriptor.getCPtr(other), other), true);
  }

  public static long getCPtr(AudioDescriptor obj) {
    return (obj == null) ? 0 : obj.swigCPtr3;
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getNumChannels() {
    return smmaJNI.AudioDescriptor_getNumChannels(swigCPtr3, this);
  }

  public int getSampleRate() {
    return smmaJNI.AudioDescriptor_getSampleRate(swigCPtr3, this);
  }

  public long getSampleSize() {
    return smmaJNI.AudioDescriptor_getSampleSize(swigCPtr3, this);
  }

  public boolean isInitialized() {
    return smmaJNI.AudioDescriptor_isInitialized(swigCPtr3, this);
  }

  /**
   * The two conversions are inverse directions of the same mapping, both taking and returning
   * long, and both are computed from the native rate, size and channel fields.
   */
  public long millisecondsToOffset(long milliseconds) {
    return smmaJNI.AudioDescriptor_millisecondsToOffset(swigCPtr3, this, milliseconds);
  }

  public long offsetToMilliseconds(long offset) {
    return smmaJNI.AudioDescriptor_offsetToMilliseconds(swigCPtr3, this, offset);
  }

  public void setNumChannels(int numChannels) {
    smmaJNI.AudioDescriptor_setNumChannels(swigCPtr3, this, numChannels);
  }

  public void setSampleRate(int sampleRate) {
    smmaJNI.AudioDescriptor_setSampleRate(swigCPtr3, this, sampleRate);
  }

  public void setSampleSize(long sampleSize) {
    smmaJNI.AudioDescriptor_setSampleSize(swigCPtr3, this, sampleSize);
  }

}
