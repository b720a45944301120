/*
 * Extends MultiEnroller so that data is decrypted when read and encrypted when written.
 * getEnrollment and getMedia encrypt the base class's output, and save and saveMedia write exactly
 * those bytes to file, which the load methods decrypt again. Regeneration decrypts both inputs,
 * lets the base class regenerate, and encrypts the result; the path version writes that result
 * back over the embeddings file. Files are read and written whole through Commons IO. A null
 * encryptor makes every step a pass-through, and failures are rethrown as RuntimeException.
 */
package com.veldenia.smma.encrypt;

import com.veldenia.encryptor.Encryptor;
import com.veldenia.smma.MultiEnroller;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class EncryptedMultiEnroller extends MultiEnroller {
    /**
     * Data saved under one encryptor must be loaded with the same one, because every read and
     * write uses the encryptor current at call time, including after a call to setEncryptor.
     */
    public Encryptor mEncryptor;

    public EncryptedMultiEnroller(Encryptor encryptor) {
        mEncryptor = encryptor;
    }

    @Override
    public int canLoad(String[] paths, String enrolledSubjName) {
        try {
            // Reaches this class's byte-array canLoad, so the file content is decrypted first.
            return canLoad(paths, FileUtils.readFileToByteArray(new File(enrolledSubjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] getEnrollment() {
        try {
            // The base class returns plaintext; encrypting it here means every caller, save
            // included, receives ciphertext when an encryptor is set.
            byte[] data = super.getEnrollment();
            if (mEncryptor != null) {
                data = mEncryptor.encrypt(data);
            }
            return data;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(String subjName) {
        try {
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
    public byte[] getMedia() {
        try {
            // Encrypted the same way as getEnrollment, so the media file and the enrollment file
            // share one format.
            byte[] data = super.getMedia();
            if (mEncryptor != null) {
                data = mEncryptor.encrypt(data);
            }
            return data;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(String[] paths, String enrolledSubjName) {
        try {
            // Calls this class's byte load, not super, so the file content gets decrypted first.
            load(paths, FileUtils.readFileToByteArray(new File(enrolledSubjName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadMedia(String embeddingsPath) {
        try {
            // Calls this class's loadMedia(byte[]), not super, so the file content gets decrypted.
            loadMedia(FileUtils.readFileToByteArray(new File(embeddingsPath)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void regenerate(String[] paths, String enrolledSubjName, String embeddingsPath) {
        // Passes an empty embedding id string, so both path overloads run through the same code.
        this.regenerate(paths, enrolledSubjName, embeddingsPath, "");
    }

    @Override
    public void regenerate(String[] paths, String enrolledSubjName, String embeddingsPath, String embeddingIdStr) {
        try {
            // Reads both files in full and calls this class's byte-array regenerate, which
            // decrypts both inputs, regenerates, and re-encrypts the result.
            byte[] data = this.regenerate(paths, FileUtils.readFileToByteArray(new File(enrolledSubjName)), FileUtils.readFileToByteArray(new File(embeddingsPath)), embeddingIdStr);
            // Overwrites the embeddings file in place and leaves the enrollment file untouched; if
            // regeneration throws, nothing is written.
            FileUtils.writeByteArrayToFile(new File(embeddingsPath), data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void save(String enrolledSubjName) {
        try {
            // Calls this class's getEnrollment rather than super, so the file holds encrypted
            // bytes that load(paths, path) can decrypt.
            byte[] data = getEnrollment();
            FileUtils.writeByteArrayToFile(new File(enrolledSubjName), data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveMedia(String embeddingsPath) {
        try {
            // Encrypted the same way as save, so loadMedia(path) can read back what is written
            // here.
            byte[] data = getMedia();
            FileUtils.writeByteArrayToFile(new File(embeddingsPath), data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int canLoad(String[] paths, byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                // Decrypted before the base class checks whether it can load the data.
                data = mEncryptor.decrypt(data);
            }
            return super.canLoad(paths, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String[] getEnrollmentModelTypes(byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                data = mEncryptor.decrypt(data);
            }
            // Same decrypt-then-delegate step as canLoad.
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
                data = mEncryptor.decrypt(data);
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
                data = mEncryptor.decrypt(data);
            }
            // After decryption the base class loads plaintext, so the enrollment held in memory is
            // unencrypted.
            super.load(paths, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadMedia(byte[] bytes) {
        try {
            byte[] data = bytes;
            if (mEncryptor != null) {
                data = mEncryptor.decrypt(data);
            }
            // Media bytes are decrypted with the same encryptor as the enrollment.
            super.loadMedia(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] regenerate(String[] paths, byte[] bytes, byte[] secondBytes) {
        // Passes an empty embedding id string, matching the path-based overload.
        return this.regenerate(paths, bytes, secondBytes, "");
    }

    @Override
    public byte[] regenerate(String[] paths, byte[] bytes, byte[] secondBytes, String embeddingIdStr) {
        try {
            byte[] data = bytes;
            byte[] data1 = secondBytes;
            if (mEncryptor != null) {
                // Both inputs are decrypted with the same encryptor. With one set, the path is:
                // file bytes, then decrypt, then base regenerate, then encrypt, then return.
                data = mEncryptor.decrypt(data);
                data1 = mEncryptor.decrypt(data1);
            }
            byte[] bytes1 = super.regenerate(paths, data, data1, embeddingIdStr);
            if (mEncryptor != null) {
                // Re-encrypted so the output has the same format as the embeddings data that was
                // read in and can be written straight back to its file.
                bytes1 = mEncryptor.encrypt(bytes1);
            }
            return bytes1;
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
