/*
 * Keeps together, fixed at construction, what SecureStorageFactory built the storage with: the
 * Android context, the Cryptography cipher and the SecretKey its content is encrypted with.
 */
package com.qualevik.sdk.crypto.storage;

import android.content.Context;

import com.qualevik.sdk.crypto.Cryptography;
import com.qualevik.sdk.crypto.SecureStorage;

import javax.crypto.SecretKey;

/**
 * The SecureStorage of SecureStorageFactory: keeps the context, the cipher and the key it
 * encrypts with.
 */
public class SecureStorageImpl implements SecureStorage {

    public final Context context;
    public final Cryptography cryptography;
    public final SecretKey secretKey;

    public SecureStorageImpl(Context context, Cryptography cryptography, SecretKey secretKey) {
        this.context = context;
        this.cryptography = cryptography;
        this.secretKey = secretKey;
    }
}
