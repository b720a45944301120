/*
 * Wraps one metadata object reached through smmaJNI by a pointer value and an ownership flag. The
 * two public constructors create the object through smmaJNI and take ownership, delete frees it at
 * most once, and finalize calls delete.
 */
package com.veldenia.smma;

/** @brief Source Metadata description, identified by a tag
 */
public class SourceMetadata {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public SourceMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SourceMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing, and the pointer is zeroed after, so a repeated call
        // such as finalize after an explicit delete does nothing.
        swigCMemOwn = false;
        smmaJNI.delete_SourceMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SourceMetadata(String tag) {
    this(smmaJNI.new_SourceMetadata__SWIG_0(tag), true);
  }

  public SourceMetadata() {
    this(smmaJNI.new_SourceMetadata__SWIG_1(), true);
  }

  public String getTag() {
    return smmaJNI.SourceMetadata_getTag(swigCPtr, this);
  }

  @Override
  public String toString() {
    return smmaJNI.SourceMetadata_toString(swigCPtr, this);
  }

}
