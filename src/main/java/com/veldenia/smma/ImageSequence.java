/*
 * Wraps a native image sequence that is read through hasNext, peek and next, each forwarding the
 * stored address to native code. peek and next wrap a non-zero result in an owning ImageContainer
 * and return null for 0. delete frees the native sequence once, when owned, and finalize calls it.
 */
package com.veldenia.smma;

public class ImageSequence {
  public transient long pointer;
  public transient boolean memOwn;

  public ImageSequence(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    pointer = cPtr;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (memOwn) {
        memOwn = false;
        smmaJNI.delete_ImageSequence(pointer);
      }
      pointer = 0;
    }
  }

  public ImageContainer next() {
    long cPtr = smmaJNI.ImageSequence_next(pointer, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer peek() {
    long cPtr = smmaJNI.ImageSequence_peek(pointer, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public static long getCPtr(ImageSequence obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean hasNext() {
    return smmaJNI.ImageSequence_hasNext(pointer, this);
  }

}
