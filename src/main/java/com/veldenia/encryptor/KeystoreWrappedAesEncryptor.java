/*
 * Keeps an AES key on disk wrapped by an RSA key pair held in the AndroidKeyStore under keyAlias.
 * generateKey creates the RSA pair inside the keystore and a fresh AES key in memory, wraps the
 * AES key with the public key, and writes the result to secretKeyFile. getSecretKey reads those
 * bytes back and unwraps them with the private key fetched from the keystore, so generateKey must
 * have run on the same device first. Each cipher's IV travels as a length-prefixed header in the
 * data stream, and the Parcel form carries the key file path after the superclass fields.
 */
package com.veldenia.encryptor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyInfo;

import com.veldenia.util.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An encryptor which uses the AndroidKeyStore.
 */
@TargetApi(18)
@SuppressLint("GetInstance")
public class KeystoreWrappedAesEncryptor extends AesEncryptor {
    /**
     * Rebuilds an instance through the Parcel constructor, which must read fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<KeystoreWrappedAesEncryptor> CREATOR =
            new Parcelable.Creator<KeystoreWrappedAesEncryptor>() {
                @Override
                public KeystoreWrappedAesEncryptor createFromParcel(Parcel in) {
                    return new KeystoreWrappedAesEncryptor(in);
                }

                @Override
                public KeystoreWrappedAesEncryptor[] newArray(int size) {
                    return new KeystoreWrappedAesEncryptor[size];
                }
            };

    /**
     * Always true, and isSupported simply delegates here.
     */
    static public boolean isEncryptorSupported() {
        return true;
    }

    public Logger logger = LoggerFactory.getLogger(KeystoreWrappedAesEncryptor.class);

    /**
     * Holds a 4-byte big-endian length followed by that many wrapped-key bytes; an alias k in
     * rootDir maps to rootDir/k. key.
     */
    public File secretKeyFile;

    public KeystoreWrappedAesEncryptor(String keyAlias, File rootDir) {
        super(keyAlias);
        secretKeyFile = new File(rootDir, keyAlias + ".key");
    }

    /**
     * The key pair must exist before wrapping, and FileOutputStream truncates the file, so a
     * second call replaces the stored key and anything encrypted under the old one can no longer
     * be decrypted through this file.
     */
    @Override
    public void generateKey(Context context) throws GeneralSecurityException, IOException {
        KeyPair kp = makeKeyPair(context);
        SecretKey secretKey = makeSecretKey();
        byte[] encodedWrappedKey = wrapSecretKey(kp.getPublic(), secretKey);
        saveWrappedKey(context, encodedWrappedKey);
    }

    /**
     * Makes the certificate valid until the current moment plus 100 calendar years.
     */
    public Date getCertEndDate() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 100);

        return end.getTime();
    }

    /**
     * load(null) must run before any lookup on AndroidKeyStore; a missing alias becomes a
     * KeyStoreException naming it, and the cast assumes the entry holds a private key.
     */
    public KeyStore.PrivateKeyEntry getPrivateKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

        if (!ks.containsAlias(keyAlias)) {
            throw new KeyStoreException("No such key '" + keyAlias + "'");
        }
        KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) ks.getEntry(keyAlias, null);
        return pke;
    }

    /**
     * The caught exception is kept in error so closeStream can see why it is closing; unwrapping
     * happens after the finally block, once the file is closed.
     */
    @Override
    public SecretKey getSecretKey() throws GeneralSecurityException, IOException {
        DataInputStream dis = null;
        Exception error = null;
        byte[] encodedWrappedKey;
        try {
            dis = new DataInputStream(new FileInputStream(secretKeyFile));
            int size = dis.readInt();
            encodedWrappedKey = new byte[size];
            dis.read(encodedWrappedKey);
        }
        catch (Exception err) {
            error = err;
            throw err;
        }
        finally {
            StreamUtils.closeStream(dis, error);
        }

        return unwrapSecretKey(encodedWrappedKey);
    }

    /**
     * Debug logging only: any failure is swallowed, leaving isSecure null, so the log then reads
     * null.
     */
    @TargetApi(23)
    public void logKeyInfo(KeyPair kp) {
        Boolean isSecure = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(kp.getPrivate().getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo = keyFactory.getKeySpec(kp.getPrivate(), KeyInfo.class);
            logger.debug("KeyInfo {}", keyInfo);
            isSecure = keyInfo.isInsideSecureHardware();
        }
        catch (Exception err) {
            logger.debug("Can't make KeyFactory ({})",err.getMessage());
        }
        logger.debug("isInsideSecureHardware: {}", isSecure);
    }

    /**
     * Each call passes a fresh 12-byte IV from genBytes; writeCipherHeader stores it so
     * readCipherHeader can rebuild the same cipher.
     */
    @Override
    public Cipher makeEncryptCipher(String transformation, SecretKey key) throws GeneralSecurityException {
        Cipher encryptCipher = Cipher.getInstance(transformation);
        IvParameterSpec encryptIVSpec = new IvParameterSpec(genBytes(12));
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, encryptIVSpec);
        return encryptCipher;
    }

    /**
     * The RSA pair is generated inside the AndroidKeyStore under keyAlias, with a self-signed
     * certificate running from now to 100 years ahead and serial 1.
     */
    public KeyPair makeKeyPair(Context context) throws GeneralSecurityException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        kpg.initialize(new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias)
                .setStartDate(getCertStartDate())
                .setEndDate(getCertEndDate())
                .setSubject(new X500Principal("CN=Sensory"))
                .setSerialNumber(BigInteger.ONE)
                .build());

        KeyPair kp = kpg.generateKeyPair();
        logKeyInfo(kp);
        return kp;
    }

    /**
     * Uses the provider's default AES key size, and the key is created in ordinary memory, outside
     * the keystore.
     */
    public SecretKey makeSecretKey() throws GeneralSecurityException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecretKey secretKey = keyGen.generateKey();
        return secretKey;
    }

    /**
     * Inverse of writeCipherHeader: reads the 4-byte length, then the IV bytes, and opens a
     * decrypt cipher; transformation must match the one used for encryption.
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
     * Writes the same length-then-bytes layout that getSecretKey reads.
     */
    public void saveWrappedKey(Context context, byte[] encodedWrappedKey) throws IOException {
        DataOutputStream dos = null;
        Exception error = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(secretKeyFile));
            dos.writeInt(encodedWrappedKey.length);
            dos.write(encodedWrappedKey);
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
     * Needs the keystore entry created by makeKeyPair; the padding mode must match wrapSecretKey
     * or unwrapping fails.
     */
    public SecretKey unwrapSecretKey(byte[] encodedWrappedKey) throws GeneralSecurityException, IOException {
        KeyStore.PrivateKeyEntry pke = getPrivateKey();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.UNWRAP_MODE, pke.getPrivateKey());
        SecretKey unwrappedKey = (SecretKey) cipher.unwrap(encodedWrappedKey, "AES", Cipher.SECRET_KEY);
        return unwrappedKey;
    }

    /**
     * Only the public key is used, so wrapping never touches the keystore's private key.
     */
    public byte[] wrapSecretKey(PublicKey pk, SecretKey secretKey) throws GeneralSecurityException, IOException {
        Cipher wrapCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        wrapCipher.init(Cipher.WRAP_MODE, pk);
        return wrapCipher.wrap(secretKey);
    }

    /**
     * Writes the IV as a 4-byte length then its bytes, ahead of the ciphertext.
     */
    @Override
    public void writeCipherHeader(Cipher cipher, DataOutputStream dos) throws GeneralSecurityException, IOException {
        byte[] spec = getSpecIV(getCipherParameterSpec(cipher));
        dos.writeInt(spec.length);
        dos.write(spec);
    }

    /**
     * Appends the key file path after the superclass fields, the order the Parcel constructor
     * expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(secretKeyFile.toString());
    }

    public KeystoreWrappedAesEncryptor(Parcel in) {
        super(in);
        secretKeyFile = new File(in.readString());
    }

    /**
     * The certificate becomes valid at the moment the key pair is generated.
     */
    public Date getCertStartDate() {
        return Calendar.getInstance().getTime();
    }

    @Override
    public boolean isSupported() {
        return isEncryptorSupported();
    }
}
