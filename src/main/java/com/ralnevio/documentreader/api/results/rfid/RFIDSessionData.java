/*
 * Builds the chip-session result tree from JSON. Totals and status come straight from the object,
 * while each nested list is handed entry by entry to its element type's own fromJson, and only
 * non-null results are kept. Missing keys leave defaults (0 or empty lists) instead of raising
 * errors; only a null argument yields null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chip read produced: the access control procedures run, the applications and their files,
 * the security objects, and the session's overall status.
 */
public class RFIDSessionData {
    public List<AccessControlProcedureType> accessControls = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<SecurityObject> securityObjects = new ArrayList<>();
    public CardProperties cardProperties;
    public long totalBytesReceived, totalBytesSent;
    public int status;

    @Nullable
    public static RFIDSessionData fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        RFIDSessionData obj = new RFIDSessionData();
        // optJSONObject yields null when the key is absent or not an object, and that null is what
        // CardProperties.fromJson receives.
        obj.cardProperties = CardProperties.fromJson(data.optJSONObject("CardProperties"));
        obj.totalBytesReceived = data.optLong("TotalBytesReceived");
        obj.totalBytesSent = data.optLong("TotalBytesSent");
        obj.status = data.optInt("Status");
        JSONArray controls = data.optJSONArray("AccessControls");
        // Entries for which the element parser returns null are dropped, so list indices here need
        // not match those of the JSON array.
        if (controls != null) for (int i = 0; i < controls.length(); i++) {
            AccessControlProcedureType item = AccessControlProcedureType.fromJson(controls.optJSONObject(i));
            if (item != null) obj.accessControls.add(item);
        }
        JSONArray applications = data.optJSONArray("Applications");
        if (applications != null) for (int i = 0; i < applications.length(); i++) {
            Application item = Application.fromJson(applications.optJSONObject(i));
            if (item != null) obj.applications.add(item);
        }
        JSONArray objects = data.optJSONArray("SecurityObjects");
        // SecurityObject.fromJson returns null for a null entry, so non-object elements of
        // SecurityObjects are skipped.
        if (objects != null) for (int i = 0; i < objects.length(); i++) {
            SecurityObject item = SecurityObject.fromJson(objects.optJSONObject(i));
            if (item != null) obj.securityObjects.add(item);
        }
        return obj;
    }
}
