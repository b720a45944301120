/*
 * Performs a GET request to a fixed URL with fixed headers and stores the raw response bytes in
 * the shared response holder. Both values are captured at construction; fillResponse runs the
 * request, reads the body, then disconnects.
 */
package app.http;

import com.ralnevio.common.http.HttpRequestBuilder;
import com.ralnevio.common.http.HttpRequestHelper;
import com.ralnevio.common.http.RequestResponseData;

import java.util.Map;

public final class HttpGetCallback implements HttpRequestHelper.Request {

    public final String url;
    public final Map headers;

    public HttpGetCallback(final String url, final Map headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void fillResponse(final RequestResponseData responseData) {
        final HttpRequestBuilder request = HttpRequestBuilder.get(url)
                .headers(headers);
        responseData.buffer = request.bytes();
        request.disconnect();
    }
}
