/*
 * Base wrapper for native data buffers: it gives the raw bytes, their size, a millisecond
 * timestamp, the data's descriptor and its source metadata. AudioContainer and ImageContainer pass
 * an upcast address into this constructor and keep their own address beside it. delete() here
 * releases only the base address.
 */
package com.veldenia.smma;

public class DataContainer {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DataContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_DataContainer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DataDescriptor getDataDescriptor() {
    long cPtr = smmaJNI.DataContainer_getDataDescriptor(swigCPtr, this);
    // An address of 0 gives null; any other address gives a descriptor wrapper that owns its
    // native object.
    return (cPtr == 0) ? null : new DataDescriptor(cPtr, true);
  }

  public static long getCPtr(DataContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public byte[] getData() {
    return smmaJNI.DataContainer_getData(swigCPtr, this);
  }

  public long getDataSize() {
    return smmaJNI.DataContainer_getDataSize(swigCPtr, this);
  }

  public SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t getSourceMetadata() {
    // Unlike getDataDescriptor, there is no check for 0 here: the result is always wrapped, with
    // the ownership flag set to true.
    return new SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t(smmaJNI.DataContainer_getSourceMetadata(swigCPtr, this), true);
  }

  public long getTimestampMS() {
    return smmaJNI.DataContainer_getTimestampMS(swigCPtr, this);
  }

}
