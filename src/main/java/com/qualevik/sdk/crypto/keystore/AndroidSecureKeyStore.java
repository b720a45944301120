/*
 * Creates, stores and uses asymmetric key pairs and AES keys under string aliases, either inside
 * the platform "AndroidKeyStore" provider or, when BuildVersion.supportsAndroidKeyStore() is
 * false, as files in the app's private files directory encrypted with the secretKey field through
 * the Cryptography object. Every getter tries the file copy first through the load methods and
 * only then asks the provider, so a readable file for an alias takes precedence over a provider
 * entry with the same alias. Algorithm, key size, curve and the authentication flag are set once
 * in the constructor and shared by key creation, parsing, signing and cipher choice, so keys must
 * be read back with the same settings they were made with. Files are named alias + "." + "private"
 * or "public", and secret keys reuse the "private" name.
 */
package com.qualevik.sdk.crypto.keystore;

import android.content.Context;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.qualevik.sdk.crypto.Cryptography;
import com.qualevik.sdk.crypto.SecureKeyStore;
import com.qualevik.sdk.crypto.util.BuildVersion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class AndroidSecureKeyStore implements SecureKeyStore {

	public Context context;
	public Cryptography cryptography;
    /**
     * Wrapping key handed to cryptography.encrypt and cryptography.decrypt for every key file; it
     * is never used for data passed to encrypt or decrypt.
     */
    public SecretKey secretKey;
    /**
     * These defaults stay in force when the constructor receives a null options Bundle.
     */
    public String algorithm = "RSA";
    public int keySize = 2048;
    public String curve = "secp256r1";
	public boolean userAuthenticationRequired = false;
    public Bundle options;

	/**
	 * Throws NoSuchAlgorithmException for any algorithm other than "RSA" or "EC", after the fields
	 * above have already been assigned.
	 */
	public AndroidSecureKeyStore(final Context context, final Cryptography cryptography, final SecretKey secretKey, final Bundle options)
			throws NoSuchAlgorithmException {
		this.context = context;
		this.cryptography = cryptography;
        this.secretKey = secretKey;
        this.options = options;
        if (options != null) {
			this.userAuthenticationRequired = options.getBoolean("key.property.authentication.required", false);

        	final String algorithm = options.getString("key.property.algorithm", "RSA");
            final int size = options.getInt("key.property.size", 2048);
            final String curve = options.getString("key.property.curve", "secp256r1");
            // Size applies only to RSA and curve only to EC, so options of "EC" with size 4096
            // leave keySize at 2048 and use the given curve.
            if (KeyProperties.KEY_ALGORITHM_RSA.equals(algorithm)) {
                this.algorithm = algorithm;
                this.keySize = size;
            } else if (KeyProperties.KEY_ALGORITHM_EC.equals(algorithm)) {
                this.algorithm = algorithm;
                this.curve = curve;
            } else {
                throw new NoSuchAlgorithmException();
            }
        }
	}

    /**
     * Chosen from the configured algorithm rather than from the key itself, so a key stored under
     * another algorithm will fail in sign or verify.
     */
    public String getSignatureAlgorithm() {
        if (KeyProperties.KEY_ALGORITHM_EC.equals(algorithm)) {
            return "SHA256withECDSA";
        } else { // Default to RSA
            return "SHA256withRSA";
        }
    }

    /**
     * Decrypts the alias.private file and parses the bytes as PKCS#8 for the configured algorithm.
     * Any exception, such as a missing file, a wrong wrapping key or bytes that are not a private
     * key, becomes null, so callers cannot tell absence from failure.
     */
    public PrivateKey loadPrivateKey(final String keyAlias) {
		if (keyAlias == null || cryptography == null) {
			return null;
		}
    	try {
	        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	        cryptography.decrypt(openKeyInputStream(keyAlias, "private"), outputStream, secretKey);
	        byte[] data = outputStream.toByteArray();
	        if (data == null) {
	        	return null;
	        }
	        final PKCS8EncodedKeySpec keySp = new PKCS8EncodedKeySpec(data);
        	final KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePrivate(keySp);
		} catch (final Exception e) {}
		return null;
    }

	/**
	 * Falls back to the provider with a null password; the load(null) call is required before any
	 * lookup. A provider entry that holds a secret key makes the cast throw ClassCastException,
	 * which is not caught here.
	 */
	public final PrivateKey getPrivateKey(final String keyAlias) throws Exception {
		final PrivateKey privateKey = loadPrivateKey(keyAlias);
		if (privateKey != null) {
			return privateKey;
		}
		PrivateKey key = null;
		try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
	        key = (PrivateKey) ks.getKey(keyAlias, null);
		} catch (final NoSuchAlgorithmException e) {
		} catch (final KeyStoreException e) {
		}
		return key;
	}

    /**
     * Returns without change when hasKey finds any key for the alias, whether in a file or in the
     * provider and whether asymmetric or secret.
     */
    @Override
    public void createKeyPair(final String keyAlias) throws Exception {
    	if (hasKey(keyAlias)) {
    		return;
    	}

		// Provider path: the pair is generated and kept by the provider under the alias, so
		// nothing is written to files and the generated pair is not kept here.
		if (BuildVersion.supportsAndroidKeyStore()) {
			final KeyPairGenerator kpg = KeyPairGenerator
					.getInstance(algorithm, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = null;
			if (algorithm.equals(KeyProperties.KEY_ALGORITHM_EC)) {
				// Both specs allow signing and decryption with SHA-256. When authentication is
				// required, a key stays usable for 300 seconds after the user authenticates.
				int keyPurposes = KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT;
				builder = new KeyGenParameterSpec.Builder(keyAlias, keyPurposes)
						.setAlgorithmParameterSpec(new ECGenParameterSpec(curve))
						.setDigests(KeyProperties.DIGEST_SHA256)
						.setUserAuthenticationRequired(userAuthenticationRequired)
						.setUserAuthenticationValidityDurationSeconds(300);
			} else {
				int keyPurposes = KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT;
				// PKCS#1 signature and encryption paddings match the "SHA256withRSA" and
				// "RSA/ECB/PKCS1Padding" names used by sign, encrypt and decrypt.
				builder = new KeyGenParameterSpec.Builder(keyAlias, keyPurposes)
						.setDigests(KeyProperties.DIGEST_SHA256)
						.setKeySize(keySize)
						.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
						.setUserAuthenticationRequired(userAuthenticationRequired)
						.setUserAuthenticationValidityDurationSeconds(300);
			}
			// A challenge is set only when attestation is supported and the options carry a byte
			// array under that key.
			if (BuildVersion.supportsKeyAttestation()) {
				byte[] challenge = null;
				if (options != null) {
					challenge = options.getByteArray("key.property.attestation.challenge");
				}
				if (challenge != null) {
					builder.setAttestationChallenge(challenge);
				}
			}
			kpg.initialize(builder.build());
			kpg.generateKeyPair();
		} else {
			// Software path: the encoded pair is written to two encrypted files, X.509 for the
			// public key and PKCS#8 for the private key, matching how loadPublicKey and
			// loadPrivateKey parse them. Files are written only when cryptography is non-null.
			final KeyPairGenerator kpg = KeyPairGenerator
					.getInstance(algorithm);
			if (algorithm.equals(KeyProperties.KEY_ALGORITHM_EC)) {
				final ECGenParameterSpec ecSpec = new ECGenParameterSpec(
						curve);
				kpg.initialize(ecSpec);
			} else {
				kpg.initialize(keySize);
			}
			final KeyPair kp = kpg.generateKeyPair();
			if (cryptography != null) {
	        	final PrivateKey privateKey = kp.getPrivate();
	        	final PublicKey publicKey = kp.getPublic();
	            final X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKey.getEncoded());
	            final FileOutputStream publicKeyOutputStream = openKeyOutputStream(keyAlias, "public");
				cryptography.encrypt(new ByteArrayInputStream(x509.getEncoded()), publicKeyOutputStream, secretKey);
	            final PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(privateKey.getEncoded());
	            final FileOutputStream privateKeyOutputStream = openKeyOutputStream(keyAlias, "private");
				cryptography.encrypt(new ByteArrayInputStream(pkcs8.getEncoded()), privateKeyOutputStream, secretKey);
			}
		}
    }

    /**
     * Same early return as createKeyPair. The provider key is AES for encryption and decryption in
     * CBC mode with PKCS7 padding.
     */
    @Override
    public void createSecretKey(final String keyAlias) throws Exception {
		if (hasKey(keyAlias)) {
			return;
		}
		if (BuildVersion.supportsAndroidKeyStore()) {
			final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			final AlgorithmParameterSpec spec = new KeyGenParameterSpec.Builder(keyAlias,
					KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(userAuthenticationRequired)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.build();
			generator.init(spec);
			generator.generateKey();
		} else {
			final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
			// Software path: a 256-bit AES key, stored as raw bytes in alias.private, the same
			// file name a key pair's private key uses.
			generator.init(256);
			final Key key = generator.generateKey();
			if (cryptography != null) {
				final SecretKey secretKey = new SecretKeySpec(key.getEncoded(), KeyProperties.KEY_ALGORITHM_AES);
				final FileOutputStream secretKeyOutputStream = openKeyOutputStream(keyAlias, "private");
				// The local secretKey holds the new key's bytes, while this.secretKey is the
				// wrapping key for the file.
				cryptography.encrypt(new ByteArrayInputStream(secretKey.getEncoded()), secretKeyOutputStream, this.secretKey);
			}
		}
    }

	/**
	 * Wraps whatever bytes decrypt from alias.private as AES without checking their length or
	 * content, so a file written for a key pair also yields a key here. Failures return null, as
	 * in loadPrivateKey.
	 */
	public final SecretKey loadSecretKey(final String keyAlias) {
		if (keyAlias == null || cryptography == null) {
			return null;
		}
		try {
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			cryptography.decrypt(openKeyInputStream(keyAlias, "private"), outputStream, secretKey);
			byte[] data = outputStream.toByteArray();
			if (data == null) {
				return null;
			}
			return new SecretKeySpec(data, KeyProperties.KEY_ALGORITHM_AES);
		} catch (final Exception e) {}
		return null;
	}


	@Override
	public byte[] decrypt(String keyAlias, byte[] data) throws Exception {
		PrivateKey privateKey = getPrivateKey(keyAlias);
		if (privateKey == null) {
			return null;
		}
		// For RSA the transformation is "RSA/ECB/PKCS1Padding"; returns null when no private key
		// exists for the alias.
		String cipherString = "DES";
		if (KeyProperties.KEY_ALGORITHM_RSA.equals(algorithm)) {
			cipherString = "RSA/ECB/PKCS1Padding";
		}
		final Cipher cipher = Cipher.getInstance(cipherString);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(data);
	}

	@Override
	public byte[] encrypt(String keyAlias, byte[] data) throws Exception {
		PublicKey publicKey = getPublicKey(keyAlias);
		if (publicKey == null) {
			return null;
		}
		// With a 2048-bit RSA key and PKCS#1 padding, doFinal accepts at most 256 - 11 = 245 bytes
		// of input and throws on longer data.
		String cipherString = "DES";
		if (KeyProperties.KEY_ALGORITHM_RSA.equals(algorithm)) {
			cipherString = "RSA/ECB/PKCS1Padding";
		}
		final Cipher cipher = Cipher.getInstance(cipherString);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}

	@Override
	public Date getDate(String keyAlias) throws Exception {
		Date date = null;
		// getFilesDir is the directory openFileOutput writes to, so this file's last-modified time
		// stands in for the creation time of a file-stored key.
		File privateKeyFile = new File(context.getFilesDir(), keyAlias + "." + "private");
		if (privateKeyFile.exists()) {
			date = new Date(privateKeyFile.lastModified());
		}
		if (date != null) {
			return date;
		}
		// Otherwise asks the provider, which gives null for an alias it does not hold.
		try {
			final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);
			date = ks.getCreationDate(keyAlias);
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return date;
	}

	@Override
	public String getKeyAttestationData(String keyAlias) throws Exception {
		if (BuildVersion.supportsKeyAttestation()) {
			final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);
			final Certificate[] certificates = ks.getCertificateChain(keyAlias);
			if (certificates != null) {
				String[] certs = new String[certificates.length];
				int i = 0;
				for (Certificate c : certificates) {
					// Only the first certificate in the chain is checked for the extension.
					if (i == 0) {
						X509Certificate cert = (X509Certificate) c;
						if (cert.getExtensionValue("1.3.6.1.4.1.11129.2.1.17") == null) {
							return null;
						}
					}
					byte buf[] = c.getEncoded();
					// Base64.DEFAULT inserts line breaks into the output, and these stay inside
					// each string in the array.
					String certB64 = new String(Base64.encode(buf, Base64.DEFAULT));
					certs[i++] = certB64;
				}
				JSONArray certsB64 = new JSONArray(certs);
				if (certsB64 != null) {
					return certsB64.toString();
				}
			}
		}
		return null;
	}

    @Override
	public PublicKey getPublicKey(String keyAlias) throws Exception {
		final PublicKey publicKey = loadPublicKey(keyAlias);
		if (publicKey != null) {
			return publicKey;
		}
        PublicKey key = null;
        try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            final Certificate certificate = ks.getCertificate(keyAlias);
            if (certificate != null) {
                key = certificate.getPublicKey();
            }
        } catch (final NoSuchAlgorithmException e) {
        } catch (final KeyStoreException e) {
        }
        return key;
    }

	@Override
	public SecretKey getSecretKey(String keyAlias) throws Exception {
		final SecretKey secretKey = loadSecretKey(keyAlias);
		if (secretKey != null) {
			return secretKey;
		}
		SecretKey key = null;
		try {
			final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);
			key = (SecretKey) ks.getKey(keyAlias, null);
		} catch (final NoSuchAlgorithmException e) {
		} catch (final KeyStoreException e) {
		}
		return key;
	}

	@Override
    public boolean hasKey(String keyAlias) throws Exception {
        PrivateKey key = loadPrivateKey(keyAlias);
        if (key != null) {
            return true;
        }
        SecretKey key2 = loadSecretKey(keyAlias);
        if (key2 != null) {
            return true;
        }
        try {
            final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            final Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                final String alias = aliases.nextElement();
                if (alias.equals(keyAlias)) {
                    Key privateKey = ks.getKey(keyAlias, null);
                    return privateKey != null;
                }
            }
        } catch (final NoSuchAlgorithmException e) {
        } catch (final KeyStoreException e) {
        }
        return false;
    }

	@Override
	public boolean isStoredInHardware(String keyAlias) throws Exception {
		boolean isInsideSecureHardware = false;
		if (BuildVersion.supportsAndroidKeyStore()) {
			final Key key = getPrivateKey(keyAlias);
			final KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
			final KeyInfo keyInfo = factory.getKeySpec(key, KeyInfo.class);
			isInsideSecureHardware = keyInfo.isInsideSecureHardware();
		}
		return isInsideSecureHardware;
	}

	@Override
    public boolean removeKey(String keyAlias) throws Exception {
		// When the private file is deleted, the result becomes that of deleting the public file,
		// which is false for an alias that had only a secret-key file. The provider entry is
		// removed only when no private file was deleted.
		boolean success = context.deleteFile(keyAlias
				+ "." + "private");
		if (success) {
			success = context.deleteFile(keyAlias
					+ "." + "public");
		} else {
			try {
				final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
				ks.load(null);
				ks.deleteEntry(keyAlias);
				// Any deletion that throws none of the caught exceptions counts as success.
				success = true;
			} catch (final NoSuchAlgorithmException e) {
			} catch (final KeyStoreException e) {
			}
		}
		return success;
    }
	
	@Override
	public byte[] sign(String privateKeyAlias, byte[] data) throws Exception {
		byte[] signRval = null;
		final PrivateKey privateKey = getPrivateKey(privateKeyAlias);
		if (privateKey != null) {
			final String signatureAlgorithm = getSignatureAlgorithm();
			final Signature signature = Signature.getInstance(signatureAlgorithm);
			signature.initSign(privateKey, new SecureRandom());
			signature.update(data);
			signRval = signature.sign();
		}
		return signRval;
	}

	@Override
	public boolean verify(String publicKeyAlias, byte[] data,
			byte[] signedData) throws Exception{
		boolean verifyRval = false;
		final PublicKey publicKey = getPublicKey(publicKeyAlias);
		if (publicKey != null) {
			final String signatureAlgorithm = getSignatureAlgorithm();
			final Signature signature = Signature.getInstance(signatureAlgorithm);
			signature.initVerify(publicKey);
			signature.update(data);
			verifyRval = signature.verify(signedData);
		}
		return verifyRval;
	}

    /**
     * Mirror of loadPrivateKey for alias.public, parsed as X.509 for the configured algorithm;
     * every failure returns null.
     */
    public PublicKey loadPublicKey(final String keyAlias) {
		if (keyAlias == null || cryptography == null) {
			return null;
		}
    	try {
	        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	        cryptography.decrypt(openKeyInputStream(keyAlias, "public"), outputStream, secretKey);
	        byte[] data = outputStream.toByteArray();
	        if (data == null) {
	        	return null;
	        }
	        final X509EncodedKeySpec keySp = new X509EncodedKeySpec(data);
        	final KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePublic(keySp);
		} catch (final Exception e) {}
		return null;
    }

	/**
	 * Throws FileNotFoundException when the file is absent; the load methods catch this and return
	 * null.
	 */
	public FileInputStream openKeyInputStream(final String keyAlias, final String keyType) throws Exception {
		return context.openFileInput(keyAlias + "." + keyType);
	}
		
	/**
	 * MODE_PRIVATE replaces any existing file of the same name, so a second write for an alias
	 * replaces the earlier key.
	 */
	public FileOutputStream openKeyOutputStream(final String keyAlias, final String keyType) throws Exception {
		return context.openFileOutput(keyAlias + "." + keyType, Context.MODE_PRIVATE);
	}

}
