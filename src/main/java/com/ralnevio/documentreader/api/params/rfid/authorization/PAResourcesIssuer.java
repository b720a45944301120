/*
 * Builds an issuer record from JSON. The string overload parses the text and hands the object to
 * the JSONObject overload, which copies the Data "#text" value as bytes, the FriendlyName, and a
 * list of Type/Value attribute pairs. A null or empty string gives null, and so does one that
 * fails to parse, in which case the error is logged.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAResourcesIssuer {
    public byte[] data;

    public String friendlyName;

    public PAAttribute[] attributes;

    public static PAResourcesIssuer fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public static PAResourcesIssuer fromJson(JSONObject json) {
        if (json == null) return null;
        PAResourcesIssuer issuer = new PAResourcesIssuer();
        // getBytes uses the platform default charset, and a missing "#text" key yields an empty
        // byte array because optString returns an empty string.
        issuer.data = json.optJSONObject("Data").optString("#text").getBytes();
        issuer.friendlyName = json.optString("FriendlyName");
        ArrayList<PAAttribute> attributes = new ArrayList<>();
        // A missing "Attributes" object leaves the array null, unlike "Data" above.
        JSONArray array = json.optJSONObject("Attributes") == null ? null : json.optJSONObject("Attributes").optJSONArray("RFID_Attribute_Name");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A missing Type or Value key becomes an empty string through optString.
                String type = array.optJSONObject(i).optString("Type");
                String value = array.optJSONObject(i).optString("Value");
                attributes.add(new PAAttribute(type, value));
            }
            // attributes stays null when the list is absent, but becomes a zero-length array when
            // the list is present and empty.
            issuer.attributes = attributes.toArray(new PAAttribute[0]);
        }

        return issuer;
    }
}
