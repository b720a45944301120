package com.qualevik.sdk.crypto;

/**
 * Storage whose content is encrypted with the app's key, as made by SecureStorageFactory.
 */
public interface SecureStorage {
}
