/*
 * Exposes a native image routine in two static forms, each taking raw addresses for a video source
 * and an image container plus a frame index and a sample rate. One form also takes an output file
 * name and returns nothing. The other returns an owning ImageContainer, or null when the native
 * call gives 0. Instances only hold a native address and free it once when owned.
 */
package com.veldenia.smma;

public class ImageUtils {
  public transient long pointer;
  public transient boolean swigCMemOwn;

  public ImageUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    pointer = cPtr;
  }

  public static void makeCenterGradientImage(long videoSourceProvider,
      long imgContainer, int frameIndex, int sampleRate, String outputFn) {
    smmaJNI.ImageUtils_makeCenterGradientImage__SWIG_0(videoSourceProvider, imgContainer,
        frameIndex, sampleRate, outputFn);
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_ImageUtils(pointer);
      }
      pointer = 0;
    }
  }

  public static ImageContainer makeCenterGradientImage(long videoSourceProvider,
      long imgContainer, int frameIndex, int sampleRate) {
    long cPtr = smmaJNI.ImageUtils_makeCenterGradientImage__SWIG_1(videoSourceProvider,
        imgContainer, frameIndex, sampleRate);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public static long getCPtr(ImageUtils obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

  @Override
  public void finalize() {
    delete();
  }

}
