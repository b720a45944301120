/*
 * Converts an authority record to and from JSON: a data string, a Value used as the friendly name,
 * and a list of Attribute entries. Each nested part is serialized by its own class and embedded as
 * an object. fromJson rebuilds those parts through Value.fromJson and Attribute.fromJson. Failures
 * are logged through RegulaLog.d and reported as null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Authority {

    @NonNull
    public List<Attribute> attributes = new ArrayList<>();
    @Nullable
    public String data;
    @Nullable
    public Value friendlyName;

    @Nullable
    public static Authority fromJson(String str) {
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
            obj.put("Data", this.data);
            String makeFriendlyName = null;
            // FriendlyName is written only when the Value exists and its toJson returns text;
            // otherwise the key is absent from the output.
            if (this.friendlyName != null) makeFriendlyName = this.friendlyName.toJson();
            if (makeFriendlyName != null)
                obj.put("FriendlyName", new JSONObject(makeFriendlyName));
            if (this.attributes != null) {
                JSONArray jarray = new JSONArray();
                // Null attributes, and ones whose toJson returns null, are skipped, so the
                // Attributes array may have fewer entries than the list.
                for (Attribute item : this.attributes)
                    if (item != null) {
                        String makeItem = item.toJson();
                        if (makeItem != null) jarray.put(new JSONObject(makeItem));
                    }
                obj.put("Attributes", jarray);
            }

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
    public static Authority fromJson(JSONObject data) {
        if (data != null) {
            Authority obj = new Authority();
            obj.data = data.optString("Data");

            // optJSONObject yields null when FriendlyName is missing or is not an object, and that
            // null is what Value.fromJson receives.
            obj.friendlyName = Value.fromJson(data.optJSONObject("FriendlyName"));
            JSONArray darray = data.optJSONArray("Attributes");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // Attribute.fromJson returns null for an element that is not an object, and the
                // check keeps such entries out; for [{...}, 5] only the first element becomes an
                // Attribute.
                Attribute item = Attribute.fromJson(darray.optJSONObject(i));
                if (item != null) obj.attributes.add(item);
            }

            return obj;
        }
        return null;
    }
}
