/*
 * Opaque holder for a native address with no operations; getCPtr returns it, or 0 for a null
 * holder.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_TOFSourceMetadataPtr {
  public transient long pointer;

  public SWIGTYPE_p_TOFSourceMetadataPtr(long cPtr, boolean futureUse) {
    pointer = cPtr;
  }

  public SWIGTYPE_p_TOFSourceMetadataPtr() {
    pointer = 0;
  }

  public static long getCPtr(SWIGTYPE_p_TOFSourceMetadataPtr obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

}
