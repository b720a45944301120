/*
 * Converts an access-control record to and from JSON. The record holds an option index, a status,
 * a type and a list of long notification codes. toJson writes the four values under capitalised
 * keys, and fromJson(JSONObject) reads the same keys back. fromJson(String) only parses the text
 * and delegates. Every failure is passed to RegulaLog.d and becomes a null result rather than an
 * exception.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessControlProcedureType {

    /**
     * The list starts empty and fromJson only appends to it, so a parsed object without a
     * Notifications array keeps an empty list rather than null.
     */
    @NonNull
    public List<Long> notifications = new ArrayList<>();
    public int activeOptionIdx;
    public long status;
    public int type;

    @Nullable
    public static AccessControlProcedureType fromJson(String str) {
        // Null or empty text returns null without parsing. Malformed text makes the JSONObject
        // constructor throw, which lands in the catch and also yields null.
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
            obj.put("ActiveOptionIdx", this.activeOptionIdx);
            obj.put("Status", this.status);
            obj.put("Type", this.type);
            if (this.notifications != null) {
                JSONArray jarray = new JSONArray();
                for (Long item : this.notifications) jarray.put(item);
                obj.put("Notifications", jarray);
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
    public static AccessControlProcedureType fromJson(JSONObject data) {
        if (data != null) {
            AccessControlProcedureType obj = new AccessControlProcedureType();
            // Missing or non-numeric keys fall back to 0 through optInt and optLong, so an absent
            // field cannot be told apart from a real zero.
            obj.activeOptionIdx = data.optInt("ActiveOptionIdx");
            obj.status = data.optLong("Status");
            obj.type = data.optInt("Type");
            JSONArray darray = data.optJSONArray("Notifications");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // The try sits inside the loop, so an element that getLong cannot convert is
                // logged and skipped while later elements are still read; for [3, "x", 7] the list
                // becomes [3, 7].
                try {
                    obj.notifications.add(darray.getLong(i));
                } catch (Exception e) {
                    RegulaLog.d(e);
                }
            }

            return obj;
        }
        return null;
    }
}
