/*
 * Holds an immutable picture, light and page index, plus mutable raw-byte fields that a caller
 * fills directly.
 */
package com.ralnevio.documentreader.api.params;

import android.graphics.Bitmap;

/**
 * One page given to recognizeImages: the picture, the light it was taken under (6 white) and its
 * page index.
 */
public class ImageInputData {
    /**
     * The three final fields are fixed at construction, and their getters only return them.
     */
    public final Bitmap bitmap;
    public final int light;
    public final int pageIndex;
    /** Raw image bytes, with their own size and type, for a page given without a bitmap. */
    public byte[] imgBytes;
    /**
     * No constructor sets these fields or imgBytes, so they stay null and 0 until assigned.
     */
    public int width;
    public int height;
    public int type;

    public ImageInputData(Bitmap bitmap, int light, int pageIndex) {
        this.bitmap = bitmap;
        this.light = light;
        this.pageIndex = pageIndex;
    }

    public ImageInputData(Bitmap bitmap) {
        // Defaults to light 6 and page index 0.
        this(bitmap, 6, 0);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLight() {
        return light;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public byte[] getImgBytes() {
        return imgBytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }
}
