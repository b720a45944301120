/*
 * Describes where a detected element sits on a page: width, height, rotation angle, dpi, page
 * index, a center and four corner coordinates, and several integer codes. toJsonObject writes each
 * scalar through JsonUtil.safePutObjectValue and each non-null Coordinate as a nested object, and
 * fromJson reads the same keys back. Most keys are capitalized ("Width", "Center"), but
 * "docFormat" and "page_idx" are not, and a key renamed in one direction must be renamed in the
 * other. Each corner starts as a fresh Coordinate, while center starts null.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Element position
 */
public class ElementPosition {
    /**
     * Coordinates of the center of the element
     */
    @Nullable public Coordinate center;
    /**
     * Coordinates of the left bottom bound of the element
     */
    @Nullable public Coordinate leftBottom = new Coordinate();
    /**
     * Degrees of rotation
     */
    public double angle;
    /**
     * Coordinates of the left top bound of the element
     */
    @Nullable public Coordinate leftTop = new Coordinate();
    public int inverse;
    public int perspectiveTr;
    public int objArea;
    public int objIntAngleDev;
    public int resultStatus;
    /**
     * Element Width
     */
    public int width;
    /**
     * Index of the page
     */
    public int pageIndex;
    /**
     * Resolution
     */
    public int dpi;
    /**
     * Document format
     */
    public int docFormat;
    /**
     * Element Height
     */
    public int height;
    /**
     * Coordinates of the right top bound of the element
     */
    @Nullable public Coordinate rightTop = new Coordinate();
    /**
     * Coordinates of the right bottom bound of the element
     */
    @Nullable public Coordinate rightBottom = new Coordinate();

    /**
     * Returns null for null or empty text, and logs the error and returns null when parsing fails.
     */
    public static ElementPosition fromJson(String jsonValue) {
        if (jsonValue == null || jsonValue.isEmpty()) return null;

        try {
            JSONObject jObject = new JSONObject(jsonValue);
            return fromJson(jObject);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    /**
     * Gives an empty string, not null, when toJsonObject yields null; the toJsonObject shown here
     * always returns an object.
     */
    @NonNull
    public String toJson() {
        JSONObject jObject = toJsonObject();
        if (jObject != null) {
            return jObject.toString();
        }

        return "";
    }

    /**
     * Unlike toJson, returns the JSONObject itself, which callers can embed in a larger document
     * without parsing text again.
     */
    public JSONObject toJsonObject() {
        JSONObject jObject = new JSONObject();

        JsonUtil.safePutObjectValue(jObject, "docFormat", docFormat);
        JsonUtil.safePutObjectValue(jObject, "Width", width);
        JsonUtil.safePutObjectValue(jObject, "Height", height);
        JsonUtil.safePutObjectValue(jObject, "Angle", angle);
        JsonUtil.safePutObjectValue(jObject, "Inverse", inverse);
        JsonUtil.safePutObjectValue(jObject, "PerspectiveTr", perspectiveTr);
        JsonUtil.safePutObjectValue(jObject, "ObjArea", objArea);
        JsonUtil.safePutObjectValue(jObject, "ObjIntAngleDev", objIntAngleDev);
        JsonUtil.safePutObjectValue(jObject, "ResultStatus", resultStatus);
        JsonUtil.safePutObjectValue(jObject, "page_idx", pageIndex);
        JsonUtil.safePutObjectValue(jObject, "Dpi", dpi);

        // center is null unless set, so a default instance has no "Center" key, while the four
        // corners start non-null and are written.
        if (center != null) {
            JsonUtil.safePutObjectValue(jObject, "Center", center.toJsonObject());
        }

        if (leftTop != null) {
            JsonUtil.safePutObjectValue(jObject, "LeftTop", leftTop.toJsonObject());
        }

        if (leftBottom != null) {
            JsonUtil.safePutObjectValue(jObject, "LeftBottom", leftBottom.toJsonObject());
        }

        if (rightTop != null) {
            JsonUtil.safePutObjectValue(jObject, "RightTop", rightTop.toJsonObject());
        }

        if (rightBottom != null) {
            JsonUtil.safePutObjectValue(jObject, "RightBottom", rightBottom.toJsonObject());
        }

        return jObject;
    }

    public static ElementPosition fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ElementPosition r = new ElementPosition();
        r.docFormat = jsonObject.optInt("docFormat");
        r.width = jsonObject.optInt("Width");
        r.height = jsonObject.optInt("Height");
        // optDouble gives NaN when "Angle" is missing, whereas the optInt fields give 0.
        r.angle = jsonObject.optDouble("Angle");
        r.inverse = jsonObject.optInt("Inverse");
        r.perspectiveTr = jsonObject.optInt("PerspectiveTr");
        r.objArea = jsonObject.optInt("ObjArea");
        r.objIntAngleDev = jsonObject.optInt("ObjIntAngleDev");
        r.resultStatus = jsonObject.optInt("ResultStatus");
        r.dpi = jsonObject.optInt("Dpi");
        // fromJson replaces each Coordinate, including the corners' initial instances, with
        // whatever Coordinate.fromJson returns for its key; an absent key passes null to it.
        r.center = Coordinate.fromJson(jsonObject.optJSONObject("Center"));
        r.leftTop = Coordinate.fromJson(jsonObject.optJSONObject("LeftTop"));
        r.leftBottom = Coordinate.fromJson(jsonObject.optJSONObject("LeftBottom"));
        r.rightTop = Coordinate.fromJson(jsonObject.optJSONObject("RightTop"));
        r.rightBottom = Coordinate.fromJson(jsonObject.optJSONObject("RightBottom"));
        r.pageIndex = jsonObject.optInt("page_idx");
        return r;
    }
}
