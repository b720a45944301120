/*
 * Base wrapper for a native recognizer that holds its address and an ownership flag and forwards
 * start, stop and isStarted to native calls. delete frees the native object once, when owned, and
 * zeroes the address, and finalize calls delete.
 */
package com.veldenia.smma;

/**
 * Base Recognizer.
 */
public class Recognizer {
  public transient long pointer;
  public transient boolean swigCMemOwn;

  public Recognizer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    pointer = cPtr;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_Recognizer(pointer);
      }
      pointer = 0;
    }
  }

  public static long getCPtr(Recognizer obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean isStarted() {
    return smmaJNI.Recognizer_isStarted(pointer, this);
  }

  /**
   * Starts the recognizer (see {@link #stop()}).
   */
  public void start() {
    smmaJNI.Recognizer_start(pointer, this);
  }

  /**
   * Stops the recognizer (see {@link #start()}).
   */
  public void stop() {
    smmaJNI.Recognizer_stop(pointer, this);
  }

}
