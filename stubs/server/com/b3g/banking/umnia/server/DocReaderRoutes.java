package com.b3g.banking.umnia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in for the document reader's database server and online processing host. Each database of
 * the seed ("docreader" / "databases" / its ID: "version" and the file's "content") has its
 * description, GET mobile_sdk_db/ID/db.json (ID, version, link to the file, its SHA-256), and its
 * file, GET mobile_sdk_db/ID/db.dat. The settings umnia.docreader_db_url and
 * umnia.docreader_api_url point the reader here; online processing is not served (no recognition
 * can be made here), so a request to it gets 404.
 */
final class DocReaderRoutes implements BankServer.Routes {
    static final String DB = "/mobile_sdk_db/";

    @Override
    public void register(BankServer server) {
        System.setProperty("umnia.docreader_db_url", server.httpUrl(DB));
        System.setProperty("umnia.docreader_api_url", server.httpUrl("/docreader").replaceAll("/$", ""));
        for (Map.Entry<String, JsonElement> database : seedDatabases().entrySet()) {
            String id = database.getKey();
            server.on("GET", DB + id + "/db.json", r -> describe(server, id));
            server.on("GET", DB + id + "/db.dat", r -> file(server, id));
        }
    }

    /** The databases the seed names; their routes answer from the current state. */
    private static JsonObject seedDatabases() {
        try (InputStream in = BankServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return seed.getAsJsonObject("docreader").getAsJsonObject("databases");
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private static JsonObject database(BankServer server, String id) {
        JsonObject databases = server.state.getAsJsonObject("docreader").getAsJsonObject("databases");
        return databases.has(id) ? databases.getAsJsonObject(id) : null;
    }

    private static Object describe(BankServer server, String id) throws Exception {
        JsonObject database = database(server, id);
        if (database == null) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject description = new JsonObject();
        description.addProperty("id", id);
        description.addProperty("version", database.get("version").getAsString());
        description.addProperty("link", server.httpUrl(DB + id + "/db.dat"));
        description.addProperty("hash", sha256(content(database)));
        server.log.add("DB description " + id);
        return description;
    }

    private static Object file(BankServer server, String id) {
        JsonObject database = database(server, id);
        if (database == null) {
            return new MockResponse().setResponseCode(404);
        }
        server.log.add("DB file " + id);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setBody(new Buffer().write(content(database)));
    }

    private static byte[] content(JsonObject database) {
        return database.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
