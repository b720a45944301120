/*
 * A plain holder, filled field by field, whose toJson turns a few of its fields into a small JSON
 * string.
 */
package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Describes one image handed to the core: its size and pixel format, and the capture conditions
 * (light, UV torch, exposure, sensitivity).
 */
public class ImageInputParam {
    public int width;
    public int height;
    /** Pixel format: 254 a bitmap, 17 an NV21 camera frame, ... */
    public int type;
    public int format;
    /**
     * Defaults to 6, the same default light that ImageInputData uses.
     */
    public int lightType = 6;
    public boolean uvTorchEnabled;
    public double exposureTime;
    public int sensorSensitivity;
    public int resolutionType;
    public String cameraType;
    public int rotation;
    /** The document frame on the image, in pixels. */
    public int frameLeft, frameTop, frameRight, frameBottom;
    public double frameDuration;
    public int ppmIn;

    /**
     * format is set from type, so the two match until a caller changes one of them.
     */
    public ImageInputParam(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.format = type;
    }

    /**
     * Only width, height, type, lightType and uvTorchEnabled are written. format, exposure,
     * sensitivity, rotation, the frame and the remaining fields are left out of the JSON.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutObjectValue(json, "width", width);
        JsonUtil.safePutObjectValue(json, "height", height);
        JsonUtil.safePutObjectValue(json, "type", type);
        JsonUtil.safePutObjectValue(json, "lightType", lightType);
        JsonUtil.safePutObjectValue(json, "uvTorchEnabled", uvTorchEnabled);
        return json.toString();
    }
}
