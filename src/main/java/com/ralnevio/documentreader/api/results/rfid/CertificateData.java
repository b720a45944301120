package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Certificate payload with its stated length, which is stored as read and not checked against the
 * data.
 */
public class CertificateData {

    public int length;
    @Nullable
    public String data;

    @Nullable
    public static CertificateData fromJson(String str) {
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
            obj.put("Length", this.length);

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
    public static CertificateData fromJson(JSONObject data) {
        if (data != null) {
            CertificateData obj = new CertificateData();
            // A missing key gives an empty string, not null.
            obj.data = data.optString("Data");
            // A missing length reads as zero.
            obj.length = data.optInt("Length");

            return obj;
        }
        return null;
    }
}
