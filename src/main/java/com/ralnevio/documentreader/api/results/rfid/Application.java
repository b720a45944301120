/*
 * Converts an application record to and from JSON: four text fields, two int codes and a list of
 * File entries. toJson asks each File for its own JSON string and re-parses it into a nested
 * object. fromJson hands each array element to File.fromJson, so the layout of a file entry is
 * decided entirely by File. Errors go to RegulaLog.d and give a null result.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Application {

    @NonNull
    public List<File> files = new ArrayList<>();
    @Nullable
    public String applicationID, dataHashAlgorithm, unicodeVersion, version;
    public int status, type;

    @Nullable
    public static Application fromJson(String str) {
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
            obj.put("ApplicationID", this.applicationID);
            obj.put("DataHashAlgorithm", this.dataHashAlgorithm);
            obj.put("Status", this.status);
            obj.put("Type", this.type);
            obj.put("UnicodeVersion", this.unicodeVersion);
            obj.put("Version", this.version);
            if (this.files != null) {
                JSONArray jarray = new JSONArray();
                // Null list items, and items whose toJson returns null, are left out, so the Files
                // array can be shorter than the list.
                for (File item : this.files)
                    if (item != null) {
                        String makeItem = item.toJson();
                        // The child's string is parsed back into a JSONObject so it nests as an
                        // object instead of as an escaped string.
                        if (makeItem != null) jarray.put(new JSONObject(makeItem));
                    }
                obj.put("Files", jarray);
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
    public static Application fromJson(JSONObject data) {
        if (data != null) {
            Application obj = new Application();
            // optString gives an empty string for a missing key. Because toJson's put with a null
            // value removes the key, a null text field comes back as "" after a round trip rather
            // than null.
            obj.applicationID = data.optString("ApplicationID");
            obj.dataHashAlgorithm = data.optString("DataHashAlgorithm");
            obj.status = data.optInt("Status");
            obj.type = data.optInt("Type");
            obj.unicodeVersion = data.optString("UnicodeVersion");
            obj.version = data.optString("Version");
            JSONArray darray = data.optJSONArray("Files");
            if (darray != null)
                for (int i = 0; i < darray.length(); i++)
                    obj.files.add(File.fromJson(darray.optJSONObject(i)));

            return obj;
        }
        return null;
    }
}
