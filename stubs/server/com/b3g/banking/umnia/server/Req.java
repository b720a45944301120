package com.b3g.banking.umnia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request to the stand-in server: its path, query, headers and body, and the customer whose
 * session token it carries.
 */
public final class Req {
    public final BankServer server;
    public final RecordedRequest raw;
    /** The path without the query. */
    public final String path;
    private final HttpUrl url;
    private String body;

    Req(BankServer server, RecordedRequest raw) {
        this.server = server;
        this.raw = raw;
        this.url = raw.getRequestUrl();
        this.path = url == null ? raw.getPath() : url.encodedPath();
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return url == null ? null : url.queryParameter(name);
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The body as text. */
    public String text() {
        if (body == null) {
            body = raw.getBody().readUtf8();
        }
        return body;
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement json() {
        String text = text();
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    /** The body as a JSON object. */
    public JsonObject object() {
        return json().getAsJsonObject();
    }

    /** The customer id of the session token sent in Authorization, or null. */
    public String customerId() {
        return server.sessionCustomer(header("Authorization"));
    }
}
