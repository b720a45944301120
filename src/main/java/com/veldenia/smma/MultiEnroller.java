package com.veldenia.smma;

/**
 * Multi-biometric Enroller.
 * <p>
 * Biometrics are addressed by their index.
 */
public class MultiEnroller extends MultiRecognizer {
  /**
   * Handle of the enroller type; its base classes hold their own upcast handles.
   */
  public transient long pointer4;

  public MultiEnroller() {
    this(smmaJNI.new_MultiEnroller(), true);
  }

  public MultiEnroller(long cPtr, boolean cMemoryOwn) {
    // Ownership is recorded once, in swigCMemOwn, which all levels share.
    super(smmaJNI.MultiEnroller_SWIGUpcast(cPtr), cMemoryOwn);
    pointer4 = cPtr;
  }

  @Override
  public synchronized void delete() {
    if (pointer4 != 0) {
      // Whichever level sees the flag first frees the native object; the others only zero their
      // handles.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_MultiEnroller(pointer4);
      }
      pointer4 = 0;
    }
    // Continues up the chain so pointer2 and pointer are cleared too.
    super.delete();
  }

  public static long getCPtr(MultiEnroller obj) {
    return (obj == null) ? 0 : obj.pointer4;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Adapts the enrollment of a user for a particular biometric.
   */
  public void adapt(int biometricIndex, String processorUser, AdaptationData curAdaptation) {
    // The wrapper is passed alongside its handle so curAdaptation stays reachable during the
    // native call.
    smmaJNI.MultiEnroller_adapt(pointer4, this, biometricIndex, processorUser,
        AdaptationData.getCPtr(curAdaptation), curAdaptation);
  }

  /**
   * Whether or not the enrollment can be adapted for a particular user and biometric.
   */
  public boolean canAdapt(int biometricIndex, String user, AdaptationData curAdaptation) {
    // Same reachability rule as adapt; call this before adapt to check support for the user and
    // biometric.
    return smmaJNI.MultiEnroller_canAdapt(pointer4, this, biometricIndex, user,
        AdaptationData.getCPtr(curAdaptation), curAdaptation);
  }

  /**
   * Deletes an enrollment file of a user.
   * @param user The user to delete the file from
   * @param filename The enrollment file to delete
   */
  public void deleteEnrollmentFile(int biometricIndex, String user, String filename) {
    smmaJNI.MultiEnroller_deleteEnrollmentFile(pointer4, this, biometricIndex, user, filename);
  }

  /**
   * Gets the current user.
   */
  public String getCurrUser() {
    return smmaJNI.MultiEnroller_getCurrUser(pointer4, this);
  }

  /**
   * The enrollment byte-data.
   */
  public byte[] getEnrollment() {
    return smmaJNI.MultiEnroller_getEnrollment(pointer4, this);
  }

  /**
   * Gets the byte-data of some enrollment file associated with a particular user and biometric.
   */
  public byte[] getEnrollmentFile(int biometricIndex, String user, String path) {
    return smmaJNI.MultiEnroller_getEnrollmentFile(pointer4, this, biometricIndex, user, path);
  }

  /**
   * Gets the enrollment file names associated with a particular user and biometric.
   */
  public String[] getEnrollmentFilenames(int biometricIndex, String user) {
    return smmaJNI.MultiEnroller_getEnrollmentFilenames(pointer4, this, biometricIndex, user);
  }

  /**
   * The enrollment media byte-data.
   */
  public byte[] getMedia() {
    return smmaJNI.MultiEnroller_getMedia(pointer4, this);
  }

  /**
   * Whether or not the enrollment is done.
   */
  public boolean isEnrollmentDone() {
    return smmaJNI.MultiEnroller_isEnrollmentDone(pointer4, this);
  }

  /**
   * Loads byte-serialized enrollment media.
   */
  public void loadMedia(byte[] media) {
    // Byte and path overloads of loadMedia map to different native entry points.
    smmaJNI.MultiEnroller_loadMedia__SWIG_1(pointer4, this, media);
  }

  /**
   * Loads enrollment media from a file.
   */
  public void loadMedia(String media) {
    smmaJNI.MultiEnroller_loadMedia__SWIG_0(pointer4, this, media);
  }

  /**
   * Regenerates the enrollment from the given data.
   * @return The byte data of the new enrollment.
   */
  public byte[] regenerate(String[] nodesToRemove, byte[] enrollmentToSplice, byte[] media,
      String configParams) {
    // configParams is the only difference from the three-argument byte overload.
    return smmaJNI.MultiEnroller_regenerate__SWIG_2(pointer4, this, nodesToRemove,
        enrollmentToSplice, media, configParams);
  }

  /**
   * Regenerates the enrollment from the given data.
   * @return The byte data of the new enrollment.
   */
  public byte[] regenerate(String[] nodesToRemove, byte[] enrollmentToSplice, byte[] media) {
    return smmaJNI.MultiEnroller_regenerate__SWIG_3(pointer4, this, nodesToRemove,
        enrollmentToSplice, media);
  }

  /**
   * Regenerates the enrollment from files on disk.
   * @see #regenerate(String[],byte[],byte[])
   */
  public void regenerate(String[] nodesToRemove, String pathToUser, String enrollmentToSplice,
      String configParams) {
    // The file overloads return nothing; results go to the given path instead of being returned as
    // bytes.
    smmaJNI.MultiEnroller_regenerate__SWIG_0(pointer4, this, nodesToRemove, pathToUser,
        enrollmentToSplice, configParams);
  }

  /**
   * Regenerates the enrollment from files on disk.
   * @see #regenerate(String[],byte[],byte[])
   */
  public void regenerate(String[] nodesToRemove, String outputPath, String enrollmentToSplice) {
    // Here the second argument is named an output path, while the four-argument form names it a
    // path to the user.
    smmaJNI.MultiEnroller_regenerate__SWIG_1(pointer4, this, nodesToRemove, outputPath,
        enrollmentToSplice);
  }

  /**
   * Saves the enrollment under the given path.
   */
  public void save(String path) {
    smmaJNI.MultiEnroller_save(pointer4, this, path);
  }

  /**
   * Saves the enrollment media under the given path.
   */
  public void saveMedia(String path) {
    smmaJNI.MultiEnroller_saveMedia(pointer4, this, path);
  }

  /**
   * Sets the current user.
   */
  public void setCurrUser(String processorUser) {
    smmaJNI.MultiEnroller_setCurrUser(pointer4, this, processorUser);
  }

  /**
   * Sets a particular property associated with the enrollment.
   */
  public void setUserProperty(String key, String property, String value) {
    smmaJNI.MultiEnroller_setUserProperty(pointer4, this, key, property, value);
  }

  @Override
  public void start() {
    // Overrides dispatch through pointer4, so calls reach the enroller's own native start and
    // stop.
    smmaJNI.MultiEnroller_start(pointer4, this);
  }

  @Override
  public void stop() {
    smmaJNI.MultiEnroller_stop(pointer4, this);
  }

  /**
   * Unenrolls the given user.
   */
  public void unEnrollUser(String processorUser) {
    smmaJNI.MultiEnroller_unEnrollUser(pointer4, this, processorUser);
  }

}
