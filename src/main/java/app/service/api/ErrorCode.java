/*
 * Kinds of API failure, each tied to a fixed number that getValue returns.
 */
package app.service.api;

public enum ErrorCode {

    INVALID_JSON(2001),
    BACKEND(2003),
    EMPTY_RESPONSE(2004),
    INVALID_ERROR_CODE(2005),
    UNKNOWN(2006),
    MISSING_PERMISSION(2007);

    private final int value;

    ErrorCode(final int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }
}
