/*
 * Keeps a bare pointer value as a long without owning it, so there is no delete or finalize step.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__LivenessType_t {
  public transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_sensory__LivenessType_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_sensory__LivenessType_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__LivenessType_t obj) {
    // A null wrapper yields 0 here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
