/*
 * Opaque holder for a native address; the no-argument constructor leaves it 0, nothing here frees
 * it, and getCPtr returns it, or 0 for null.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t {
  public transient long pointer;

  public SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t(long cPtr, boolean futureUse) {
    pointer = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t() {
    pointer = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

}
