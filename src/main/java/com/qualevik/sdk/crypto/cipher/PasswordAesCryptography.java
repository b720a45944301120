package com.qualevik.sdk.crypto.cipher;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC cipher whose key is derived from the password and a random per-stream salt. Output
 * layout: 16-byte IV, 32-byte salt, then ciphertext. The SecretKey argument is not used.
 */
public class PasswordAesCryptography extends AesCryptography {

	public String password = null;

	public PasswordAesCryptography (String password) {
		this.password = password;
	}

	/**
	 * Encrypts the data read from the inStream and writes it to the output stream using the password supplied
	 * to the constructor.  The stream is prefixed with a 16 byte IV followed by 32 byte salt
	 * @return the SHA256 of the data written to the output stream
	 */
	@Override
	public byte[] encrypt(InputStream inStream, OutputStream outStream, SecretKey key) throws Exception {
		
		try {
			SecureRandom random = new SecureRandom();
			byte[] salt = new byte[32];
			random.nextBytes(salt);
			
			// A new salt per call gives a new derived key each time, so equal data and password
			// never yield the same output.
			SecretKeySpec newkey = new SecretKeySpec(getSecretKey(password, salt).getEncoded(), "AES");
 
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, newkey, new IvParameterSpec(iv));
			CipherInputStream cis = new CipherInputStream(inStream, cipher);
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			DigestOutputStream dos = new DigestOutputStream(outStream, md);

			// The IV and salt pass through the digest stream, so the returned SHA-256 covers the
			// whole output, header included.
			dos.write(iv, 0, 16);
			dos.write(salt, 0, 32);
			copyStream(cis, dos);
			
			return dos.getMessageDigest().digest();
			
		} finally {
			
			// Both streams are always closed here, even on failure; callers must not reuse them.
			if (inStream != null) {
				inStream.close();
			}
			
			if (outStream != null) {
				outStream.close();
			}
		}
	}
	
	/**
	 * Decrypts the data read from the inStream and writes it to the output stream using the password supplied
	 * to the constructor.  The iv and salt are on the stream, preceeding the encrypted data
	 * @return the SHA256 of the decrypted text
	 */
	@Override
	public byte[] decrypt(InputStream inStream, OutputStream outStream, SecretKey key) throws Exception {
	    
	    try {
		    
			byte[] iv = new byte[16];
	
			// A single read may return fewer bytes than asked; a short read fails the call here.
			if (inStream.read(iv, 0, 16) != 16) {
				throw new Exception();
			}
			
			byte[] salt = new byte[32];
	
			// The salt must follow the IV in the stream, matching the write order in encrypt.
			if (inStream.read(salt, 0, 32) != 32) {
				throw new Exception();
			}
	
			SecretKeySpec newkey = new SecretKeySpec(getSecretKey(password, salt).getEncoded(), "AES");
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.DECRYPT_MODE, newkey, new IvParameterSpec(iv));
			
			CipherInputStream cis = new CipherInputStream(inStream, cipher);
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			DigestOutputStream dos = new DigestOutputStream(outStream, md);
	
			// The digest is taken over the plaintext written out, not over the ciphertext read.
			copyStream(cis, dos);
			
			return dos.getMessageDigest().digest();
			
	    } finally {
			
			if (inStream != null) {
				inStream.close();
			}
			
			if (outStream != null) {
				outStream.close();
			}
	    }
	}
}
