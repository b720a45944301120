package com.qualevik.face.quality;

/** Stand-in (see DaonFaceQuality): an error of the quality engine, with its code. */
public class DaonFaceQualityException extends Exception {
    public final int errorCode;

    public DaonFaceQualityException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
