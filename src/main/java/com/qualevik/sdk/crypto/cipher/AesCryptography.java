package com.qualevik.sdk.crypto.cipher;

import com.qualevik.sdk.crypto.Cryptography;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

/**
 * AES-CBC with PKCS7 padding and a fresh random 16-byte IV per message, written in front of the
 * ciphertext.
 */
public class AesCryptography implements Cryptography {

	/**
	 * Copies in 1024-byte chunks until end of stream, then flushes; the padding is processed once
	 * the cipher stream reaches the end.
	 */
	public void copyStream(CipherInputStream inStream, OutputStream outStream) throws Exception {

		byte[] buffer = new byte[1024];
		int len = inStream.read(buffer);
		
		while (len != -1) {
			outStream.write(buffer, 0, len);
			len = inStream.read(buffer);
		}
		
		outStream.flush();
	}
	
	/**
	 * Generate a key based on the password and supplied salt using the PBE key generation algorithm
	 * @return the SecretKey
	 */
	@Override
	public SecretKey getSecretKey(String password, byte[] salt) throws Exception{
		// PBKDF2 with 1000 iterations gives a 256-bit key; a null password throws here.
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
		return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
	}
	
	/**
	 * Encrypts the data read from the inStream and writes it to the output stream using the supplied key.
	 * The stream is prefixed with a 16 byte IV
	 * @return the SHA256 of the data written to the output stream
	 */
	@Override
	public byte[] encrypt(InputStream inStream, OutputStream outStream, SecretKey newkey) throws Exception {
		
		try {
			SecureRandom random = new SecureRandom();
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, newkey, new IvParameterSpec(iv));
			CipherInputStream cis = new CipherInputStream(inStream, cipher);
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			DigestOutputStream dos = new DigestOutputStream(outStream, md);

			// The IV is written through the digest stream, so the hash covers IV plus ciphertext.
			dos.write(iv, 0, 16);
			copyStream(cis, dos);
			
			return dos.getMessageDigest().digest();
			
		} finally {
			
			// Only the output stream is closed here, unlike decrypt, which closes both.
			if (outStream != null) {
				outStream.close();
			}
		}
	}
	
	/**
	 * Decrypts the data read from the inStream and writes it to the output stream using the supplied key
	 * @return the SHA256 of the decrypted text
	 */
	@Override
	public byte[] decrypt(InputStream inStream, OutputStream outStream, SecretKey mykey) throws Exception {
		
		try {
			byte[] iv = new byte[16];
			
			// A stream shorter than 16 bytes cannot hold an IV and is rejected.
			if (inStream.read(iv, 0, 16) != 16) {
				throw new Exception();
			}
	
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.DECRYPT_MODE, mykey, new IvParameterSpec(iv));
			
			CipherInputStream cis = new CipherInputStream(inStream, cipher);
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			DigestOutputStream dos = new DigestOutputStream(outStream, md);
	
			copyStream(cis, dos);
			
			// Returns the SHA-256 of the plaintext written out.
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

	/**
	 * In-memory form: the output is 16 bytes of IV followed by ciphertext, padded to a multiple of
	 * 16. For example, 20 bytes in gives 16 + 32 = 48 bytes out.
	 */
	@Override
	public byte[] encrypt(byte[] data, SecretKey key) throws Exception {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayInputStream bais = new ByteArrayInputStream(data);

		encrypt(bais,  baos, key);
		
		return baos.toByteArray();
	}

	/**
	 * Expects the layout produced by the stream encrypt: IV first, then ciphertext.
	 */
	@Override
	public byte[] decrypt(byte[] data, SecretKey key) throws Exception {
		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		decrypt(bais, baos, key);

		return baos.toByteArray();		
	}
}
