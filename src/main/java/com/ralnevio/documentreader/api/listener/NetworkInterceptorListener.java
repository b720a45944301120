/*
 * A single-method callback whose implementation receives the HttpURLConnection itself, so it can
 * set request properties on it directly.
 */
package com.ralnevio.documentreader.api.listener;

import java.net.HttpURLConnection;

/**
 * Lets the app see, and add headers to, each online processing request before it is sent.
 */
public interface NetworkInterceptorListener {
    void onPrepareRequest(HttpURLConnection connection);
}
