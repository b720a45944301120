/*
 * Reads one security object from JSON, taking its scalar fields directly and its signers through
 * SignerInfo.fromJson; it returns null only when given null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A security object file of the chip (SOD, card security, ...) with its signers.
 */
public class SecurityObject {
    public List<Long> notifications = new ArrayList<>();
    public List<SignerInfo> signerInfos = new ArrayList<>();
    public String objectType;
    public int fileReference, version;

    @Nullable
    public static SecurityObject fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        SecurityObject obj = new SecurityObject();
        obj.objectType = data.optString("ObjectType");
        // optInt leaves absent or non-numeric numbers at 0 instead of throwing.
        obj.fileReference = data.optInt("FileReference");
        obj.version = data.optInt("Version");
        JSONArray signers = data.optJSONArray("SignerInfos");
        if (signers != null) for (int i = 0; i < signers.length(); i++) {
            SignerInfo item = SignerInfo.fromJson(signers.optJSONObject(i));
            // Signers whose entry is not an object are dropped.
            if (item != null) obj.signerInfos.add(item);
        }
        JSONArray notifications = data.optJSONArray("Notifications");
        if (notifications != null) for (int i = 0; i < notifications.length(); i++) {
            // Unlike signers, a non-numeric notification is not dropped: optLong turns it into 0
            // and it is still added, which keeps positions aligned with the JSON array.
            obj.notifications.add(notifications.optLong(i));
        }
        return obj;
    }
}
