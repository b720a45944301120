/*
 * Opaque holder for a native address, as returned by MultiRecognizer.getPlugins; it offers no
 * operations and never frees the address, and getCPtr returns it, or 0 for null.
 */
package com.veldenia.smma;

public class SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t {
  public transient long pointer;

  public SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t(
      long cPtr, boolean futureUse) {
    pointer = cPtr;
  }

  public SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t() {
    pointer = 0;
  }

  public static long
      getCPtr(SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t obj) {
    return (obj == null) ? 0 : obj.pointer;
  }

}
