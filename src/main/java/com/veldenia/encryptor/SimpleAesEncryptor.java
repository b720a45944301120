/*
 * Generates an AES key and stores its encoded bytes directly in a length-prefixed file named after
 * the alias, with no keystore involved. generateKey must run before getSecretKey, which rebuilds
 * the key from those bytes. Encryption and decryption ciphers exchange their IV through a
 * length-prefixed header, and the Parcel form carries the key file path after the superclass
 * fields.
 */
package com.veldenia.encryptor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.util.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A cross-platform encrypter which is not as secure as using the AndroidKeyStore.
 */
public class SimpleAesEncryptor extends AesEncryptor {
    /**
     * Rebuilds an instance through the Parcel constructor, which reads fields in writeToParcel's
     * order.
     */
    public static final Parcelable.Creator<SimpleAesEncryptor> CREATOR =
            new Parcelable.Creator<SimpleAesEncryptor>() {
                @Override
                public SimpleAesEncryptor createFromParcel(Parcel in) {
                    return new SimpleAesEncryptor(in);
                }

                @Override
                public SimpleAesEncryptor[] newArray(int size) {
                    return new SimpleAesEncryptor[size];
                }
            };

    /**
     * Always true; isSupported delegates here.
     */
    static public boolean isEncryptorSupported() {
        return true;
    }

    /**
     * Holds a 4-byte length followed by the raw encoded key bytes; alias k in rootDir maps to
     * rootDir/k.key.
     */
    public File secretKeyFile;

    public SimpleAesEncryptor(String keyAlias, File rootDir) {
        super(keyAlias);
        secretKeyFile = new File(rootDir, keyAlias + ".key");
    }

    @Override
    public boolean isSupported() {
        return isEncryptorSupported();
    }

    /**
     * Uses the provider's default AES key size; the file is truncated and rewritten, so an earlier
     * key is lost.
     */
    @Override
    public void generateKey(Context context) throws GeneralSecurityException, IOException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecretKey secretKey = keyGen.generateKey();
        saveSecretKey(context, secretKey);
    }

    /**
     * The return inside try still runs finally, so the stream is closed before the key is handed
     * back; the SecretKeySpec uses all size bytes read from the file.
     */
    @Override
    public SecretKey getSecretKey() throws GeneralSecurityException, IOException {
        DataInputStream dis = null;
        Exception error = null;
        try {
            dis = new DataInputStream(new FileInputStream(secretKeyFile));

            int size = dis.readInt();
            byte[] key_spec_bytes = new byte[size];
            dis.read(key_spec_bytes);
            SecretKeySpec sks = new SecretKeySpec(key_spec_bytes, 0, size, "AES");

            return sks;
        }
        catch (Exception err) {
            error = err;
            throw err;
        }
        finally {
            StreamUtils.closeStream(dis, error);
        }
    }

    /**
     * Each call passes a fresh 12-byte IV from genBytes, which writeCipherHeader records for later
     * decryption.
     */
    @Override
    public Cipher makeEncryptCipher(String transformation, SecretKey key) throws GeneralSecurityException {
        Cipher encryptCipher = Cipher.getInstance(transformation);
        IvParameterSpec encryptIVSpec = new IvParameterSpec(genBytes(12));
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, encryptIVSpec);
        return encryptCipher;
    }

    /**
     * Reads the 4-byte IV length and the IV, then opens a decrypt cipher; transformation must
     * match the encrypting one.
     */
    @Override
    public Cipher readCipherHeader(String transformation, SecretKey key, DataInputStream dis) throws GeneralSecurityException, IOException {
        int size = dis.readInt();
        byte[] spec = new byte[size];
        dis.read(spec);

        Cipher cipher = Cipher.getInstance(transformation);
        IvParameterSpec iv_param_spec = new IvParameterSpec(spec);
        cipher.init(Cipher.DECRYPT_MODE, key, iv_param_spec);

        return cipher;
    }

    /**
     * The caught exception is passed to closeStream, and the written layout is exactly what
     * getSecretKey reads.
     */
    public void saveSecretKey(Context context, SecretKey secretKey) throws IOException {
        DataOutputStream dos = null;
        Exception error = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(secretKeyFile));
            byte[] key_spec_bytes = secretKey.getEncoded();
            dos.writeInt(key_spec_bytes.length);
            dos.write(key_spec_bytes);
        }
        catch (Exception err) {
            error = err;
            throw err;
        }
        finally {
            StreamUtils.closeStream(dos, error);
        }
    }

    /**
     * Writes the IV as a length then its bytes, ahead of the ciphertext.
     */
    @Override
    public void writeCipherHeader(Cipher cipher, DataOutputStream dos) throws GeneralSecurityException, IOException {
        byte[] spec = getSpecIV(getCipherParameterSpec(cipher));
        dos.writeInt(spec.length);
        dos.write(spec);
    }

    /**
     * Path written after superclass fields; the Parcel constructor reads in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(secretKeyFile.toString());
    }

    public SimpleAesEncryptor(Parcel in) {
        super(in);
        secretKeyFile = new File(in.readString());
    }
}
