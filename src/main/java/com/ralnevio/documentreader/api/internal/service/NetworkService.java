/*
 * Sends a JSON body by HTTP POST to the processing endpoint and reports the outcome through an
 * IDocumentReaderCompletion at the end of the same call. The URL and an optional interceptor
 * listener come from OnlineProcessingConfig via Builder, which passes them to the
 * ApiResponseParser superclass. performRequest uses them as the inherited serviceUrl and
 * networkInterceptorListener. Server-side failures are found by the inherited parseResponse, with
 * getExceptionFromResponse reading the JSON error fields. Every failure reaches the completion as
 * one DocumentReaderException.
 */
package com.ralnevio.documentreader.api.internal.service;

import androidx.annotation.NonNull;

import com.ralnevio.common.http.HttpRequestBuilder;
import com.ralnevio.common.utils.ApplicationUtil;
import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.listener.NetworkInterceptorListener;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.service.api.ApiResponseParser;
import app.service.api.ErrorCode;
import app.service.api.ApiException;

public class NetworkService extends ApiResponseParser<ApiException> {

    /**
     * This method sends HTTP POST request for getting results of document.
     *
     * @param body       request body.
     * @param completion completion, which will be processed after request.
     */
    public void performRequest(String body, @NonNull final IDocumentReaderCompletion completion) {

        RegulaLog.d("Start request");
        final long startTime = System.currentTimeMillis();
        String resultStr = null;
        ApiException error = null;
        String urlStr = serviceUrl + "/api/process";

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; utf-8");
        boolean hasPermission = PermissionUtil.isPermissionGranted(ApplicationUtil.getApplicationContext(),
                android.Manifest.permission.INTERNET);
        // Without INTERNET no connection is tried; resultStr stays null and the error is
        // MISSING_PERMISSION.
        if (!hasPermission) {
            resultStr = null;
            error = new ApiException(ErrorCode.MISSING_PERMISSION,
                    "Permission denied (missing INTERNET permission?)");
        } else {
            HttpRequestBuilder reqBuilder = null;
            try {
                reqBuilder = HttpRequestBuilder.post(urlStr);
                RegulaLog.d("networkInterceptorListener is null: " + (networkInterceptorListener == null));

                // The listener gets the raw connection before headers and body are written, so its
                // changes apply to this request.
                if (networkInterceptorListener != null)
                    networkInterceptorListener.onPrepareRequest(reqBuilder.getConnection());

                if (!headers.isEmpty())
                    reqBuilder.headers(headers);
                // body must be non-null; it is encoded as UTF-8 to match the Content-Type charset.
                final ByteArrayInputStream inputStream = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                resultStr = reqBuilder.send(inputStream).response(reqBuilder);

                RegulaLog.d("Response from URL: " + urlStr + " is " + resultStr);
                // The status code is read before disconnect, while the connection is still open.
                final int httpCode = reqBuilder.code();
                reqBuilder.disconnect();
                // parseResponse turns the status and body into an ApiException, or null when the
                // response counts as success.
                error = parseResponse(httpCode, resultStr);
            } catch (HttpRequestBuilder.HttpRequestException e) {
                RegulaLog.d("Http error from URL: " + urlStr + " is " + e.getMessage());
                // Only HttpRequestException is caught here; its message becomes an UNKNOWN error,
                // and resultStr keeps whatever it held when the throw happened.
                error = new ApiException(ErrorCode.UNKNOWN, e.getMessage());
            }
        }
        DocumentReaderException docReaderException = null;
        if (error != null)
            docReaderException = new DocumentReaderException(303, error.getMessage());

        // Results are parsed even when an error was recorded, so the completion always gets both
        // values.
        DocumentReaderResults results = DocumentReaderResults.fromRawResults(resultStr);

        RegulaLog.d("Finish request in: " + (System.currentTimeMillis() - startTime) + " ms");
        // The action is 1 on success and 3 when an error is present.
        completion.onCompleted(docReaderException == null ? 1 : 3,
                results, docReaderException);
    }

    @Override
    public ApiException getExceptionFromResponse(@NonNull final JSONObject resultJson) {
        // optInt gives 0 when "code" is absent or not numeric, so such a response counts as
        // success.
        if (resultJson.optInt("code") == 0)
            return null;

        String body = resultJson.toString();
        // "msg" is preferred over the whole JSON text: {"code":2,"msg":"x"} gives "x", while
        // {"code":2} gives the text {"code":2}.
        if (resultJson.has("msg"))
            body = resultJson.optString("msg");
        return new ApiException(body);
    }

    public static class Builder {
        public String url;
        public NetworkInterceptorListener interceptorListener;

        public Builder(OnlineProcessingConfig config) {
            this.url = config.getUrl();
            RegulaLog.d("networkInterceptorListener is null: " + (config.getNetworkInterceptorListener() == null));
            // The listener is unwrapped once, here; with no wrapper set, interceptorListener stays
            // null and no interception happens.
            if (config.getNetworkInterceptorListener() != null)
                this.interceptorListener = config.getNetworkInterceptorListener().get();
        }

        public NetworkService build() {
            return new NetworkService(this);
        }
    }

    public NetworkService(Builder builder) {
        super(builder.url, builder.interceptorListener);
    }
}
