/*
 * Builds cryptography, key-store and storage objects around one app-wide AES key, which
 * getOrCreateSecretKey keeps encoded as a string in the default SharedPreferences. Every key-store
 * and storage factory passes that key along. The password overloads swap in
 * PasswordAesCryptography, which derives a fresh key from the password and a random salt for each
 * stream. When the password is null, they fall back to the key-only AES variants.
 */
package com.qualevik.sdk.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.qualevik.sdk.crypto.cipher.AesCryptography;
import com.qualevik.sdk.crypto.cipher.PasswordAesCryptography;
import com.qualevik.sdk.crypto.storage.SecureStorageImpl;
import com.qualevik.sdk.crypto.encoding.ByteStringCodec;
import com.qualevik.sdk.crypto.keystore.AndroidSecureKeyStore;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorageFactory {

	@SuppressLint("CommitPrefEdits")
	public static SecretKey getOrCreateSecretKey(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String encodedKeyHex = prefs.getString("daon.cipher.2", null);
		SecretKey key = null;
		
		if (encodedKeyHex != null) {
			final byte[] encodedKey = ByteStringCodec.decode(encodedKeyHex);
			// Wraps the decoded bytes directly, so the key length is whatever was saved: 32 bytes
			// for a key generated below.
			key = new SecretKeySpec(encodedKey, "AES");
		} else {
			try {
				KeyGenerator keyGen = KeyGenerator.getInstance("AES");
				keyGen.init(256);
				key = keyGen.generateKey();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("daon.cipher.2", ByteStringCodec.encode(key.getEncoded()));
				// commit writes the key synchronously before the method returns.
				editor.commit();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return key;
	}

	/**
	 * Each call returns a new instance that holds no key, so callers supply the key to every
	 * encrypt and decrypt call.
	 */
	public static Cryptography getCryptographyInstance() {
		return new AesCryptography();
	}
	
	public static SecureKeyStore getKeyStoreInstance(Context context, Bundle config) throws NoSuchAlgorithmException {
		return new AndroidSecureKeyStore(context, new AesCryptography(), getOrCreateSecretKey(context), config);
	}
	
	public static SecureStorage getStorageInstance(Context context) {
		return new SecureStorageImpl(context, new AesCryptography(), getOrCreateSecretKey(context));
	}

	public static Cryptography getCryptographyInstance(String password) {
		return new PasswordAesCryptography(password);
	}

	public static SecureKeyStore getKeyStoreInstance(Context context, String password, Bundle config) throws NoSuchAlgorithmException {
		// A null password selects the key-only variant, so callers can pass an optional password
		// straight through.
		if (password == null) {
			return getKeyStoreInstance(context, config);
		} else {
			return new AndroidSecureKeyStore(context, new PasswordAesCryptography(password), getOrCreateSecretKey(context), config);
		}
	}

	public static SecureStorage getStorageInstance(Context context, String password) {
		// Same null rule as the key-store overload: no password means plain AES with the stored
		// device key.
		if (password == null) {
			return getStorageInstance(context);
		} else {
			return new SecureStorageImpl(context, new PasswordAesCryptography(password), getOrCreateSecretKey(context));
		}
	}
}
