/*
 * Carries a data string with its length, status and type, mapped to the capitalized JSON keys
 * Data, Length, Status and Type. The string fromJson parses the text and hands the object to the
 * JSONObject overload, which fills each field and turns absent keys into an empty string or zero.
 * toJson writes the same four keys back.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class BytesData {
    public String data;
    public int length;
    public long status;
    public int type;

    @Nullable
    public static BytesData fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;

        try {
            JSONObject jsonObject = new JSONObject(json);

            return fromJson(jsonObject);

        } catch (Exception e) {
            // Malformed JSON is logged and gives null rather than throwing.
            RegulaLog.d(e);
            return null;
        }
    }

    @NonNull
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Data", data);
            jsonObject.put("Length", length);
            jsonObject.put("Status", status);
            jsonObject.put("Type", type);
        } catch (Exception e) {
            // A failing put is only logged, so the returned string holds whatever keys were
            // written before the failure. The method never returns null.
            RegulaLog.d(e);
        }

        return jsonObject.toString();
    }

    public String getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public long getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public static BytesData fromJson(JSONObject json) {
        // A null object yields null. Otherwise a result is always built, even when none of the
        // keys exist.
        if (json != null) {
            BytesData bytesData = new BytesData();

            bytesData.data = json.optString("Data");
            bytesData.length = json.optInt("Length");
            bytesData.status = json.optLong("Status");
            bytesData.type = json.optInt("Type");

            return bytesData;
        }

        return null;
    }
}
