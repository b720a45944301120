/*
 * Bundles API, core and core-mode version strings with the description of the documents database,
 * parsed from JSON. The JSONObject overload reads CoreMode and CoreVersion, and passes the DocList
 * string to DocReaderDocumentsDatabase.fromJson.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class DocReaderVersion {
    @Nullable
    public final String api;
    @Nullable
    public final String core;
    @Nullable
    public final String coreMode;
    @Nullable
    public final DocReaderDocumentsDatabase database;

    public DocReaderVersion(@Nullable String core,
                            @Nullable String coreMode,
                            @Nullable DocReaderDocumentsDatabase database) {
        // api is not taken from the constructor or from JSON; it is a constant set at
        // construction.
        this.api = "6.5.7488";
        this.core = core;
        this.coreMode = coreMode;
        this.database = database;
    }

    @Nullable
    public static DocReaderVersion fromJson(String jsonString) {
        if (jsonString == null || jsonString.isEmpty())
            return null;

        try {
            JSONObject json = new JSONObject(jsonString);
            return fromJson(json);
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    @Nullable
    public static DocReaderVersion fromJson(JSONObject json) {
        if (json != null) {
            // Missing CoreMode or CoreVersion become empty strings. A missing DocList also gives
            // an empty string, for which the database parser returns null, so database ends up
            // null.
            String coreMode = json.optString("CoreMode");
            String coreVersion = json.optString("CoreVersion");
            DocReaderDocumentsDatabase db = DocReaderDocumentsDatabase.fromJson(json.optString("DocList"));
            return new DocReaderVersion(coreVersion, coreMode, db);
        }
        return null;
    }
}
