package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Certificate extension as type and data strings.
 */
public class Extension {

    @Nullable
    public String data, type;

    @Nullable
    public static Extension fromJson(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                return fromJson(new JSONObject(str));
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }

    /**
     * Transforms instance of this class to json object string
     *
     * @return json string representation of the object
     */
    @Nullable
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // Null fields are written as JSON null by put; reading them back yields "null" or
            // empty strings from optString, not null.
            obj.put("Data", this.data);
            obj.put("Type", this.type);

            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Transforms json object to instance of this class
     *
     * @param data json object which was created using toJson() method
     * @return instance of this class
     */
    @Nullable
    public static Extension fromJson(JSONObject data) {
        if (data != null) {
            Extension obj = new Extension();
            // Missing keys become empty strings.
            obj.data = data.optString("Data");
            obj.type = data.optString("Type");

            return obj;
        }
        return null;
    }
}
