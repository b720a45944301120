package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Raw file data with its length, type and status; length is stored as read and not checked against
 * the data.
 */
public class FileData {

    public long status;
    public int length;
    public int type;
    @Nullable
    public String data;

    @Nullable
    public static FileData fromJson(String str) {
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
            // All fields are always written, so an unset data string becomes "" after a round
            // trip.
            obj.put("Data", this.data);
            obj.put("Length", this.length);
            obj.put("Status", this.status);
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
    public static FileData fromJson(JSONObject data) {
        if (data != null) {
            FileData obj = new FileData();
            obj.data = data.optString("Data");
            obj.length = data.optInt("Length");
            // Status is read as long to keep the full range that toJson writes.
            obj.status = data.optLong("Status");
            obj.type = data.optInt("Type");

            return obj;
        }
        return null;
    }
}
