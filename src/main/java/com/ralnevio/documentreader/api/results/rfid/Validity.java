/*
 * Holds a certificate's NotBefore and NotAfter values and converts them to and from JSON with the
 * same keys both ways, nesting each Value's own JSON as an object.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * The validity period of a certificate.
 */
public class Validity {
    public Value notAfter;
    public Value notBefore;

    @Nullable
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // Null dates are left out of the object, and fromJson then reads them back as null, so
            // a round trip keeps nulls as nulls.
            if (notAfter != null) obj.put("NotAfter", new JSONObject(notAfter.toJson()));
            if (notBefore != null) obj.put("NotBefore", new JSONObject(notBefore.toJson()));
            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    @Nullable
    public static Validity fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        Validity obj = new Validity();
        // Value.fromJson returns null when the key is missing.
        obj.notAfter = Value.fromJson(data.optJSONObject("NotAfter"));
        obj.notBefore = Value.fromJson(data.optJSONObject("NotBefore"));
        return obj;
    }
}
