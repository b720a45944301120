/*
 * Declares a password-based symmetric cipher. A key is first derived with getSecretKey from a
 * password and salt, then passed to the stream or array forms of encrypt and decrypt.
 */
package com.qualevik.sdk.crypto;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.SecretKey;

/**
 * A symmetric cipher for streams and byte arrays; encrypt and decrypt return the SHA-256 of the
 * data written (stream form) or the transformed bytes (array form).
 */
public interface Cryptography {

    /** Derives a key from a password and salt. */
    SecretKey getSecretKey(String password, byte[] salt) throws Exception;

    byte[] encrypt(InputStream inStream, OutputStream outStream, SecretKey key) throws Exception;

    byte[] decrypt(InputStream inStream, OutputStream outStream, SecretKey key) throws Exception;

    byte[] encrypt(byte[] data, SecretKey key) throws Exception;

    byte[] decrypt(byte[] data, SecretKey key) throws Exception;
}
