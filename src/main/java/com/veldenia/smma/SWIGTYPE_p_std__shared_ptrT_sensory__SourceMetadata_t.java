/*
 * Opaque holder for a native address with no operations of its own; the constructor ignores its
 * second argument, and getCPtr maps null to 0.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t {
  public transient long pointer;

  public SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t(long cPtr, boolean futureUse) {
    pointer = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t() {
    pointer = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_sensory__SourceMetadata_t obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

}
