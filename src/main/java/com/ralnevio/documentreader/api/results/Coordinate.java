/*
 * Represents an integer x/y point and converts it to and from JSON with the keys "x" and "y".
 * BarcodeData uses it as the type of its corners. Parsing goes from a string to the JSONObject
 * overload, and serialization goes through toJsonObject, which toJson turns into a string.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

public class Coordinate {
    public int x;
    public int y;

    /**
     * fromJson calls this before filling the fields.
     */
    public Coordinate() {
        this.x = 0;
        this.y = 0;
    }

    @Nullable
    public static Coordinate fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            return fromJson(jsonObject);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public String toJson() {
        JSONObject jsonObject = toJsonObject();
        // toJsonObject as shown never returns null, so this always yields a string.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        JsonUtil.safePutObjectValue(object, "x", x);
        JsonUtil.safePutObjectValue(object, "y", y);
        return object;
    }

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Nullable
    public static Coordinate fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            Coordinate coordinate = new Coordinate();
            // Missing or non-numeric keys read as 0, which matches the default constructor.
            coordinate.x = jsonObject.optInt("x");
            coordinate.y = jsonObject.optInt("y");

            return coordinate;
        }
        return null;
    }
}
