/*
 * Wraps a native image descriptor (column and row counts, an int type, a mirror flag and an
 * orientation) in a Java object that holds its address. Each public constructor asks the native
 * side to build one and passes the address on, and the getters and setters forward that address
 * and this object to native calls. delete frees the native object once, only when owned, then runs
 * the DataDescriptor cleanup, and finalize calls delete.
 */
package com.veldenia.smma;

public class ImageDescriptor extends DataDescriptor {
  public transient long pointer;
  /**
   * Whether delete frees the native object; it is cleared before the free, so a second delete
   * cannot free the same object.
   */
  public transient boolean memOwn;

  public ImageDescriptor(long cPtr, boolean cMemoryOwn) {
    // DataDescriptor receives the address converted to its own view, with ownership true whatever
    // cMemoryOwn says.
    super(smmaJNI.ImageDescriptor_SWIGSmartPtrUpcast(cPtr), true);
    memOwn = cMemoryOwn;
    pointer = cPtr;
  }

  @Override
  public synchronized void delete() {
    if (pointer != 0) {
      if (memOwn) {
        memOwn = false;
        smmaJNI.delete_ImageDescriptor(pointer);
      }
      pointer = 0;
    }
    // Runs after this level is zeroed, so the superclass also releases the handle it was given.
    super.delete();
  }

  public ImageDescriptor() {
    this(smmaJNI.new_ImageDescriptor__SWIG_0(), true);
  }

  public ImageDescriptor(int cols, int rows, int sT, boolean mirrored, int orientation) {
    this(smmaJNI.new_ImageDescriptor__SWIG_1(cols, rows, sT, mirrored, orientation), true);
  }

  public ImageDescriptor(int cols, int rows, int sT, boolean mirrored) {
    this(smmaJNI.new_ImageDescriptor__SWIG_2(cols, rows, sT, mirrored), true);
  }

  public ImageDescriptor(int cols, int rows, int sT) {
    this(smmaJNI.new_ImageDescriptor__SWIG_3(cols, rows, sT), true);
  }

  public ImageDescriptor(int cols, int rows) {
    this(smmaJNI.new_ImageDescriptor__SWIG_4(cols, rows), true);
  }

  public ImageDescriptor(ImageDescriptor other) {
    this(smmaJNI.new_ImageDescriptor__SWIG_5(ImageDescriptor.getCPtr(other), other), true);
  }

  public static long getCPtr(ImageDescriptor obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getCols() {
    return smmaJNI.ImageDescriptor_getCols(pointer, this);
  }

  public boolean getMirror() {
    return smmaJNI.ImageDescriptor_getMirror(pointer, this);
  }

  public int getOrientation() {
    return smmaJNI.ImageDescriptor_getOrientation(pointer, this);
  }

  public int getRows() {
    return smmaJNI.ImageDescriptor_getRows(pointer, this);
  }

  public int getType() {
    return smmaJNI.ImageDescriptor_getType(pointer, this);
  }

  public void setCols(int cols) {
    smmaJNI.ImageDescriptor_setCols(pointer, this, cols);
  }

  public void setImageType(int imgType) {
    smmaJNI.ImageDescriptor_setImageType(pointer, this, imgType);
  }

  public void setMirror(boolean mirror) {
    smmaJNI.ImageDescriptor_setMirror(pointer, this, mirror);
  }

  public void setOrientation(int orientation) {
    smmaJNI.ImageDescriptor_setOrientation(pointer, this, orientation);
  }

  public void setRows(int rows) {
    smmaJNI.ImageDescriptor_setRows(pointer, this, rows);
  }

}
