/*
 * Holds one face's ID, roll angle and bounds, and converts them to the JSON used in the face
 * metadata list.
 */
package com.ralnevio.documentreader.api.internal.params;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.Bounds;

import org.json.JSONObject;

public class FaceMetaData {
    public int ID;
    public int rollAngle;

    @Nullable
    public Bounds bounds = new Bounds();

    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ID", ID);
            obj.put("rollAngle", rollAngle);
            // Bounds is parsed back from its own JSON string. If bounds is null or any put fails,
            // the error is logged and null is returned instead of a partial object.
            obj.put("bounds", new JSONObject(bounds.toJson()));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
        return obj;
    }

    public String toJson() {
        JSONObject jsonObject = toJsonObject();
        return jsonObject.toString();
    }
}
