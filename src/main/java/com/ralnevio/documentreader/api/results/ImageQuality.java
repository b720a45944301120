/*
 * Holds one image quality check as three ints and converts it to and from JSON under
 * "featureType", "result" and "type". The string fromJson parses the text and hands it to the
 * object overload, logging failures and returning null. Missing keys read as 0.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Parameters describing quality.
 */
public class ImageQuality {
    public int featureType;
    public int result;
    public int type;

    public static ImageQuality fromJson(String jsonValue) {
        if (jsonValue == null || jsonValue.isEmpty()) return null;

        try {
            JSONObject jObject = new JSONObject(jsonValue);
            return fromJson(jObject);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public String toJson() {
        try {
            JSONObject jObject = new JSONObject();

            jObject.put("featureType", featureType);
            jObject.put("result", result);
            jObject.put("type", type);

            // Any exception while building is logged, and the method then returns null.
            return jObject.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    /**
     * A null object gives null; otherwise a new instance is always returned, even when no keys
     * match.
     */
    public static ImageQuality fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ImageQuality r = new ImageQuality();
        r.featureType = jsonObject.optInt("featureType");
        r.result = jsonObject.optInt("result");
        r.type = jsonObject.optInt("type");
        return r;
    }
}
