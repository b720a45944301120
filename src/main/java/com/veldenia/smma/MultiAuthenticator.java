package com.veldenia.smma;

/**
 * Multi-biometric Authenticator.
 * <p>
 * Biometrics are addressed by their index.
 */
public class MultiAuthenticator extends MultiRecognizer {
  /**
   * Handle of this most-derived type; each level of the hierarchy keeps its own upcast handle.
   */
  public transient long pointer3;

  public MultiAuthenticator(long cPtr, boolean cMemoryOwn) {
    // Shares the cMemoryOwn flag with the base classes through swigCMemOwn.
    super(smmaJNI.MultiAuthenticator_SWIGUpcast(cPtr), cMemoryOwn);
    pointer3 = cPtr;
  }

  @Override
  public synchronized void delete() {
    if (pointer3 != 0) {
      // The first level to see swigCMemOwn frees the native object and clears the flag, so the
      // bases skip their own native delete and only zero their handles.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiAuthenticator(pointer3);
      }
      pointer3 = 0;
    }
    // Always runs so the base handles are zeroed as well.
    super.delete();
  }

  public MultiAuthenticator() {
    this(smmaJNI.new_MultiAuthenticator(), true);
  }

  public static long getCPtr(MultiAuthenticator obj) {
    return (obj == null) ? 0 : obj.pointer3;
  }

  @Override
  public void finalize() {
    delete();
  }

  public AdaptationData getAdaptationData() {
    long cPtr = smmaJNI.MultiAuthenticator_getAdaptationData(pointer3, this);
    // Null when there is no adaptation data; otherwise the returned wrapper owns its copy.
    return (cPtr == 0) ? null : new AdaptationData(cPtr, true);
  }

  /**
   * Gets the combination method used when combining all the biometrics.
   */
  public int getCombinationMethod() {
    return smmaJNI.MultiAuthenticator_getCombinationMethod(pointer3, this);
  }

  /**
   * Gets the authentication result, or null if none is available.
   */
  public AuthenticationResult getAuthenticationResult() {
    long cPtr = smmaJNI.MultiAuthenticator_getAuthenticationResult(pointer3, this);
    // Check hasAuthenticationResult first or handle null here.
    return (cPtr == 0) ? null : new AuthenticationResult(cPtr, true);
  }

  /**
   * Gets the FAR of a particular biometric.
   */
  public float getSecurityFAR(int biometricIndex) {
    return smmaJNI.MultiAuthenticator_getSecurityFAR(pointer3, this, biometricIndex);
  }

  /**
   * Gets the FRR of a particular biometric.
   */
  public float getSecurityFRR(int biometricIndex) {
    return smmaJNI.MultiAuthenticator_getSecurityFRR(pointer3, this, biometricIndex);
  }

  public boolean hasAuthenticationResult() {
    return smmaJNI.MultiAuthenticator_hasAuthenticationResult(pointer3, this);
  }

  /**
   * The reader's handle is passed without the wrapper itself, so the caller must keep modelReader
   * alive until the call returns.
   */
  public void load(String[] modelTypes, SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t modelReader) {
    smmaJNI.MultiAuthenticator_load__SWIG_0(pointer3, this, modelTypes,
        SWIGTYPE_p_std__shared_ptrT_sensory__SerializedReader_t.getCPtr(modelReader));
  }

  @Override
  public void load(String[] modelTypes, byte[] serializedBytes) {
    smmaJNI.MultiAuthenticator_load__SWIG_1(pointer3, this, modelTypes, serializedBytes);
  }

  @Override
  public void load(String[] modelTypes, String modelPath) {
    smmaJNI.MultiAuthenticator_load__SWIG_2(pointer3, this, modelTypes, modelPath);
  }

  /**
   * Sets the combination method used when combining all the biometrics.
   */
  public void setCombinationMethod(int combinationMethod) {
    smmaJNI.MultiAuthenticator_setCombinationMethod(pointer3, this, combinationMethod);
  }

  /**
   * Sets the FAR of a particular biometric.
   */
  public void setSecurityFAR(int biometricIndex, float far) {
    smmaJNI.MultiAuthenticator_setSecurityFAR(pointer3, this, biometricIndex, far);
  }

  /**
   * Sets the FRR of a particular biometric.
   */
  public void setSecurityFRR(int biometricIndex, float frr) {
    smmaJNI.MultiAuthenticator_setSecurityFRR(pointer3, this, biometricIndex, frr);
  }

  /**
   * Sets the security level of a particular biometric.
   */
  public void setSecurityLevel(int biometricIndex, int level) {
    // Applies to one biometric; the overload below takes only a level.
    smmaJNI.MultiAuthenticator_setSecurityLevel__SWIG_1(pointer3, this, biometricIndex, level);
  }

  public void setSecurityLevel(int level) {
    smmaJNI.MultiAuthenticator_setSecurityLevel__SWIG_0(pointer3, this, level);
  }

  @Override
  public void stop() {
    smmaJNI.MultiAuthenticator_stop(pointer3, this);
  }

}
