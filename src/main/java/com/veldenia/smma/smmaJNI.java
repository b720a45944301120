/*
 * Declares the Java side of a JNI bridge into a native face, voice and liveness library. Every
 * member is a static native method with no Java body, so calling any of them before the native
 * library is loaded throws UnsatisfiedLinkError. Native objects travel through Java as long
 * handles. Instance-style calls take the handle first and the owning Java wrapper second. Many
 * long results are new handles for a wrapper to adopt, though some are plain counts or lengths.
 * The delete_ entries release handles, and the SWIGUpcast and SWIGSmartPtrUpcast entries convert a
 * handle to its base type.
 */
package com.veldenia.smma;

import android.content.res.AssetManager;

/**
 * Holds no fields and no instance members. The classes named in the parameter types, such as
 * FaceRecognizerState and DataContainer, are the Java wrappers whose handles these methods read.
 */
public class smmaJNI {
  /**
   * Takes only the bare handle, with no wrapper argument, so it can run while the wrapper is being
   * torn down. After it returns, that handle value must not be passed to any other method here.
   * The same holds for every other delete_ entry in this class.
   */
  public final static native void delete_FaceRecognizerState(long jarg1);
  /**
   * Passing jarg1_ next to jarg1 keeps a local reference to the wrapper for the whole native call.
   * Any cleanup tied to that wrapper therefore cannot free the native object while native code is
   * still using jarg1. Every entry that takes a wrapper argument follows this same pairing.
   */
  public final static native boolean FaceRecognizerState_isDone(long jarg1, FaceRecognizerState jarg1_);
  public final static native void FaceRecognizerState_setEyesOpenSecurityLevel(long jarg1, FaceRecognizerState jarg1_, int jarg2);
  public final static native int FaceRecognizerState_getEyesOpenSecurityLevel(long jarg1, FaceRecognizerState jarg1_);
  public final static native void FaceRecognizerState_setInitialSkipFrames(long jarg1, FaceRecognizerState jarg1_, int jarg2);
  public final static native int FaceRecognizerState_getInitialSkipFrames(long jarg1, FaceRecognizerState jarg1_);
  /**
   * The two overloads differ only by the trailing int. The numbered suffix gives each overload its
   * own short JNI symbol name, so pick the suffix whose parameter list matches the values you
   * have.
   */
  public final static native void FaceRecognizerState_setLivenessType__SWIG_0(long jarg1, FaceRecognizerState jarg1_, int jarg2, int jarg3);
  public final static native void FaceRecognizerState_setLivenessType__SWIG_1(long jarg1, FaceRecognizerState jarg1_, int jarg2);
  public final static native int FaceRecognizerState_getLivenessType(long jarg1, FaceRecognizerState jarg1_);
  /**
   * Returns a Java int array rather than a handle, so unlike the long results there is nothing to
   * delete afterwards. It also takes an int argument in addition to the state handle.
   */
  public final static native int[] FaceRecognizerState_getSupportedLivenessSecurityLevels(long jarg1, FaceRecognizerState jarg1_, int jarg2);
  public final static native void FaceRecognizerState_setTrackMinFrames(long jarg1, FaceRecognizerState jarg1_, int jarg2);
  public final static native int FaceRecognizerState_getTrackMinFrames(long jarg1, FaceRecognizerState jarg1_);
  public final static native void FaceRecognizerState_setUseEyesOpen(long jarg1, FaceRecognizerState jarg1_, boolean jarg2);
  public final static native boolean FaceRecognizerState_getUseEyesOpen(long jarg1, FaceRecognizerState jarg1_);
  public final static native int FaceRecognizerState_getLivenessSecurityLevel(long jarg1, FaceRecognizerState jarg1_);
  public final static native int FaceRecognizerState_getFaceStatus(long jarg1, FaceRecognizerState jarg1_);
  /**
   * SWIG_0 reads the status from a state handle. SWIG_1 takes a bare int and no object, so it can
   * name a code saved earlier from getFaceStatus after the state handle is gone. The light-status,
   * noise-status and challenge string pairs below follow the same split.
   */
  public final static native String FaceRecognizerState_getFaceStatusString__SWIG_0(long jarg1, FaceRecognizerState jarg1_);
  public final static native String FaceRecognizerState_getFaceStatusString__SWIG_1(int jarg1);
  public final static native int FaceRecognizerState_getLightStatus(long jarg1, FaceRecognizerState jarg1_);
  public final static native String FaceRecognizerState_getLightStatusString__SWIG_0(long jarg1, FaceRecognizerState jarg1_);
  public final static native String FaceRecognizerState_getLightStatusString__SWIG_1(int jarg1);
  public final static native float FaceRecognizerState_getBrightness(long jarg1, FaceRecognizerState jarg1_);
  public final static native int FaceRecognizerState_getLivenessResult(long jarg1, FaceRecognizerState jarg1_);
  public final static native int FaceRecognizerState_getSessionLivenessResult(long jarg1, FaceRecognizerState jarg1_);
  /**
   * The count comes back as a Java long. Narrowing it to int without a range check can wrap:
   * 3,000,000,000 cast to int becomes -1,294,967,296.
   */
  public final static native long FaceRecognizerState_getNumEnrollments(long jarg1, FaceRecognizerState jarg1_);
  /**
   * The long returned is a handle for the FaceLivenessChallengeState entries further down in this
   * class, not a number to compare or print.
   */
  public final static native long FaceRecognizerState_getFaceLivenessChallengeState(long jarg1, FaceRecognizerState jarg1_);
  /**
   * Converts a FaceRecognizerState handle into a handle for its native base type. The result need
   * not equal the argument, so base-type entries must receive the converted value and not the
   * original handle.
   */
  public final static native long FaceRecognizerState_SWIGUpcast(long jarg1);

  public final static native void delete_VoiceRecognizerState(long jarg1);
  public final static native boolean VoiceRecognizerState_isDone(long jarg1, VoiceRecognizerState jarg1_);
  public final static native int VoiceRecognizerState_getMaxEnrollments(long jarg1, VoiceRecognizerState jarg1_);
  /**
   * Endpoints come back as a Java long array. getNumEndpoints and getNumGoodEndpoints report
   * counts as separate calls, so a caller that needs only a count does not have to build the
   * array.
   */
  public final static native long[] VoiceRecognizerState_getEndpoints(long jarg1, VoiceRecognizerState jarg1_);
  public final static native long VoiceRecognizerState_getNumEndpoints(long jarg1, VoiceRecognizerState jarg1_);
  public final static native long VoiceRecognizerState_getNumGoodEndpoints(long jarg1, VoiceRecognizerState jarg1_);
  public final static native float VoiceRecognizerState_getEnergy(long jarg1, VoiceRecognizerState jarg1_);
  public final static native int VoiceRecognizerState_getNoiseStatus(long jarg1, VoiceRecognizerState jarg1_);
  public final static native String VoiceRecognizerState_getNoiseStatusString__SWIG_0(long jarg1, VoiceRecognizerState jarg1_);
  public final static native String VoiceRecognizerState_getNoiseStatusString__SWIG_1(int jarg1);
  public final static native void VoiceRecognizerState_setQualityCheckLevel(long jarg1, VoiceRecognizerState jarg1_, int jarg2);
  public final static native int VoiceRecognizerState_getQualityCheckLevel(long jarg1, VoiceRecognizerState jarg1_);
  /**
   * Has no matching getter in this class, so the flag set here cannot be read back through these
   * entries.
   */
  public final static native void VoiceRecognizerState_setExpectBatchAudio(long jarg1, VoiceRecognizerState jarg1_, boolean jarg2);
  public final static native long VoiceRecognizerState_SWIGUpcast(long jarg1);

  /**
   * The two constructor entries take two Strings or one String, and each returns a handle for the
   * matching delete_AVDataStore entry to release exactly once.
   */
  public final static native long new_AVDataStore__SWIG_0(String jarg1, String jarg2);
  public final static native long new_AVDataStore__SWIG_1(String jarg1);
  public final static native String AVDataStore_getPath(long jarg1, AVDataStore jarg1_);
  public final static native boolean AVDataStore_validUser(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native boolean AVDataStore_validSession(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  public final static native void AVDataStore_loadUserSessions(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native String[] AVDataStore_getUsers(long jarg1, AVDataStore jarg1_);
  public final static native String[] AVDataStore_getSessions(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native String AVDataStore_getSessionPath(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  public final static native String AVDataStore_getMediaPropertyFile(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native String AVDataStore_readMediaProperty(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  public final static native void AVDataStore_writeMediaProperty(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native String[] AVDataStore_getSessionImages(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  public final static native String[] AVDataStore_getSessionAudio(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  /**
   * getRandomUser and getRandomSession each come in a form with one extra trailing String and a
   * form without it. Within each pair, that last argument is the only difference.
   */
  public final static native String AVDataStore_getRandomUser__SWIG_0(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native String AVDataStore_getRandomUser__SWIG_1(long jarg1, AVDataStore jarg1_);
  public final static native String AVDataStore_getRandomSession__SWIG_0(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
  public final static native String AVDataStore_getRandomSession__SWIG_1(long jarg1, AVDataStore jarg1_, String jarg2);
  public final static native void delete_AVDataStore(long jarg1);

  /**
   * The three overloads take two ints, one int or none. Each returns a handle that the
   * ImageSequence entries below read and that delete_ImageSequence releases.
   */
  public final static native long makeCameraSequence__SWIG_0(int jarg1, int jarg2);
  public final static native long makeCameraSequence__SWIG_1(int jarg1);
  public final static native long makeCameraSequence__SWIG_2();
  public final static native long readImageSequence__SWIG_0(String jarg1);
  public final static native long readImageSequence__SWIG_1(String[] jarg1);
  public final static native long readImageSequence__SWIG_2(String jarg1, String jarg2, String jarg3);
  public final static native long readImageSequence__SWIG_3(String jarg1, String jarg2, String jarg3, String jarg4);
  /**
   * hasNext, next and peek all take the same handle and wrapper pair. next and peek each return a
   * long rather than a Java object.
   */
  public final static native boolean ImageSequence_hasNext(long jarg1, ImageSequence jarg1_);
  public final static native long ImageSequence_next(long jarg1, ImageSequence jarg1_);
  public final static native long ImageSequence_peek(long jarg1, ImageSequence jarg1_);
  public final static native void delete_ImageSequence(long jarg1);

  /**
   * A static utility with no handle. Its two overloads take three or four Strings and return a
   * Java String array, so the result needs no release.
   */
  public final static native String[] getFilteredDirListing__SWIG_0(String jarg1, String jarg2, String jarg3);
  public final static native String[] getFilteredDirListing__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4);

  public final static native void delete_MultiRecognizer(long jarg1);
  /**
   * The load overloads pair a String array with either a String or a byte array as the last
   * argument. canLoad mirrors both forms with identical parameters but returns an int instead of
   * nothing, so the same inputs can be checked before loading.
   */
  public final static native void MultiRecognizer_load__SWIG_0(long jarg1, MultiRecognizer jarg1_, String[] jarg2, String jarg3);
  public final static native void MultiRecognizer_load__SWIG_1(long jarg1, MultiRecognizer jarg1_, String[] jarg2, byte[] jarg3);
  public final static native int MultiRecognizer_canLoad__SWIG_0(long jarg1, MultiRecognizer jarg1_, String[] jarg2, String jarg3);
  public final static native int MultiRecognizer_canLoad__SWIG_1(long jarg1, MultiRecognizer jarg1_, String[] jarg2, byte[] jarg3);
  /**
   * The four overloads cover a String source or a byte-array source, each with and without a
   * trailing boolean.
   */
  public final static native void MultiRecognizer_loadEnrollment__SWIG_0(long jarg1, MultiRecognizer jarg1_, String jarg2, boolean jarg3);
  public final static native void MultiRecognizer_loadEnrollment__SWIG_1(long jarg1, MultiRecognizer jarg1_, String jarg2);
  public final static native void MultiRecognizer_loadEnrollment__SWIG_2(long jarg1, MultiRecognizer jarg1_, byte[] jarg2, boolean jarg3);
  public final static native void MultiRecognizer_loadEnrollment__SWIG_3(long jarg1, MultiRecognizer jarg1_, byte[] jarg2);
  /**
   * Takes an int together with a DataContainer handle and its wrapper. As with the first pair,
   * passing the wrapper keeps it reachable, so the data's native object cannot be released by that
   * wrapper's cleanup while it is being processed.
   */
  public final static native void MultiRecognizer_processData(long jarg1, MultiRecognizer jarg1_, int jarg2, long jarg3, DataContainer jarg3_);
  public final static native void MultiRecognizer_start(long jarg1, MultiRecognizer jarg1_);
  public final static native void MultiRecognizer_stop(long jarg1, MultiRecognizer jarg1_);
  public final static native boolean MultiRecognizer_isStarted(long jarg1, MultiRecognizer jarg1_);
  public final static native int MultiRecognizer_getModes(long jarg1, MultiRecognizer jarg1_);
  public final static native boolean MultiRecognizer_usesMode(long jarg1, MultiRecognizer jarg1_, int jarg2);
  public final static native long MultiRecognizer_getFeatures(long jarg1, MultiRecognizer jarg1_, int jarg2);
  public final static native long MultiRecognizer_getPlugins(long jarg1, MultiRecognizer jarg1_);
  public final static native String[] MultiRecognizer_getUsers(long jarg1, MultiRecognizer jarg1_);
  public final static native String MultiRecognizer_getUserProperty(long jarg1, MultiRecognizer jarg1_, String jarg2, String jarg3);
  public final static native String[] MultiRecognizer_getLoadedModelTypes(long jarg1, MultiRecognizer jarg1_);
  public final static native String[] MultiRecognizer_getLoadedModelVersions(long jarg1, MultiRecognizer jarg1_);
  public final static native String[] MultiRecognizer_getEnrollmentModelTypes__SWIG_0(long jarg1, MultiRecognizer jarg1_, String jarg2);
  public final static native String[] MultiRecognizer_getEnrollmentModelTypes__SWIG_1(long jarg1, MultiRecognizer jarg1_, byte[] jarg2);
  public final static native String[] MultiRecognizer_getEnrollmentModelVersions__SWIG_0(long jarg1, MultiRecognizer jarg1_, String jarg2);
  public final static native String[] MultiRecognizer_getEnrollmentModelVersions__SWIG_1(long jarg1, MultiRecognizer jarg1_, byte[] jarg2);
  /**
   * These return the handles that the FaceRecognizerState and VoiceRecognizerState entries at the
   * top take as jarg1. Neither state type has a new_ entry in this class, so within this class
   * these two getters are the only source of such handles.
   */
  public final static native long MultiRecognizer_getFaceRecognizerState(long jarg1, MultiRecognizer jarg1_);
  public final static native long MultiRecognizer_getVoiceRecognizerState(long jarg1, MultiRecognizer jarg1_);
  public final static native void MultiRecognizer_setLogPath(long jarg1, MultiRecognizer jarg1_, String jarg2);
  public final static native String MultiRecognizer_getLogPath(long jarg1, MultiRecognizer jarg1_);
  public final static native String MultiRecognizer_getSessionLogPath(long jarg1, MultiRecognizer jarg1_);
  public final static native void MultiRecognizer_setAuthStatePath(long jarg1, MultiRecognizer jarg1_, String jarg2);
  public final static native String MultiRecognizer_getAuthStatePath(long jarg1, MultiRecognizer jarg1_);
  public final static native void MultiRecognizer_addMetadata(long jarg1, MultiRecognizer jarg1_, String jarg2, String jarg3);
  public final static native String MultiRecognizer_getSessionMetadata(long jarg1, MultiRecognizer jarg1_);
  public final static native void MultiRecognizer_setUseHardwareAcceleration(long jarg1, MultiRecognizer jarg1_, boolean jarg2);
  public final static native boolean MultiRecognizer_getUseHardwareAcceleration(long jarg1, MultiRecognizer jarg1_);
  public final static native long MultiRecognizer_SWIGUpcast(long jarg1);

  /**
   * A no-argument constructor entry. Everything else about the enroller is set through later calls
   * on the returned handle, which delete_MultiEnroller releases.
   */
  public final static native long new_MultiEnroller();
  /**
   * The two forms accept the media either as a String or as a byte array.
   */
  public final static native void MultiEnroller_loadMedia__SWIG_0(long jarg1, MultiEnroller jarg1_, String jarg2);
  public final static native void MultiEnroller_loadMedia__SWIG_1(long jarg1, MultiEnroller jarg1_, byte[] jarg2);
  public final static native void MultiEnroller_unEnrollUser(long jarg1, MultiEnroller jarg1_, String jarg2);
  public final static native boolean MultiEnroller_isEnrollmentDone(long jarg1, MultiEnroller jarg1_);
  /**
   * Both return Java byte arrays, so the bytes remain usable after the handle is deleted. Their
   * type matches the byte-array forms of loadMedia and loadEnrollment.
   */
  public final static native byte[] MultiEnroller_getMedia(long jarg1, MultiEnroller jarg1_);
  public final static native byte[] MultiEnroller_getEnrollment(long jarg1, MultiEnroller jarg1_);
  public final static native void MultiEnroller_save(long jarg1, MultiEnroller jarg1_, String jarg2);
  public final static native void MultiEnroller_saveMedia(long jarg1, MultiEnroller jarg1_, String jarg2);
  /**
   * The four overloads form two groups. The byte-array forms, SWIG_2 and SWIG_3, return a byte
   * array, while the String forms, SWIG_0 and SWIG_1, return nothing. In each group the longer
   * form adds one trailing String. The suffix numbers do not follow declaration order, so match an
   * overload by its parameter list.
   */
  public final static native byte[] MultiEnroller_regenerate__SWIG_2(long jarg1, MultiEnroller jarg1_, String[] jarg2, byte[] jarg3, byte[] jarg4, String jarg5);
  public final static native byte[] MultiEnroller_regenerate__SWIG_3(long jarg1, MultiEnroller jarg1_, String[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void MultiEnroller_regenerate__SWIG_0(long jarg1, MultiEnroller jarg1_, String[] jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void MultiEnroller_regenerate__SWIG_1(long jarg1, MultiEnroller jarg1_, String[] jarg2, String jarg3, String jarg4);
  /**
   * These three entries start with an int followed by Strings. deleteEnrollmentFile and
   * getEnrollmentFile take one more String than getEnrollmentFilenames.
   */
  public final static native void MultiEnroller_deleteEnrollmentFile(long jarg1, MultiEnroller jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native byte[] MultiEnroller_getEnrollmentFile(long jarg1, MultiEnroller jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native String[] MultiEnroller_getEnrollmentFilenames(long jarg1, MultiEnroller jarg1_, int jarg2, String jarg3);
  public final static native void MultiEnroller_setUserProperty(long jarg1, MultiEnroller jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native String MultiEnroller_getCurrUser(long jarg1, MultiEnroller jarg1_);
  public final static native void MultiEnroller_setCurrUser(long jarg1, MultiEnroller jarg1_, String jarg2);
  /**
   * canAdapt and adapt take identical arguments, including an AdaptationData handle with its
   * wrapper, so the same inputs can be tested first and then applied.
   * MultiAuthenticator_getAdaptationData is the entry here whose name yields such a handle.
   */
  public final static native boolean MultiEnroller_canAdapt(long jarg1, MultiEnroller jarg1_, int jarg2, String jarg3, long jarg4, AdaptationData jarg4_);
  public final static native void MultiEnroller_adapt(long jarg1, MultiEnroller jarg1_, int jarg2, String jarg3, long jarg4, AdaptationData jarg4_);
  public final static native void MultiEnroller_start(long jarg1, MultiEnroller jarg1_);
  public final static native void MultiEnroller_stop(long jarg1, MultiEnroller jarg1_);
  public final static native void delete_MultiEnroller(long jarg1);
  public final static native long MultiEnroller_SWIGUpcast(long jarg1);

  /**
   * getModes returns an int, and getMedia takes an int and returns a Java byte array, so the media
   * bytes need no release of their own.
   */
  public final static native int AdaptationData_getModes(long jarg1, AdaptationData jarg1_);
  public final static native byte[] AdaptationData_getMedia(long jarg1, AdaptationData jarg1_, int jarg2);
  public final static native void delete_AdaptationData(long jarg1);

  public final static native long new_MultiAuthenticator();
  /**
   * The three load forms take a String array plus a raw long, a byte array or a String. The long
   * form has no wrapper paired with it, so nothing on the Java side keeps whatever that long
   * refers to reachable during the call.
   */
  public final static native void MultiAuthenticator_load__SWIG_0(long jarg1, MultiAuthenticator jarg1_, String[] jarg2, long jarg3);
  public final static native void MultiAuthenticator_load__SWIG_1(long jarg1, MultiAuthenticator jarg1_, String[] jarg2, byte[] jarg3);
  public final static native void MultiAuthenticator_load__SWIG_2(long jarg1, MultiAuthenticator jarg1_, String[] jarg2, String jarg3);
  public final static native void MultiAuthenticator_stop(long jarg1, MultiAuthenticator jarg1_);
  /**
   * hasAuthenticationResult returns a boolean, while getAuthenticationResult returns a long handle
   * for the AuthenticationResult entries. Testing the first lets a caller avoid requesting a
   * handle when the boolean reports none.
   */
  public final static native boolean MultiAuthenticator_hasAuthenticationResult(long jarg1, MultiAuthenticator jarg1_);
  public final static native long MultiAuthenticator_getAuthenticationResult(long jarg1, MultiAuthenticator jarg1_);
  /**
   * The method is passed as an int. combinationMethodToString and combinationMethodFromString
   * convert between such ints and names.
   */
  public final static native void MultiAuthenticator_setCombinationMethod(long jarg1, MultiAuthenticator jarg1_, int jarg2);
  public final static native int MultiAuthenticator_getCombinationMethod(long jarg1, MultiAuthenticator jarg1_);
  /**
   * FAR and FRR are each stored per int key with a float value. Each getter therefore needs the
   * same int that was passed to the setter.
   */
  public final static native void MultiAuthenticator_setSecurityFAR(long jarg1, MultiAuthenticator jarg1_, int jarg2, float jarg3);
  public final static native float MultiAuthenticator_getSecurityFAR(long jarg1, MultiAuthenticator jarg1_, int jarg2);
  public final static native void MultiAuthenticator_setSecurityFRR(long jarg1, MultiAuthenticator jarg1_, int jarg2, float jarg3);
  public final static native float MultiAuthenticator_getSecurityFRR(long jarg1, MultiAuthenticator jarg1_, int jarg2);
  public final static native long MultiAuthenticator_getAdaptationData(long jarg1, MultiAuthenticator jarg1_);
  /**
   * The security level can be set with one int or with two ints. There is no getter for it in this
   * class.
   */
  public final static native void MultiAuthenticator_setSecurityLevel__SWIG_0(long jarg1, MultiAuthenticator jarg1_, int jarg2);
  public final static native void MultiAuthenticator_setSecurityLevel__SWIG_1(long jarg1, MultiAuthenticator jarg1_, int jarg2, int jarg3);
  public final static native void delete_MultiAuthenticator(long jarg1);
  public final static native long MultiAuthenticator_SWIGUpcast(long jarg1);

  /**
   * Takes no handle, so whatever it changes is not tied to any one recognizer, enroller or
   * container.
   */
  public final static native void overrideTempDir(String jarg1);
  /**
   * Has the same parameter list as makeAudioContainer: an unpaired long, the raw bytes, and an
   * AudioDescriptor handle with its wrapper.
   */
  public final static native long makeReferenceAudioContainer(long jarg1, byte[] jarg2, long jarg3, AudioDescriptor jarg3_);
  /**
   * There are seven overloads. A single path takes three, two, one or no trailing arguments
   * (SWIG_0 to SWIG_3). A String array takes two, one or none (SWIG_4 to SWIG_6). Each returns a
   * handle.
   */
  public final static native long readAudio__SWIG_0(String jarg1, int jarg2, boolean jarg3, long jarg4);
  public final static native long readAudio__SWIG_1(String jarg1, int jarg2, boolean jarg3);
  public final static native long readAudio__SWIG_2(String jarg1, int jarg2);
  public final static native long readAudio__SWIG_3(String jarg1);
  public final static native long readAudio__SWIG_4(String[] jarg1, int jarg2, int jarg3);
  public final static native long readAudio__SWIG_5(String[] jarg1, int jarg2);
  public final static native long readAudio__SWIG_6(String[] jarg1);
  public final static native long makeAudioContainer(long jarg1, byte[] jarg2, long jarg3, AudioDescriptor jarg3_);
  public final static native long AudioContainer_getAudioDescriptor(long jarg1, AudioContainer jarg1_);
  public final static native long AudioContainer_getLengthInMS(long jarg1, AudioContainer jarg1_);
  /**
   * The two copy forms differ by an optional trailing long. Each returns a new long rather than
   * altering the source container.
   */
  public final static native long AudioContainer_copy__SWIG_0(long jarg1, AudioContainer jarg1_, long jarg2);
  public final static native long AudioContainer_copy__SWIG_1(long jarg1, AudioContainer jarg1_);
  /**
   * The container and descriptor types use this SmartPtr form of upcast, while the recognizer
   * types use plain SWIGUpcast. As with those, the result need not equal the argument.
   */
  public final static native long AudioContainer_SWIGSmartPtrUpcast(long jarg1);
  public final static native long new_AudioDescriptor__SWIG_0();
  /**
   * SWIG_1 takes an int, a long and an int, matching the types of the channel count, sample size
   * and sample rate setters below. SWIG_2 builds from another descriptor handle and its wrapper.
   */
  public final static native long new_AudioDescriptor__SWIG_1(int jarg1, long jarg2, int jarg3);
  public final static native long new_AudioDescriptor__SWIG_2(long jarg1, AudioDescriptor jarg1_);
  public final static native void AudioDescriptor_setNumChannels(long jarg1, AudioDescriptor jarg1_, int jarg2);
  public final static native int AudioDescriptor_getNumChannels(long jarg1, AudioDescriptor jarg1_);
  public final static native void AudioDescriptor_setSampleSize(long jarg1, AudioDescriptor jarg1_, long jarg2);
  public final static native long AudioDescriptor_getSampleSize(long jarg1, AudioDescriptor jarg1_);
  public final static native void AudioDescriptor_setSampleRate(long jarg1, AudioDescriptor jarg1_, int jarg2);
  public final static native int AudioDescriptor_getSampleRate(long jarg1, AudioDescriptor jarg1_);
  public final static native long AudioDescriptor_offsetToMilliseconds(long jarg1, AudioDescriptor jarg1_, long jarg2);
  public final static native long AudioDescriptor_millisecondsToOffset(long jarg1, AudioDescriptor jarg1_, long jarg2);
  public final static native boolean AudioDescriptor_isInitialized(long jarg1, AudioDescriptor jarg1_);
  public final static native long AudioDescriptor_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_AudioDescriptor(long jarg1);
  public final static native void delete_AudioContainer(long jarg1);

  /**
   * The two overloads differ only by a trailing long after the descriptor pair.
   */
  public final static native long makeImageContainer__SWIG_0(long jarg1, byte[] jarg2, long jarg3, ImageDescriptor jarg3_, long jarg4);
  public final static native long makeImageContainer__SWIG_1(long jarg1, byte[] jarg2, long jarg3, ImageDescriptor jarg3_);
  public final static native long ImageContainer_copy__SWIG_0(long jarg1, ImageContainer jarg1_, long jarg2);
  public final static native long ImageContainer_copy__SWIG_1(long jarg1, ImageContainer jarg1_);
  public final static native long ImageContainer_getImageDescriptor(long jarg1, ImageContainer jarg1_);
  public final static native long ImageContainer_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns a Java byte array built from the container, so the bytes stay valid after the
   * container handle is deleted.
   */
  public final static native byte[] saveBitmap(long jarg1, ImageContainer jarg1_);
  public final static native long new_ImageDescriptor__SWIG_0();
  /**
   * Five of these constructors take plain values: none (SWIG_0), or five, four, three or two
   * arguments (SWIG_1 to SWIG_4). SWIG_5 builds from another descriptor handle and its wrapper.
   */
  public final static native long new_ImageDescriptor__SWIG_1(int jarg1, int jarg2, int jarg3, boolean jarg4, int jarg5);
  public final static native long new_ImageDescriptor__SWIG_2(int jarg1, int jarg2, int jarg3, boolean jarg4);
  public final static native long new_ImageDescriptor__SWIG_3(int jarg1, int jarg2, int jarg3);
  public final static native long new_ImageDescriptor__SWIG_4(int jarg1, int jarg2);
  public final static native long new_ImageDescriptor__SWIG_5(long jarg1, ImageDescriptor jarg1_);
  public final static native void ImageDescriptor_setCols(long jarg1, ImageDescriptor jarg1_, int jarg2);
  public final static native int ImageDescriptor_getCols(long jarg1, ImageDescriptor jarg1_);
  public final static native void ImageDescriptor_setRows(long jarg1, ImageDescriptor jarg1_, int jarg2);
  public final static native int ImageDescriptor_getRows(long jarg1, ImageDescriptor jarg1_);
  /**
   * The setter is named setImageType, while its matching read is getType.
   */
  public final static native void ImageDescriptor_setImageType(long jarg1, ImageDescriptor jarg1_, int jarg2);
  public final static native int ImageDescriptor_getType(long jarg1, ImageDescriptor jarg1_);
  public final static native void ImageDescriptor_setMirror(long jarg1, ImageDescriptor jarg1_, boolean jarg2);
  public final static native boolean ImageDescriptor_getMirror(long jarg1, ImageDescriptor jarg1_);
  public final static native void ImageDescriptor_setOrientation(long jarg1, ImageDescriptor jarg1_, int jarg2);
  public final static native int ImageDescriptor_getOrientation(long jarg1, ImageDescriptor jarg1_);
  public final static native long ImageDescriptor_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_ImageDescriptor(long jarg1);
  public final static native void delete_ImageContainer(long jarg1);

  public final static native long new_SourceMetadata__SWIG_0(String jarg1);
  public final static native long new_SourceMetadata__SWIG_1();
  public final static native String SourceMetadata_getTag(long jarg1, SourceMetadata jarg1_);
  public final static native String SourceMetadata_toString(long jarg1, SourceMetadata jarg1_);
  public final static native void delete_SourceMetadata(long jarg1);

  /**
   * The suffix numbers are out of order here. SWIG_3 and SWIG_4 take a leading long handle, and
   * SWIG_0 to SWIG_2 start from a String with fewer trailing arguments.
   */
  public final static native long readImage__SWIG_3(long jarg1, String jarg2, long jarg3, long jarg4);
  public final static native long readImage__SWIG_0(String jarg1, boolean jarg2, long jarg3);
  public final static native long readImage__SWIG_1(String jarg1, boolean jarg2);
  public final static native long readImage__SWIG_4(long jarg1, String jarg2, long jarg3);
  public final static native long readImage__SWIG_2(String jarg1);
  /**
   * Only SWIG_1, the form without the trailing String, returns a handle. SWIG_0 returns nothing.
   */
  public final static native void ImageUtils_makeCenterGradientImage__SWIG_0(long jarg1, long jarg2, int jarg3, int jarg4, String jarg5);
  public final static native long ImageUtils_makeCenterGradientImage__SWIG_1(long jarg1, long jarg2, int jarg3, int jarg4);
  public final static native void delete_ImageUtils(long jarg1);

  public final static native long new_DataDescriptor__SWIG_0();
  public final static native long new_DataDescriptor__SWIG_1(long jarg1, DataDescriptor jarg1_);
  public final static native void delete_DataDescriptor(long jarg1);

  /**
   * getData returns a Java byte array, and getDataSize returns the size separately as a long.
   */
  public final static native byte[] DataContainer_getData(long jarg1, DataContainer jarg1_);
  public final static native long DataContainer_getDataSize(long jarg1, DataContainer jarg1_);
  public final static native long DataContainer_getDataDescriptor(long jarg1, DataContainer jarg1_);
  public final static native long DataContainer_getSourceMetadata(long jarg1, DataContainer jarg1_);
  public final static native long DataContainer_getTimestampMS(long jarg1, DataContainer jarg1_);
  public final static native void delete_DataContainer(long jarg1);

  /**
   * Each group of entries pairs a getAll listing with ToString and FromString converters for its
   * int codes. Most getAll entries return a long handle, but getAllSecurityLevels returns a Java
   * int array directly.
   */
  public final static native long getAllModes();
  public final static native String modeToString(int jarg1);
  public final static native int modeFromString(String jarg1);
  public final static native boolean isSingleMode(int jarg1);
  public final static native long getAllLivenessTypes();
  public final static native String livenessTypeToString(int jarg1);
  public final static native int livenessTypeFromString(String jarg1);
  public final static native long getAllLoadCompatibilities();
  public final static native String loadCompatibilityToString(int jarg1);
  public final static native int loadCompatibilityFromString(String jarg1);
  public final static native int[] getAllSecurityLevels();
  public final static native String securityLevelToString(int jarg1);
  public final static native int securityLevelFromString(String jarg1);
  public final static native long getAllCombinationMethods();
  public final static native String combinationMethodToString(int jarg1);
  public final static native int combinationMethodFromString(String jarg1);
  public final static native long getAllLivenessResults();
  public final static native String livenessResultToString(int jarg1);
  public final static native int livenessResultFromString(String jarg1);
  public final static native long getAllImageTypes();
  public final static native String imageTypeToString(int jarg1);
  public final static native int imageTypeFromString(String jarg1);
  public final static native String getSmmaVersion();
  public final static native String getSmmamVersion();
  /**
   * Returns a raw long, not a handle. isSmmaExpired gives the yes-or-no answer as a boolean.
   */
  public final static native long getSmmaExpiration();
  public final static native String getSmmaCopyright();
  public final static native boolean isSmmaExpired();
  /**
   * Hands an Android AssetManager to native code. No handle or wrapper pair is involved, so the
   * call is not tied to any one native object.
   */
  public final static native void saveAssetManager(AssetManager jarg1);

  public final static native void delete_FaceLivenessChallengeState(long jarg1);
  public final static native float FaceLivenessChallengeState_getTargetTimeSeconds(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native void FaceLivenessChallengeState_setTargetTimeSeconds(long jarg1, FaceLivenessChallengeState jarg1_, float jarg2);
  public final static native void FaceLivenessChallengeState_setStartDelaySeconds(long jarg1, FaceLivenessChallengeState jarg1_, float jarg2);
  public final static native float FaceLivenessChallengeState_getStartDelaySeconds(long jarg1, FaceLivenessChallengeState jarg1_);
  /**
   * The target count is a long here, while the time values above use float.
   */
  public final static native void FaceLivenessChallengeState_setNumberChallengeTargets(long jarg1, FaceLivenessChallengeState jarg1_, long jarg2);
  public final static native long FaceLivenessChallengeState_getNumberChallengeTargets(long jarg1, FaceLivenessChallengeState jarg1_);
  /**
   * Status, target, feedback and failure status each come as an int getter plus two String forms.
   * One form reads the code from the handle, and the other names a bare int.
   */
  public final static native int FaceLivenessChallengeState_getChallengeStatus(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeStatusString__SWIG_0(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeStatusString__SWIG_1(int jarg1);
  public final static native int FaceLivenessChallengeState_getChallengeTarget(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeTargetString__SWIG_0(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeTargetString__SWIG_1(int jarg1);
  public final static native int FaceLivenessChallengeState_getChallengeFeedback(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_0(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeFeedbackString__SWIG_1(int jarg1);
  public final static native int FaceLivenessChallengeState_getChallengeFailureStatus(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_0(long jarg1, FaceLivenessChallengeState jarg1_);
  public final static native String FaceLivenessChallengeState_getChallengeFailureStatusString__SWIG_1(int jarg1);

  /**
   * Start, stop and isStarted here take a Recognizer handle. The MultiRecognizer entries have
   * their own start, stop and isStarted with a MultiRecognizer wrapper.
   */
  public final static native boolean Recognizer_isStarted(long jarg1, Recognizer jarg1_);
  public final static native void Recognizer_start(long jarg1, Recognizer jarg1_);
  public final static native void Recognizer_stop(long jarg1, Recognizer jarg1_);
  public final static native void delete_Recognizer(long jarg1);

  public final static native int RecognizerState_getMaxEnrollments(long jarg1, RecognizerState jarg1_);
  public final static native void delete_RecognizerState(long jarg1);

  /**
   * Uses the same bare-handle release as the other delete_ entries. The handles it frees come from
   * MultiAuthenticator_getAuthenticationResult.
   */
  public final static native void delete_AuthenticationResult(long jarg1);
  public final static native String AuthenticationResult_getUser(long jarg1, AuthenticationResult jarg1_);
  /**
   * getScore, getIsAuthentic and getIsValidForRequireAll each take an int selector. getModes
   * returns the available values as a Java int array.
   */
  public final static native float AuthenticationResult_getScore(long jarg1, AuthenticationResult jarg1_, int jarg2);
  public final static native float AuthenticationResult_getMinModeScore(long jarg1, AuthenticationResult jarg1_);
  public final static native int[] AuthenticationResult_getModes(long jarg1, AuthenticationResult jarg1_);
  public final static native boolean AuthenticationResult_getIsAuthentic(long jarg1, AuthenticationResult jarg1_, int jarg2);
  public final static native boolean AuthenticationResult_getIsValidForRequireAll(long jarg1, AuthenticationResult jarg1_, int jarg2);
  public final static native boolean AuthenticationResult_getAllModesValid(long jarg1, AuthenticationResult jarg1_);
  public final static native String AuthenticationResult_toString(long jarg1, AuthenticationResult jarg1_);

  /**
   * A static factory. It takes an unpaired leading long, four ImageContainer handles each with its
   * wrapper, and a trailing unpaired long. Only the four paired handles are kept reachable by
   * their wrappers during the call.
   */
  public final static native long TOFContainer_makeTOFContainer(long jarg1, long jarg2, ImageContainer jarg2_, long jarg3, ImageContainer jarg3_, long jarg4, ImageContainer jarg4_, long jarg5, ImageContainer jarg5_, long jarg6);
  /**
   * The two overloads differ only by an optional float argument. Each returns a long handle.
   */
  public final static native long TOFContainer_getDepth__SWIG_0(long jarg1, TOFContainer jarg1_, float jarg2);
  public final static native long TOFContainer_getDepth__SWIG_1(long jarg1, TOFContainer jarg1_);
  public final static native long TOFContainer_getConf(long jarg1, TOFContainer jarg1_);
  public final static native long TOFContainer_getIr(long jarg1, TOFContainer jarg1_, boolean jarg2);
  public final static native long TOFContainer_getPreview(long jarg1, TOFContainer jarg1_);
  public final static native long TOFContainer_getIr8(long jarg1, TOFContainer jarg1_, boolean jarg2);
  public final static native long TOFContainer_getImage(long jarg1, TOFContainer jarg1_, String jarg2, boolean jarg3);
  public final static native long TOFContainer_getNoise(long jarg1, TOFContainer jarg1_);
  /**
   * Takes no handle and returns a Java String array. getImage is the entry that takes a String
   * name together with a boolean.
   */
  public final static native String[] TOFContainer_getImageNames();
  public final static native long TOFContainer_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_TOFContainer(long jarg1);
}
