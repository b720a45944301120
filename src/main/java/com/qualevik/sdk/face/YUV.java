/*
 * Holds a camera frame as NV21 bytes with its size and timestamp. It can be built from preview
 * bytes or from a Bitmap, which toNv21 converts with BT.601 integer coefficients. rotate180
 * produces a turned copy that keeps the timestamp.
 */
package com.qualevik.sdk.face;

import android.graphics.Bitmap;

/**
 * A camera frame in NV21 (a full-size luma plane, then interleaved V/U at half resolution), with
 * its size and the time it was taken.
 */
public class YUV {

    public final byte[] data;
    public final int width;
    public final int height;
    public final long timestamp;

    public YUV(byte[] data, int width, int height, long timestamp) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    /** A preview frame taken now. */
    public YUV(byte[] data, int width, int height) {
        this(data, width, height, System.currentTimeMillis());
    }

    /** Converts a bitmap (still image) to NV21 with the BT.601 coefficients. */
    public YUV(Bitmap bitmap) {
        // Odd sizes are rounded down to even, so each 2×2 block has one chroma pair: a 641×481
        // bitmap gives 640×480.
        this(toNv21(bitmap), bitmap.getWidth() & ~1, bitmap.getHeight() & ~1, System.currentTimeMillis());
    }

    public static byte[] toNv21(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Luma plus half as much chroma: 640×480 gives 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The chroma plane starts right after the full luma plane and is filled in order as the
        // pixels are visited.
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                // Studio-range luma: white (255, 255, 255) gives 220×255+128 = 56228, >>8 = 219,
                // +16 = 235.
                nv21[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Only the top-left pixel of each 2×2 block sets chroma. V is written before U, as
                // NV21 orders them.
                if (y % 2 == 0 && x % 2 == 0) {
                    nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int value) {
        // Keeps each computed value within the byte range 0..255.
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEmpty() {
        return data == null || data.length == 0;
    }

    /** The same frame turned upside down, with the same timestamp. */
    public YUV rotate180() {
        byte[] out = new byte[data.length];
        int luma = width * height;
        for (int i = 0; i < luma; i++) {
            // The luma plane is reversed byte by byte.
            out[i] = data[luma - 1 - i];
        }
        // Chroma is reversed by V/U pair, not by byte, so each pair keeps V before U. In a 4×2
        // frame, the pair at 8 is read from 12-2-0 = 10. The i + 1 bound skips a trailing odd
        // byte.
        for (int i = luma; i + 1 < data.length; i += 2) {
            int j = data.length - 2 - (i - luma);
            out[i] = data[j];
            out[i + 1] = data[j + 1];
        }
        return new YUV(out, width, height, timestamp);
    }
}
