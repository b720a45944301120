/*
 * Wraps a container of several images reached through smmaJNI, and is itself an ImageContainer
 * built from an upcast of the same pointer. makeTOFContainer builds one from four images, a
 * timestamp and metadata. Each getter returns a new ImageContainer that owns its pointer, or null
 * when smmaJNI returns 0. delete releases this class's pointer before the base part's.
 */
package com.veldenia.smma;

/** @brief  ToF Container class allows to keep different types of ToF images inside one container. This class extends the ImageContainer class.
 */
public class TOFContainer extends ImageContainer {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public TOFContainer(long cPtr, boolean cMemoryOwn) {
    // The base part is always marked as owner of the upcast pointer, whatever cMemoryOwn says.
    super(smmaJNI.TOFContainer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TOFContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first stops a second delete or a later finalize from freeing again,
        // and the base delete below runs in every case.
        swigCMemOwn = false;
        smmaJNI.delete_TOFContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static TOFContainer makeTOFContainer(long tsMillis, ImageContainer ir, ImageContainer irClip, ImageContainer distance, ImageContainer confidence, SWIGTYPE_p_TOFSourceMetadataPtr metadata) {
    // Null arguments pass as pointer 0 through getCPtr. Each image travels with its pointer, but
    // the metadata goes only as a pointer.
    long cPtr = smmaJNI.TOFContainer_makeTOFContainer(tsMillis, ImageContainer.getCPtr(ir), ir, ImageContainer.getCPtr(irClip), irClip, ImageContainer.getCPtr(distance), distance, ImageContainer.getCPtr(confidence), confidence, SWIGTYPE_p_TOFSourceMetadataPtr.getCPtr(metadata));
    return (cPtr == 0) ? null : new TOFContainer(cPtr, true);
  }

  public static String[] getImageNames() {
    return smmaJNI.TOFContainer_getImageNames();
  }

  public ImageContainer getImage(String imageName, boolean createOnNull) {
    // createOnNull goes to smmaJNI unchanged; whatever it decides, a 0 result becomes null.
    long cPtr = smmaJNI.TOFContainer_getImage(swigCPtr, this, imageName, createOnNull);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getDepth(float scaleFactor) {
    // This is the scaled overload; getDepth() with no argument calls a separate smmaJNI entry.
    long cPtr = smmaJNI.TOFContainer_getDepth__SWIG_0(swigCPtr, this, scaleFactor);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getIr(boolean createOnNull) {
    long cPtr = smmaJNI.TOFContainer_getIr(swigCPtr, this, createOnNull);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getIr8(boolean createOnNull) {
    long cPtr = smmaJNI.TOFContainer_getIr8(swigCPtr, this, createOnNull);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getConf() {
    long cPtr = smmaJNI.TOFContainer_getConf(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getNoise() {
    long cPtr = smmaJNI.TOFContainer_getNoise(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getPreview() {
    long cPtr = smmaJNI.TOFContainer_getPreview(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

  public ImageContainer getDepth() {
    long cPtr = smmaJNI.TOFContainer_getDepth__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
  }

}
