package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A typed attribute whose value is nested as a JSON object.
 */
public class Attribute {

    @Nullable
    public String type;
    @Nullable
    public Value value;

    @Nullable
    public static Attribute fromJson(String str) {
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
            obj.put("Type", this.type);
            // Value is written only when present and serializable; otherwise the key is omitted
            // and reading gives a null value.
            String makeValue = null;
            if (this.value != null) makeValue = this.value.toJson();
            if (makeValue != null) obj.put("Value", new JSONObject(makeValue));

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
    public static Attribute fromJson(JSONObject data) {
        if (data != null) {
            Attribute obj = new Attribute();
            // A missing key gives an empty string, not null.
            obj.type = data.optString("Type");

            // A missing or non-object Value yields null, relying on Value.fromJson returning null
            // for null input.
            obj.value = Value.fromJson(data.optJSONObject("Value"));
            return obj;
        }
        return null;
    }
}
