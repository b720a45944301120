/*
 * Defines the document reader's exception type with integer error codes grouped in numeric bands,
 * plus a source-only annotation that lets lint check code arguments. Constructors pass their
 * arguments straight to the superclass, and getMessage replaces the text for two codes while
 * deferring to the superclass for all others.
 */
package com.ralnevio.documentreader.api.errors;

import androidx.annotation.IntDef;

import com.ralnevio.common.exception.RegulaException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DocumentReaderException extends RegulaException {

    /**
     * Codes 0 to 4 cover general failures; ONLINE_PROCESSING_WRONG_INPUT (4) is declared before
     * INITIALIZATION_FAILED (3), and that order has no effect.
     */
    public static final int NATIVE_JAVA_EXCEPTION = 0;
    public static final int DOCUMENT_READER_STATE_EXCEPTION = 1;
    public static final int DOCUMENT_READER_WRONG_INPUT = 2;

    public static final int ONLINE_PROCESSING_WRONG_INPUT = 4;

    public static final int INITIALIZATION_FAILED = 3;

    /**
     * License codes use 101 to 107 plus 110 and 111; 108 and 109 are not defined here.
     */
    public static final int LICENSE_ABSENT_OR_CORRUPTED = 101;
    public static final int LICENSE_INVALID_DATE = 102;
    public static final int LICENSE_INVALID_VERSION = 103;
    public static final int LICENSE_INVALID_DEVICE_ID = 104;
    public static final int LICENSE_INVALID_SYSTEM_OR_APP_ID = 105;
    public static final int LICENSE_NO_CAPABILITIES = 106;
    public static final int LICENSE_NO_AUTHENTICITY = 107;
    public static final int LICENSE_NO_DATABASE = 110;
    public static final int LICENSE_DATABASE_INCORRECT = 111;

    //application states errors
    public static final int DOCUMENT_READER_BLE_EXCEPTION = 201;
    public static final int DOCUMENT_READER_APP_BACKGROUND = 202;

    public static final int INVALID_TCC_PARAMS = 302;

    public static final int DB_DOWNLOAD_ERROR = 301;

    public static final int BACKEND_ONLINE_PROCESSING = 303;

    //common feature exceptions
    public static final int FEATURE_BLUETOOTH_LE_NOT_SUPPORTED = 701;

    /**
     * Every code declared above appears in this set, so each can be passed where the annotation is
     * applied; a new code must be added here too.
     */
    @IntDef({
            NATIVE_JAVA_EXCEPTION,
            DOCUMENT_READER_STATE_EXCEPTION,
            DOCUMENT_READER_WRONG_INPUT,

            INITIALIZATION_FAILED,

            DB_DOWNLOAD_ERROR,
            INVALID_TCC_PARAMS,

            LICENSE_ABSENT_OR_CORRUPTED,
            LICENSE_INVALID_DATE,
            LICENSE_INVALID_VERSION,
            LICENSE_INVALID_DEVICE_ID,
            LICENSE_INVALID_SYSTEM_OR_APP_ID,
            LICENSE_NO_CAPABILITIES,
            LICENSE_NO_AUTHENTICITY,
            LICENSE_NO_DATABASE,
            LICENSE_DATABASE_INCORRECT,

            DOCUMENT_READER_BLE_EXCEPTION,
            DOCUMENT_READER_APP_BACKGROUND,
            FEATURE_BLUETOOTH_LE_NOT_SUPPORTED,
            BACKEND_ONLINE_PROCESSING,

            ONLINE_PROCESSING_WRONG_INPUT

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocumentReaderErrorCodes {
    }

    /**
     * Only delegates to the superclass, so the value is whatever the chosen constructor stored.
     */
    @Override
    public int getErrorCode() {
        return super.getErrorCode();
    }

    /**
     * Constructors without an int argument leave the error code at whatever the superclass sets by
     * default.
     */
    public DocumentReaderException() {
    }

    public DocumentReaderException(int errorCode) {
        super(errorCode);
    }

    public DocumentReaderException(String message) {
        super(message);
    }

    public DocumentReaderException(Throwable cause) {
        super(cause);
    }

    public DocumentReaderException(int errorCode, String message) {
        super(errorCode, message);
    }

    public DocumentReaderException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Returns fixed text for FEATURE_BLUETOOTH_LE_NOT_SUPPORTED and INVALID_TCC_PARAMS whatever
     * message was given, so new DocumentReaderException(701, "scan failed").getMessage() returns
     * "Device doesn't have BLE support".
     */
    @Override
    public String getMessage() {
        switch (errorCode) {
            case FEATURE_BLUETOOTH_LE_NOT_SUPPORTED:
                return "Device doesn't have BLE support";
            case INVALID_TCC_PARAMS:
                return "Failed to set TCC params";
            // Any other code, including one outside the annotated set, falls back to the
            // superclass message.
            default:
                return super.getMessage();
        }
    }
}
