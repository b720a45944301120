/*
 * Integer rectangle given by its left, top, right and bottom edges, converted to and from JSON
 * keys of the same names. The string fromJson passes the parsed object to the JSONObject overload,
 * and toJson writes the four edges back. Width and height are absolute differences between edges.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class DocReaderFieldRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Leaves all edges at 0; fromJson fills them afterwards.
     */
    public DocReaderFieldRect() {}

    @Nullable
    public static DocReaderFieldRect fromJson(String fieldRectString) {
        if (fieldRectString == null || fieldRectString.isEmpty())
            return null;

        try {
            JSONObject json = new JSONObject(fieldRectString);
            return fromJson(json);
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }

    }

    @Nullable
    public String toJson() {
        // Returns null only if building the JSON throws, and that failure is logged.
        try {
            JSONObject json = new JSONObject();
            json.put("bottom", bottom);
            json.put("top", top);
            json.put("left", left);
            json.put("right", right);

            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public DocReaderFieldRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getHeight() {
        // abs keeps the height non-negative whichever of top and bottom is larger. Top 40 with
        // bottom 10 gives 30, and so does top 10 with bottom 40.
        return Math.abs(top - bottom);
    }

    public int getWidth() {
        // Works like getHeight: left 5 with right 25 gives a width of 20.
        return Math.abs(left - right);
    }

    @Nullable
    public static DocReaderFieldRect fromJson(JSONObject json) {
        if (json != null) {
            try {
                DocReaderFieldRect rect = new DocReaderFieldRect();

                // Absent keys read as 0, so a partial object yields a rectangle with zero edges
                // where keys are missing.
                rect.bottom = json.optInt("bottom");
                rect.top = json.optInt("top");
                rect.left = json.optInt("left");
                rect.right = json.optInt("right");

                return rect;
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }
}
