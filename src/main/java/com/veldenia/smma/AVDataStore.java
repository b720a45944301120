/*
 * Wraps a native data store opened from a path, with or without an options string, and answers
 * questions about users, their sessions, a session's audio and image files, and key/value
 * properties stored per media file. Each query passes the stored native address swigCPtr, plus
 * this object, to the matching static method of smmaJNI and returns the result unchanged. The
 * address and the ownership flag are shared by all methods. delete() frees the native object at
 * most once and sets the address to 0, and any later call passes that 0.
 */
package com.veldenia.smma;

public class AVDataStore {
  /**
   * Native address of the wrapped object; 0 means there is none or it has been released. Because
   * it is transient, Java serialization skips it.
   */
  public transient long swigCPtr;
  /**
   * True while this wrapper must free the native object; it is cleared before the native delete,
   * so a second delete() never frees it again.
   */
  public transient boolean swigCMemOwn;

  public AVDataStore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * synchronized so that an explicit delete() and the one run by finalize() cannot both pass the
   * checks at once. A wrapper that does not own the object only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        smmaJNI.delete_AVDataStore(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The forms with and without a filter call separate native entry points (__SWIG_0 and __SWIG_1);
   * neither forwards to the other with a default.
   */
  public String getRandomSession(String user, String filter) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_0(swigCPtr, this, user, filter);
  }

  public String getRandomUser(String filter) {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_0(swigCPtr, this, filter);
  }

  public String getRandomSession(String user) {
    return smmaJNI.AVDataStore_getRandomSession__SWIG_1(swigCPtr, this, user);
  }

  public String getRandomUser() {
    return smmaJNI.AVDataStore_getRandomUser__SWIG_1(swigCPtr, this);
  }

  /**
   * Both public constructors create the native store and mark the wrapper as owner, so delete()
   * frees it.
   */
  public AVDataStore(String path, String options) {
    this(smmaJNI.new_AVDataStore__SWIG_0(path, options), true);
  }

  public AVDataStore(String path) {
    this(smmaJNI.new_AVDataStore__SWIG_1(path), true);
  }

  /**
   * Static so that it can accept null, which it maps to address 0 for native calls.
   */
  public static long getCPtr(AVDataStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases a wrapper the collector reclaims; after an explicit delete() the address is already
   * 0, so this does nothing.
   */
  @Override
  public void finalize() {
    delete();
  }

  public String getMediaPropertyFile(String mediaPath) {
    return smmaJNI.AVDataStore_getMediaPropertyFile(swigCPtr, this, mediaPath);
  }

  public String getPath() {
    return smmaJNI.AVDataStore_getPath(swigCPtr, this);
  }

  public String[] getSessionAudio(String user, String session) {
    return smmaJNI.AVDataStore_getSessionAudio(swigCPtr, this, user, session);
  }

  public String[] getSessionImages(String user, String session) {
    return smmaJNI.AVDataStore_getSessionImages(swigCPtr, this, user, session);
  }

  public String getSessionPath(String user, String session) {
    return smmaJNI.AVDataStore_getSessionPath(swigCPtr, this, user, session);
  }

  public String[] getSessions(String user) {
    return smmaJNI.AVDataStore_getSessions(swigCPtr, this, user);
  }

  public String[] getUsers() {
    return smmaJNI.AVDataStore_getUsers(swigCPtr, this);
  }

  public void loadUserSessions(String user) {
    smmaJNI.AVDataStore_loadUserSessions(swigCPtr, this, user);
  }

  public String readMediaProperty(String mediaPath, String key) {
    return smmaJNI.AVDataStore_readMediaProperty(swigCPtr, this, mediaPath, key);
  }

  public boolean validSession(String user, String session) {
    return smmaJNI.AVDataStore_validSession(swigCPtr, this, user, session);
  }

  public boolean validUser(String user) {
    return smmaJNI.AVDataStore_validUser(swigCPtr, this, user);
  }

  public void writeMediaProperty(String mediaPath, String key, String value) {
    smmaJNI.AVDataStore_writeMediaProperty(swigCPtr, this, mediaPath, key, value);
  }

}
