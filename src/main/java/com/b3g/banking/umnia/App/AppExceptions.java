/*
 * Unchecked exception type for app errors; its four constructors only pass message and cause to
 * RuntimeException.
 */
package com.b3g.banking.umnia.App;

public class AppExceptions extends RuntimeException {
    public AppExceptions() {
    }

    public AppExceptions(String message) {
        super(message);
    }

    public AppExceptions(String message, Throwable cause) {
        super(message, cause);
    }

    public AppExceptions(Throwable cause) {
        super(cause);
    }


}
