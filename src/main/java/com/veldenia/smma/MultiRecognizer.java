package com.veldenia.smma;

/**
 * Multi-biometric Recognizer.
 * <p>
 * The base class of {@link MultiAuthenticator} and {@link MultiEnroller}.
 */
public class MultiRecognizer extends Recognizer {
  /**
   * Handle for this level of the hierarchy; Recognizer keeps the base handle in pointer.
   */
  public transient long pointer2;

  public MultiRecognizer(long cPtr, boolean cMemoryOwn) {
    // The constructor receives the derived handle and passes the upcast one to the base class.
    super(smmaJNI.MultiRecognizer_SWIGUpcast(cPtr), cMemoryOwn);
    pointer2 = cPtr;
  }

  /**
   * Whether or not this model can be loaded by this recognizer.
   * @param modelTypes String of the types of biometrics the model must be useable by
   * @param modelPath String of the path to the model on file
   */
  public int canLoad(String[] modelTypes, String modelPath) {
    // The result is an int, not a boolean, so check it against the native return codes rather than
    // zero or one.
    return smmaJNI.MultiRecognizer_canLoad__SWIG_0(pointer2, this, modelTypes, modelPath);
  }

  @Override
  public synchronized void delete() {
    if (pointer2 != 0) {
      // The flag is shared with subclasses; when a subclass has already freed the object, this
      // level only clears pointer2.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiRecognizer(pointer2);
      }
      pointer2 = 0;
    }
    super.delete();
  }

  public static long getCPtr(MultiRecognizer obj) {
    return (obj == null) ? 0 : obj.pointer2;
  }

  /**
   * Gets the model types used to make the enrollments.
   * @param enrollmentPath Path to the enrollments to inspect
   */
  public String[] getEnrollmentModelTypes(String enrollmentPath) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelTypes__SWIG_0(pointer2, this, enrollmentPath);
  }

  /**
   * Gets the versions of the models used to make the enrollments.
   * @param enrollmentPath Path to the Enrollment to inspect
   */
  public String[] getEnrollmentModelVersions(String enrollmentPath) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelVersions__SWIG_0(pointer2, this,
        enrollmentPath);
  }

  /**
   * Gets the features of a particular biometric, or null if none are available.
   */
  public DataContainer getFeatures(int biometricIndex) {
    long cPtr = smmaJNI.MultiRecognizer_getFeatures(pointer2, this, biometricIndex);
    // Null for a 0 handle; a non-null result owns its native container.
    return (cPtr == 0) ? null : new DataContainer(cPtr, true);
  }

  /**
   * Loads models from a path to a model file or folder.
   * @param modelTypes The types of models to load.
   * @param modelFileOrFolder A path to the model file or folder to load.
   */
  public void load(String[] modelTypes, String modelFileOrFolder) {
    smmaJNI.MultiRecognizer_load__SWIG_0(pointer2, this, modelTypes, modelFileOrFolder);
  }

  /**
   * Loads enrollments from a path to an enrollment file or folder.
   * @param enrollmentFileOrFolder A path to the enrollment file or folder to load.
   * @param append Whether or not to append the enrollment to an enrollment that is already loaded.
   */
  public void loadEnrollment(String enrollmentFileOrFolder, boolean append) {
    // When append is false the load may replace enrollments already loaded.
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_0(pointer2, this, enrollmentFileOrFolder, append);
  }

  /**
   * Loads enrollments from a path to an enrollment file or folder.
   * @param enrollmentFileOrFolder A path to the enrollment file or folder to load.
   */
  public void loadEnrollment(String enrollmentFileOrFolder) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_1(pointer2, this, enrollmentFileOrFolder);
  }

  /**
   * Whether or not this model can be loaded by this recognizer.
   * @param modelTypes String of the types of biometrics the model must be useable by
   * @param modelData byte array of the model to check if loadable
   */
  public int canLoad(String[] modelTypes, byte[] modelData) {
    return smmaJNI.MultiRecognizer_canLoad__SWIG_1(pointer2, this, modelTypes, modelData);
  }

  /**
   * Gets the model types used to make the enrollments.
   */
  public String[] getEnrollmentModelTypes(byte[] enrollments) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelTypes__SWIG_1(pointer2, this, enrollments);
  }

  /**
   * Gets the versions of the models used to make the enrollments.
   */
  public String[] getEnrollmentModelVersions(byte[] enrollments) {
    return smmaJNI.MultiRecognizer_getEnrollmentModelVersions__SWIG_1(pointer2, this, enrollments);
  }

  /**
   * Loads models from serialized data.
   */
  public void load(String[] modelTypes, byte[] serializedEnrollment) {
    smmaJNI.MultiRecognizer_load__SWIG_1(pointer2, this, modelTypes, serializedEnrollment);
  }

  /**
   * Loads enrollments from serialized data.
   */
  public void loadEnrollment(byte[] serializedfileFolder) {
    // Serialized variants route to a separate set of native entry points from the path variants.
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_3(pointer2, this, serializedfileFolder);
  }

  /**
   * Loads enrollments from serialized data.
   * @param append Whether or not to append the enrollment to an enrollment that is already loaded.
   */
  public void loadEnrollment(byte[] serializedfileFolder, boolean append) {
    smmaJNI.MultiRecognizer_loadEnrollment__SWIG_2(pointer2, this, serializedfileFolder, append);
  }

  /**
   * Adds a key-value pair to the session metadata.
   */
  public void addMetadata(String key, String value) {
    smmaJNI.MultiRecognizer_addMetadata(pointer2, this, key, value);
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Gets the path to the authentication state.
   */
  public String getAuthStatePath() {
    return smmaJNI.MultiRecognizer_getAuthStatePath(pointer2, this);
  }

  /**
   * Gets the face recognizer state.
   */
  public FaceRecognizerState getFaceRecognizerState() {
    // Non-owning view into state held by this recognizer; do not use it after this recognizer is
    // deleted.
    return new FaceRecognizerState(smmaJNI.MultiRecognizer_getFaceRecognizerState(pointer2, this),
        false);
  }

  /**
   * The model types of the loaded models.
   */
  public String[] getLoadedModelTypes() {
    return smmaJNI.MultiRecognizer_getLoadedModelTypes(pointer2, this);
  }

  /**
   * The versions of the loaded models.
   */
  public String[] getLoadedModelVersions() {
    return smmaJNI.MultiRecognizer_getLoadedModelVersions(pointer2, this);
  }

  /**
   * Gets the log path.
   */
  public String getLogPath() {
    return smmaJNI.MultiRecognizer_getLogPath(pointer2, this);
  }

  public int getModes() {
    return smmaJNI.MultiRecognizer_getModes(pointer2, this);
  }

  /**
   * Maps the modes of processing in this class to plugins.
   */
  public SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t getPlugins() {
    // Non-owning opaque handle; it is only valid while this recognizer lives.
    return new SWIGTYPE_p_std__mapT_sensory__Mode_std__shared_ptrT_sensory__RecognizerPlugin_t_t(
        smmaJNI.MultiRecognizer_getPlugins(pointer2, this), false);
  }

  /**
   * Gets the path of the current session log.
   */
  public String getSessionLogPath() {
    return smmaJNI.MultiRecognizer_getSessionLogPath(pointer2, this);
  }

  /**
   * Gets the session metadata.
   */
  public String getSessionMetadata() {
    return smmaJNI.MultiRecognizer_getSessionMetadata(pointer2, this);
  }

  /**
   * The hardware acceleration setting. See {@link #setUseHardwareAcceleration}.
   */
  public boolean getUseHardwareAcceleration() {
    return smmaJNI.MultiRecognizer_getUseHardwareAcceleration(pointer2, this);
  }

  /**
   * The specific property set for a user.
   */
  public String getUserProperty(String user, String property) {
    return smmaJNI.MultiRecognizer_getUserProperty(pointer2, this, user, property);
  }

  /**
   * Gets the users loaded into the recognizer.
   */
  public String[] getUsers() {
    return smmaJNI.MultiRecognizer_getUsers(pointer2, this);
  }

  /**
   * Gets the voice recognizer state.
   */
  public VoiceRecognizerState getVoiceRecognizerState() {
    // Non-owning, like the face state; its lifetime is bound to this recognizer.
    return new VoiceRecognizerState(smmaJNI.MultiRecognizer_getVoiceRecognizerState(pointer2, this),
        false);
  }

  @Override
  public boolean isStarted() {
    return smmaJNI.MultiRecognizer_isStarted(pointer2, this);
  }

  /**
   * Processes data for a particular biometric.
   */
  public void processData(int biometricIndex, DataContainer myDataContainer) {
    // The container is passed beside its handle so it is not collected during processing.
    smmaJNI.MultiRecognizer_processData(pointer2, this, biometricIndex,
        DataContainer.getCPtr(myDataContainer), myDataContainer);
  }

  /**
   * Sets the path to the authentication state.
   */
  public void setAuthStatePath(String path) {
    smmaJNI.MultiRecognizer_setAuthStatePath(pointer2, this, path);
  }

  /**
   * Sets the log path.
   */
  public void setLogPath(String logDirectory) {
    smmaJNI.MultiRecognizer_setLogPath(pointer2, this, logDirectory);
  }

  /**
   * Sets whether or not hardware acceleration is used.
   */
  public void setUseHardwareAcceleration(boolean useHardwareAcceleration) {
    smmaJNI.MultiRecognizer_setUseHardwareAcceleration(pointer2, this, useHardwareAcceleration);
  }

  @Override
  public void start() {
    smmaJNI.MultiRecognizer_start(pointer2, this);
  }

  @Override
  public void stop() {
    smmaJNI.MultiRecognizer_stop(pointer2, this);
  }

  public boolean usesMode(int mode) {
    return smmaJNI.MultiRecognizer_usesMode(pointer2, this, mode);
  }

}
