/*
 * Extends MultiAuthenticator so that enrollment data is read as encrypted bytes and decrypted
 * before it reaches the base class. Each path-taking method reads the whole file into memory and
 * calls this class's byte-array overload. Those overloads decrypt with mEncryptor when one is set
 * and then call the base. With a null encryptor the bytes pass through unchanged. I/O and
 * decryption exceptions are rethrown wrapped in RuntimeException.
 */
package com.veldenia.smma.encrypt;

import com.veldenia.encryptor.Encryptor;
import com.veldenia.smma.MultiAuthenticator;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class EncryptedMultiAuthenticator extends MultiAuthenticator {
    /**
     * Null means no decryption. setEncryptor replaces it for every later call, and each read
     * decrypts with whichever encryptor is current at that moment.
     */
    public Encryptor mEncryptor;

    public EncryptedMultiAuthenticator(Encryptor encryptor) {
        mEncryptor = encryptor;
    }

    @Override
    public int canLoad(String[] paths, String enrolledSubjName) {
        try {
            // Dispatches to the overridden byte-array canLoad below rather than to super, so the
            // file content is decrypted before it is checked.
            return canLoad(paths, FileUtils.readFileToByteArray(new File(enrolledSubjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(String subjName) {
        try {
            // Same pattern as canLoad: the whole file is read, then decrypted by the byte-array
            // overload.
            return getEnrollmentModelTypes(FileUtils.readFileToByteArray(new File(subjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelVersions(String subjName) {
        try {
            return getEnrollmentModelVersions(FileUtils.readFileToByteArray(new File(subjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(String[] paths, String enrolledSubjName) {
        try {
            load(paths, FileUtils.readFileToByteArray(new File(enrolledSubjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int canLoad(String[] paths, byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                // The whole byte array is decrypted in one call, and the plaintext is what the
                // base class sees.
                data = mEncryptor.decrypt(bytes);
            }
            return super.canLoad(paths, data);
        } catch (Exception e) {
            // Any failure from decryption or from the base class surfaces as a RuntimeException,
            // with the original exception as its cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                data = mEncryptor.decrypt(bytes);
            }
            // Same decrypt-then-delegate step as canLoad; the data passed in is never handed to
            // the base class still encrypted while an encryptor is set.
            return super.getEnrollmentModelTypes(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelVersions(byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                data = mEncryptor.decrypt(bytes);
            }
            return super.getEnrollmentModelVersions(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(String[] paths, byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                data = mEncryptor.decrypt(bytes);
            }
            // Once the data is decrypted, the base class loads the plaintext, so the model state
            // held in memory is unencrypted.
            super.load(paths, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Encryptor getEncryptor() {
        return mEncryptor;
    }

    public void setEncryptor(Encryptor encryptor) {
        mEncryptor = encryptor;
    }
}
