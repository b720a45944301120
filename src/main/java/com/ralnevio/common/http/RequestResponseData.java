/*
 * Moves a command code, a JSON byte array and a buffer between the API and the core's
 * RequestResponse. setRequestResponse copies them in, getRequestResponse builds a new core object
 * from them.
 */
package com.ralnevio.common.http;

import com.ralnevio.core.RequestResponse;

import java.nio.charset.StandardCharsets;

/**
 * The API side of a core request/response: a command code, a JSON text and a byte buffer,
 * copied to and from the core's own RequestResponse.
 */
public class RequestResponseData {
    public int command;
    public byte[] json;
    public byte[] buffer;

    /** The JSON part as text, or null when there is none. */
    public String getJson() {
        // Decodes the JSON bytes as UTF-8.
        return json == null ? null : new String(json, StandardCharsets.UTF_8);
    }

    /** Copies the fields of the core's request object. */
    public void setRequestResponse(Object data) {
        // Null or any other type leaves the fields as they were.
        if (data instanceof RequestResponse) {
            RequestResponse request = (RequestResponse) data;
            command = request.command;
            // The arrays are shared with the core object, not copied.
            json = request.json;
            buffer = request.buffer;
        }
    }

    /** Builds the core's response object from these fields. */
    public Object getRequestResponse() {
        RequestResponse response = new RequestResponse();
        response.command = command;
        response.json = json;
        response.buffer = buffer;
        return response;
    }
}
