/*
 * Declares key handling by alias: create a key pair or secret key under a name, then encrypt,
 * decrypt, sign or verify with it. A key can also be inspected (date, hardware storage,
 * attestation) and removed.
 */
package com.qualevik.sdk.crypto;

import java.security.PublicKey;
import java.util.Date;

import javax.crypto.SecretKey;

/**
 * Named keys (key pairs and secret keys) kept in the Android key store, or in files encrypted
 * with the app's own key where the platform has none.
 */
public interface SecureKeyStore {

    void createKeyPair(String keyAlias) throws Exception;

    void createSecretKey(String keyAlias) throws Exception;

    byte[] decrypt(String keyAlias, byte[] data) throws Exception;

    byte[] encrypt(String keyAlias, byte[] data) throws Exception;

    /** The creation date of a key. */
    Date getDate(String keyAlias) throws Exception;

    /** The attestation certificate chain of a key pair, as JSON, where the platform gives one. */
    String getKeyAttestationData(String keyAlias) throws Exception;

    PublicKey getPublicKey(String keyAlias) throws Exception;

    SecretKey getSecretKey(String keyAlias) throws Exception;

    boolean hasKey(String keyAlias) throws Exception;

    boolean isStoredInHardware(String keyAlias) throws Exception;

    boolean removeKey(String keyAlias) throws Exception;

    /**
     * Signs with the private key held under privateKeyAlias. verify checks the data against a
     * signature using the public key under publicKeyAlias.
     */
    byte[] sign(String privateKeyAlias, byte[] data) throws Exception;

    boolean verify(String publicKeyAlias, byte[] data, byte[] signedData) throws Exception;
}
