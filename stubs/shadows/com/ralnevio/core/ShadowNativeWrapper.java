/*
 * The database command reads applicationPath from the JSON nested in initParam and checks db.dat
 * both there and under update. A SHA-256 match against either file, ignoring case, means no
 * download is needed; otherwise the answer echoes back the link and hash. Malformed JSON or an
 * unreadable file makes process return null instead of throwing.
 */
package com.ralnevio.core;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stand-in for the document reader's native recognition core (libAndroidSdk behind NativeWrapper's
 * native methods), which can't be had here; registered in robolectric.properties. The library
 * "loads", the database commands work on the files the API downloads, and the licence is always
 * refused: no licence can be checked without the real core, and R.raw.regula holds no key. Every
 * other command, and every other native method, gives null or nothing, as a core that was never
 * initialized does.
 */
@Implements(NativeWrapper.class)
public class ShadowNativeWrapper {

    /** Command: load the database, or tell whether the described one must be downloaded. */
    public static final int INIT_DATABASE = 12109;
    /** Command: initialize the reader with the licence. */
    public static final int INIT_READER = 12100;

    @Implementation
    protected boolean init() {
        return true;
    }

    @Implementation
    protected static String process(Context context, int command, byte[] data, String params) {
        try {
            switch (command) {
                case INIT_DATABASE:
                    return database(new JSONObject(params));
                case INIT_READER:
                    return refuseLicence(new JSONObject(params));
                default:
                    return null;
            }
        } catch (JSONException | IOException e) {
            return null;
        }
    }

    /**
     * Without a description: whether a database must be fetched, i.e. none is installed yet. With
     * one (its "link" and SHA-256 "hash"): fetch it unless the installed database is that one.
     */
    private static String database(JSONObject params) throws JSONException, IOException {
        String applicationPath = new JSONObject(params.getString("initParam")).getString("applicationPath");
        File installed = new File(applicationPath, "db.dat");
        File update = new File(applicationPath, "update/db.dat");
        JSONObject answer = new JSONObject();
        if (!params.has("hash")) {
            answer.put("downloadDbJson", !installed.exists() && !update.exists());
            return answer.toString();
        }
        String hash = params.getString("hash");
        boolean current = hash.equalsIgnoreCase(sha256(installed)) || hash.equalsIgnoreCase(sha256(update));
        answer.put("downloadDbJson", !current);
        if (!current) {
            answer.put("url", params.getString("link"));
            answer.put("hash_sha", hash);
        }
        return answer.toString();
    }

    /** The answer of a core that accepts no licence: status false, error 1 (absent or corrupted). */
    private static String refuseLicence(JSONObject params) throws JSONException {
        JSONObject systemInfo = new JSONObject(params.optString("systemInfo", "{}"));
        byte[] licence = Base64.decode(systemInfo.optString("license"), Base64.NO_WRAP);
        JSONObject licenceState = new JSONObject();
        licenceState.put("status", false);
        licenceState.put("errorCode", 1);
        licenceState.put("message", licence.length == 0
                ? "Licence absente : le lecteur de documents ne peut pas être initialisé"
                : "Licence refusée : le lecteur de documents ne peut pas être initialisé");
        JSONObject answer = new JSONObject();
        answer.put("license", licenceState);
        answer.put("initialized", new JSONObject().put("rfid", false));
        return answer.toString();
    }

    private static String sha256(File file) throws IOException {
        if (!file.exists()) {
            return "";
        }
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[4096];
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
