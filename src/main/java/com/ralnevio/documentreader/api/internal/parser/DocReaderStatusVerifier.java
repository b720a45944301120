/*
 * Pure static functions that combine two check statuses into one.
 */
package com.ralnevio.documentreader.api.internal.parser;

/**
 * Folds check statuses (0 failed, 1 passed, 2 not checked) into one: a failure wins, a pass
 * replaces "not checked".
 */
public final class DocReaderStatusVerifier {

    /**
     * For example, status 2 with value 1 gives 1, status 1 with value 2 keeps 1, and a 0 on either
     * side gives 0.
     */
    public static int verifyFieldStatus(int status, int value) {
        if (status == 0 || value == 0) {
            return 0;
        }
        return value == 1 ? 1 : status;
    }

    public static int verifyResultStatus(int status, int value) {
        return verifyFieldStatus(status, value);
    }
}
