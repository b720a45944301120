/*
 * Wraps one security-object certificate and converts it to and from JSON under the key
 * Certificate_SecurityObject, nesting the certificate's own JSON text as an object.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The certificates a security object file holds.
 */
public class SecurityObjectCertificates {
    public CertificateData securityObject;

    @Nullable
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // The certificate's JSON string is parsed back into an object so that it nests as an
            // object and not as a quoted string; a null certificate leaves the key out.
            if (securityObject != null) obj.put("Certificate_SecurityObject", new JSONObject(securityObject.toJson()));
            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    @Nullable
    public static SecurityObjectCertificates fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        SecurityObjectCertificates obj = new SecurityObjectCertificates();
        // Reads the same key that toJson writes.
        obj.securityObject = CertificateData.fromJson(data.optJSONObject("Certificate_SecurityObject"));
        return obj;
    }
}
