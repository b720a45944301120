/*
 * Fixes the AES-GCM transformation and the byte layout of encrypted data, and leaves the key and
 * the IV handling to subclasses through four abstract hooks. encrypt gets a cipher, writes the
 * header, lets the subclass write its cipher header, then appends the ciphertext. decrypt checks
 * the header, lets the subclass rebuild the cipher from what follows, and decrypts the rest. Only
 * the key alias goes into a Parcel.
 */
package com.veldenia.encryptor;

import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES-GCM encryption with a key kept by the subclass. Encrypted data is the header, the cipher's
 * own header (its IV, written by the subclass) and the ciphertext.
 */
public abstract class AesEncryptor implements Encryptor {

    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Never handed out directly; getEncryptHeader returns a copy.
     */
    public static final byte[] ENCRYPT_HEADER = {'V', 'V', 'E', '1'};

    public final String keyAlias;
    public final SecureRandom random = new SecureRandom();

    public AesEncryptor(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    public AesEncryptor(Parcel in) {
        this.keyAlias = in.readString();
    }

    /**
     * Called afresh on every encrypt and decrypt.
     */
    public abstract SecretKey getSecretKey() throws GeneralSecurityException, IOException;

    public abstract Cipher makeEncryptCipher(String transformation, SecretKey key) throws GeneralSecurityException;

    /**
     * Must read exactly the bytes writeCipherHeader wrote, leaving the stream at the first
     * ciphertext byte.
     */
    public abstract Cipher readCipherHeader(String transformation, SecretKey key, DataInputStream dis) throws GeneralSecurityException, IOException;

    public abstract void writeCipherHeader(Cipher cipher, DataOutputStream dos) throws GeneralSecurityException, IOException;

    @Override
    public boolean hasKey() {
        try {
            // Any exception while fetching the key counts as having no key.
            return getSecretKey() != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public byte[] getEncryptHeader() {
        return ENCRYPT_HEADER.clone();
    }

    @Override
    public byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException {
        Cipher cipher = makeEncryptCipher(TRANSFORMATION, getSecretKey());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // Order matters, because decrypt expects the header, then the cipher header, then the
        // ciphertext.
        dos.write(ENCRYPT_HEADER);
        writeCipherHeader(cipher, dos);
        // With GCM the doFinal output carries the authentication tag, so decryption throws if the
        // ciphertext or the tag was altered.
        dos.write(cipher.doFinal(data));
        dos.flush();
        return out.toByteArray();
    }

    @Override
    public byte[] decrypt(byte[] data) throws GeneralSecurityException, IOException {
        // E.g. three bytes of data, or four bytes that differ from the header, are rejected before
        // any key is fetched.
        if (data.length < ENCRYPT_HEADER.length || !Arrays.equals(Arrays.copyOf(data, ENCRYPT_HEADER.length), ENCRYPT_HEADER)) {
            throw new GeneralSecurityException("not encrypted by this encryptor");
        }
        // The stream starts after the header, so readCipherHeader sees the cipher header first.
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, ENCRYPT_HEADER.length, data.length - ENCRYPT_HEADER.length));
        Cipher cipher = readCipherHeader(TRANSFORMATION, getSecretKey(), dis);
        // available() on a byte-array stream is the exact count of unread bytes, so this takes all
        // the remaining ciphertext.
        byte[] rest = new byte[dis.available()];
        dis.readFully(rest);
        return cipher.doFinal(rest);
    }

    /** Random bytes, for IVs. */
    public byte[] genBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    public IvParameterSpec getCipherParameterSpec(Cipher cipher) {
        return new IvParameterSpec(cipher.getIV());
    }

    public byte[] getSpecIV(IvParameterSpec spec) {
        return spec.getIV();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads only this string.
        dest.writeString(keyAlias);
    }
}
