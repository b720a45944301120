/*
 * Wraps one HttpURLConnection for a single request. A static get or post opens it with the method
 * set. headers and send are optional and chain, and must come before code or bytes, which carry
 * out the request and read the status and body. Every IOException is rethrown as the unchecked
 * HttpRequestException, so call chains need no try blocks.
 */
package com.ralnevio.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request on an HttpURLConnection: headers, an optional body, then the status and the
 * response read as bytes or text. Failures come as HttpRequestException.
 */
public class HttpRequestBuilder {

    /** An I/O failure of the request. */
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            // Takes the message of the wrapped I/O failure.
            super(cause.getMessage(), cause);
        }
    }

    public final HttpURLConnection connection;

    public HttpRequestBuilder(String url, String method) {
        try {
            // openConnection does not connect yet. The connection is made by send, code or bytes.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            // A malformed URL or an unknown method is also an IOException, so it is wrapped the
            // same way.
            throw new HttpRequestException(e);
        }
    }

    public static HttpRequestBuilder get(String url) {
        return new HttpRequestBuilder(url, "GET");
    }

    public static HttpRequestBuilder post(String url) {
        return new HttpRequestBuilder(url, "POST");
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public HttpRequestBuilder headers(Map<?, ?> headers) {
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                // Keys and values are turned into text with String.valueOf. A later entry with the
                // same key replaces the earlier value.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return this;
    }

    public HttpRequestBuilder send(byte[] body) {
        try {
            // Output must be enabled before getOutputStream. With a null body, the stream is still
            // opened and closed, so an empty body is sent.
            connection.setDoOutput(true);
            OutputStream output = connection.getOutputStream();
            if (body != null) {
                output.write(body);
            }
            // Closing the stream ends the body before any response is read.
            output.close();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        return this;
    }

    public HttpRequestBuilder send(InputStream body) {
        try {
            // The whole stream is read into memory first, and closed, then sent as bytes.
            return send(readAll(body));
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public int code() {
        try {
            // Carries out the request if it has not run yet. Later calls return the same code.
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /** The response body, or the error body for a status of 400 and more. */
    public byte[] bytes() {
        try {
            // A status of 400 and above reads the error stream, which can be null when there is no
            // body. That case gives an empty array.
            InputStream input = code() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return input == null ? new byte[0] : readAll(input);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /** The body of the given request as UTF-8 text. */
    public String response(HttpRequestBuilder request) {
        // Reads the request passed in, not this one, and decodes its bytes as UTF-8.
        return new String(request.bytes(), StandardCharsets.UTF_8);
    }

    public void disconnect() {
        connection.disconnect();
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until read returns -1.
        for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
            output.write(buffer, 0, read);
        }
        // Closes the stream after the last chunk.
        input.close();
        return output.toByteArray();
    }
}
