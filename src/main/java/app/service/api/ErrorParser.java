/*
 * Subclasses extract an exception from parsed JSON; ApiResponseParser reads null as no error.
 */
package app.service.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public abstract class ErrorParser<E extends Exception> {

    public abstract E getExceptionFromResponse(@NonNull JSONObject json);

}
