/*
 * Sends a POST with a fixed body and headers to a fixed URL and, when a response string comes
 * back, stores its bytes in the response holder. The response is logged with the URL before the
 * null check, and the connection is closed afterwards.
 */
package app.http;

import com.ralnevio.common.http.HttpRequestBuilder;
import com.ralnevio.common.http.HttpRequestHelper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.utils.RegulaLog;

import java.util.Map;

public final class HttpPostCallback implements HttpRequestHelper.Request {

    public final String url;
    public final Map headers;
    public final byte[] body;

    public HttpPostCallback(final String url, final Map headers, final byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void fillResponse(final RequestResponseData responseData) {
        final HttpRequestBuilder request = HttpRequestBuilder.post(url)
                .headers(headers).send(body);
        final String response = request.response(request);
        RegulaLog.d("Response from URL: " + url + " is " + response);
        // On a null response the buffer is not assigned here, so it keeps whatever it held before.
        if (response != null) {
            responseData.buffer = response.getBytes();
        }
        request.disconnect();
    }
}
