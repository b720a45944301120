/*
 * Holds a pointer in the public swigCPtr with no ownership flag; getCPtr returns 0 for a null
 * object and the stored value otherwise.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__Mode_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_sensory__Mode_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_sensory__Mode_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__Mode_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
