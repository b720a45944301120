/*
 * Checked exception for service API failures, carrying an optional message.
 */
package app.service.api;

public final class ApiException extends Exception {

    /**
     * Leaves the message null.
     */
    public ApiException() {
    }

    public ApiException(final String message) {
        super(message);
    }

    public ApiException(final ErrorCode errorCode, final String message) {
        super(message);
    }

}
