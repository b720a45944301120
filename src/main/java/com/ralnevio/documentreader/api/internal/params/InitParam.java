/*
 * Carries the storage and application paths and serializes them as a two-key JSON object.
 */
package com.ralnevio.documentreader.api.internal.params;

import androidx.annotation.NonNull;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class InitParam {
    public final String storagePath;
    public final String applicationPath;

    public InitParam(String storagePath, String applicationPath) {
        this.storagePath = storagePath;
        this.applicationPath = applicationPath;
    }

    @NonNull
    public String toJson() {
        JSONObject object = new JSONObject();
        // A failure is only logged, so toJson still returns a string with whatever keys were
        // added.
        try {
            object.put("applicationPath", applicationPath);
            object.put("storagePath", storagePath);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return object.toString();
    }
}
