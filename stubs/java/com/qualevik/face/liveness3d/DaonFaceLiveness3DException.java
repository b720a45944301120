package com.qualevik.face.liveness3d;

/** Stand-in (see DaonFaceLiveness3D): an error of the 3D liveness engine, with its code. */
public class DaonFaceLiveness3DException extends Exception {
    public final int errorCode;

    public DaonFaceLiveness3DException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
