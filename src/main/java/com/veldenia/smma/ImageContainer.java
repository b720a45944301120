/*
 * The image counterpart of AudioContainer: the native image buffer keeps its address in swigCPtr4,
 * while the upcast base address goes to DataContainer, always as owning. It adds the image
 * descriptor and full or length-limited copies. delete() frees the image-level object first and
 * then the base.
 */
package com.veldenia.smma;

public class ImageContainer extends DataContainer {
  public transient long swigCPtr4;
  public transient boolean swigCMemOwn4;

  public ImageContainer(long cPtr, boolean cMemoryOwn) {
    super(smmaJNI.ImageContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn4 = cMemoryOwn;
    swigCPtr4 = cPtr;
  }

  /**
   * Returns null when the native copy gives address 0; a non-zero copy is owned by the new
   * wrapper.
   */
  public ImageContainer copy(long length) {
    long cPtr = smmaJNI.ImageContainer_copy__SWIG_0(swigCPtr4, this, length);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr4 != 0) {
      if (swigCMemOwn4) {
        swigCMemOwn4 = false;
        smmaJNI.delete_ImageContainer(swigCPtr4);
      }
      swigCPtr4 = 0;
    }
    super.delete();
  }

  public ImageDescriptor getImageDescriptor() {
    long cPtr = smmaJNI.ImageContainer_getImageDescriptor(swigCPtr4, this);
    return (cPtr == 0) ? null : new ImageDescriptor(cPtr, true);
  }

  public ImageContainer copy() {
    long cPtr = smmaJNI.ImageContainer_copy__SWIG_1(swigCPtr4, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  /**
   * Gives the image-level address, which differs from what DataContainer.getCPtr returns for the
   * same object.
   */
  public static long getCPtr(ImageContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr4;
  }

  @Override
  public void finalize() {
    delete();
  }

}
