/*
 * Holds a pixel rectangle as four public ints and writes it out as a JSON object string with the
 * keys x, y, width and height.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A rectangle on an image: its top-left corner and size, in pixels.
 */
public class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;

    @Nullable
    public String toJson() {
        // Any exception while building the object is logged and becomes a null return instead of
        // being thrown.
        try {
            JSONObject obj = new JSONObject();
            obj.put("x", x);
            obj.put("y", y);
            obj.put("width", width);
            obj.put("height", height);
            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
