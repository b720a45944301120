/*
 * Declares what callers need to encrypt and decrypt data with a key kept under an alias, and to
 * pass the encryptor between components as a Parcelable.
 */
package com.veldenia.encryptor;

import android.content.Context;
import android.os.Parcelable;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Encrypts enrollments and logged media with a key of its own, kept under an alias; encrypted
 * data starts with {@link #getEncryptHeader()}.
 */
public interface Encryptor extends Parcelable {

    boolean isSupported();

    boolean hasKey();

    void generateKey(Context context) throws GeneralSecurityException, IOException;

    byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException;

    /**
     * AesEncryptor rejects input that does not start with getEncryptHeader().
     */
    byte[] decrypt(byte[] data) throws GeneralSecurityException, IOException;

    /** The bytes that encrypted data starts with. */
    byte[] getEncryptHeader();
}
