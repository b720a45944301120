/*
 * Converts a Camera2 YUV_420_888 image into a packed NV21 byte array held together with its size;
 * createFrame reads the three planes through copyPlane, which walks each plane with that plane's
 * own strides.
 */
package com.ralnevio.common.utils;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A copy of a Camera2 YUV_420_888 image as an NV21 frame, so the image can be closed at once.
 */
public final class Camera2Image {
    public final byte[] data;
    public final int width;
    public final int height;

    public Camera2Image(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** Copies the image's planes into NV21, following each plane's row and pixel strides. */
    public static Camera2Image createFrame(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 needs width*height luma bytes plus half as many chroma bytes, e.g. 640x480 gives
        // 307200 + 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, nv21, 0, 1);
        // V (plane 2) fills the even chroma offsets and U (plane 1) the odd ones, the VU order
        // NV21 uses.
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        return new Camera2Image(nv21, width, height);
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int o = offset;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // The absolute get leaves the buffer's position untouched, so the planes can be
                // read in any order.
                out[o] = buffer.get(row * rowStride + col * pixelStride);
                o += step;
            }
        }
    }
}
