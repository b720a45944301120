/*
 * Carries a message and an int error code. Every constructor sets one, both or neither.
 */
package com.ralnevio.common.exception;

/**
 * Base of the SDK's exceptions: a message and a numeric error code (0 when none is given).
 */
public class RegulaException extends Exception {
    /**
     * Stays 0 for constructors given no code.
     */
    public int errorCode;

    public RegulaException() {
    }

    public RegulaException(int errorCode) {
        this.errorCode = errorCode;
    }

    public RegulaException(String message) {
        super(message);
    }

    public RegulaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RegulaException(Throwable cause) {
        // Reuses the cause's message. A null cause gives a null message.
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public RegulaException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
