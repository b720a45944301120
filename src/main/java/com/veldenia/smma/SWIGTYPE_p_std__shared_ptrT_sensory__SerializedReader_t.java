/*
 * Opaque holder for a native address, read through getCPtr by one MultiAuthenticator.load
 * overload; it never frees the address, and null maps to 0.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t {
  public transient long pointer;

  public SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t(long cPtr, boolean futureUse) {
    pointer = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t() {
    pointer = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

}
