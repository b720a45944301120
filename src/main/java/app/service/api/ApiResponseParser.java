/*
 * Turns an HTTP status code and response body into an ApiException, or null when the body reports
 * no error. Subclasses supply getExceptionFromResponse to pull an error out of the parsed JSON.
 */
package app.service.api;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.listener.NetworkInterceptorListener;

import org.json.JSONObject;

public abstract class ApiResponseParser<E extends Exception> extends ErrorParser<E> {

    public final String serviceUrl;
    public NetworkInterceptorListener networkInterceptorListener;

    public ApiResponseParser(String serviceUrl, NetworkInterceptorListener listener) {
        this.serviceUrl = serviceUrl;
        networkInterceptorListener = listener;
    }

    @Nullable
    public final ApiException parseResponse(final int resCode, final String response) {
        // A null or empty body gives an exception with no message.
        if (response == null || response.isEmpty()) {
            return new ApiException();
        }

        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (final Exception e) {
            // A body that is not a JSON object is logged and reported as INVALID_JSON with the
            // parser's message.
            RegulaLog.d(e);
            return new ApiException(ErrorCode.INVALID_JSON, e.getMessage());
        }
        // For other statuses a body without an error still fails: status 500 with "{}" returns
        // INVALID_ERROR_CODE carrying the raw body.
        if (resCode != 200 && resCode != 400) {
            final E exception = getExceptionFromResponse(json);
            return exception != null
                    ? new ApiException(ErrorCode.BACKEND, exception.getMessage())
                    : new ApiException(ErrorCode.INVALID_ERROR_CODE, response);
        } else {
            // For 200 or 400 only an extracted error fails; status 400 with "{}" returns null.
            final E exception = getExceptionFromResponse(json);
            return exception != null
                    ? new ApiException(ErrorCode.BACKEND, exception.getMessage())
                    : null;
        }
    }
}
