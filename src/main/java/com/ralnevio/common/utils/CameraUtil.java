/*
 * Static helpers for the camera screens: a device-model check, JPEG decoding with power-of-two
 * subsampling, mapping of touch points to focus and metering areas, shutter-speed text, and
 * rotation and mirroring of NV21 frames. The NV21 routines assume a full Y plane of width*height
 * bytes followed by width*height/2 bytes of interleaved chroma pairs, and each moves whole pairs
 * so V and U stay together. The focus helpers share the camera's -1000..1000 area space:
 * getFocusAreas produces areas in it and convertAreaToMeteringRectangle maps them onto the sensor.
 */
package com.ralnevio.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import com.ralnevio.common.RegCameraFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Camera helpers: device checks, decoding of captured pictures, focus areas and NV21 frame
 * rotation.
 */
public final class CameraUtil {

    /** The authenticator device (model WP7), which has an infrared camera. */
    public static boolean isWP7Device() {
        return "WP7".equalsIgnoreCase(Build.MODEL);
    }

    /** Decodes a JPEG, sampled down by powers of two to about the requested size. */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the bounds into outWidth and outHeight; no pixels are
        // decoded.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Doubles while the next halving still meets both requested sides: 4000x3000 asked for
        // 1000x700 stops at sample 4 (1000x750); a non-positive request keeps 1.
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Half the side of a focus area, in the camera's -1000..1000 area coordinates. */
    public static final int FOCUS_AREA_HALF = 100;

    /**
     * One focus area around a touch on the preview, mapped to the camera's -1000..1000 area
     * coordinates (mirrored for a front camera; Camera2 keeps the sensor's orientation).
     */
    public static List<RegCameraFragment.Area> getFocusAreas(float x, float y, int previewHeight, int previewWidth, boolean isFacingCamera, boolean isCamera2) {
        float nx = previewWidth > 0 ? x / previewWidth : 0.5f;
        float ny = previewHeight > 0 ? y / previewHeight : 0.5f;
        if (isFacingCamera) {
            nx = 1 - nx;
        }
        // For Camera1 the axes swap into the landscape sensor frame: x=108, y=1728 on a 1080x1920
        // preview gives nx=0.1, ny=0.9 and centre (800,800); Camera2 gives (-800,800).
        int cx = (int) ((isCamera2 ? nx : ny) * 2000 - 1000);
        int cy = (int) ((isCamera2 ? ny : 1 - nx) * 2000 - 1000);
        // Each edge is clamped, so an area near the border shrinks instead of leaving the range,
        // e.g. a centre of 950 spans 850..1000.
        Rect rect = new Rect(clamp(cx - FOCUS_AREA_HALF), clamp(cy - FOCUS_AREA_HALF), clamp(cx + FOCUS_AREA_HALF), clamp(cy + FOCUS_AREA_HALF));
        List<RegCameraFragment.Area> areas = new ArrayList<>();
        areas.add(new RegCameraFragment.Area(rect, 1000));
        return areas;
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /** A screen point in preview coordinates, turned by the camera's orientation. */
    public static Point getFocusPointOnPreview(Point point, int cameraOrientation, int previewWidth, int previewHeight) {
        switch (cameraOrientation) {
            case 90:
                // Orientation 90 with point (100,200) and preview height 1920 gives (200,1820);
                // angles other than 90, 180 and 270 return the same point object.
                return new Point(point.y, previewHeight - point.x);
            case 180:
                return new Point(previewWidth - point.x, previewHeight - point.y);
            case 270:
                return new Point(previewWidth - point.y, point.x);
            default:
                return point;
        }
    }

    /** A -1000..1000 camera area as a metering rectangle on the sensor's active array. */
    public static MeteringRectangle convertAreaToMeteringRectangle(Rect sensorArraySize, RegCameraFragment.Area area) {
        int width = sensorArraySize.width();
        int height = sensorArraySize.height();
        // Multiplying before dividing keeps integer precision: on a 4000x3000 array at the origin,
        // area left -100 maps to 900*4000/2000 = 1800.
        int left = sensorArraySize.left + (area.rect.left + 1000) * width / 2000;
        int top = sensorArraySize.top + (area.rect.top + 1000) * height / 2000;
        int right = sensorArraySize.left + (area.rect.right + 1000) * width / 2000;
        int bottom = sensorArraySize.top + (area.rect.bottom + 1000) * height / 2000;
        return new MeteringRectangle(new Rect(left, top, right, bottom), area.weight);
    }

    /** An exposure time in nanoseconds as a shutter speed, such as "1/60". */
    public static String getExposureTimeString(long nanoseconds) {
        double seconds = nanoseconds / 1e9;
        // 16,666,667 ns is about 0.0167 s and gives "1/60"; one second or more gives one decimal,
        // such as "2.0".
        return seconds >= 1 ? String.format(Locale.ROOT, "%.1f", seconds) : "1/" + Math.round(1 / seconds);
    }

    /** An NV21 frame turned 90 degrees clockwise (the result is height x width). */
    public static byte[] rotateYUV420Degree90(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        int i = 0;
        // Luma is read column by column from the bottom row up, so each source column becomes an
        // output row.
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int frame = width * height;
        // Chroma is walked in VU pairs over height/2 rows in the same column order, so each pair
        // is moved intact.
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[frame + y * width + x];
                out[i++] = data[frame + y * width + x + 1];
            }
        }
        return out;
    }

    /** An NV21 frame turned half a turn. */
    public static byte[] rotateYUV420Degree180(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        int frame = width * height;
        // Reversing the luma bytes turns the picture half a turn.
        for (int i = 0; i < frame; i++) {
            out[i] = data[frame - 1 - i];
        }
        // Chroma is reversed pair by pair rather than byte by byte, so each V stays before its U.
        for (int i = 0; i < frame / 2; i += 2) {
            out[frame + i] = data[data.length - 2 - i];
            out[frame + i + 1] = data[data.length - 1 - i];
        }
        return out;
    }

    /** An NV21 frame turned 270 degrees clockwise. */
    public static byte[] rotateYUV420Degree270(byte[] data, int width, int height) {
        // A quarter turn followed by a half turn; the second call gets the swapped size because
        // the first result is height x width.
        return rotateYUV420Degree180(rotateYUV420Degree90(data, width, height), height, width);
    }

    /** Mirrors an NV21 frame left to right, in place. */
    public static void NV21_mirror(byte[] data, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width / 2; x++) {
                swap(data, y * width + x, y * width + width - 1 - x);
            }
        }
        int frame = width * height;
        for (int y = 0; y < height / 2; y++) {
            // Each chroma row holds width bytes of VU pairs, swapped whole: width 8 swaps pair
            // offsets 0 with 6 and 2 with 4.
            for (int x = 0; x < width / 2; x += 2) {
                int left = frame + y * width + x;
                int right = frame + y * width + width - 2 - x;
                swap(data, left, right);
                swap(data, left + 1, right + 1);
            }
        }
    }

    private static void swap(byte[] data, int a, int b) {
        byte t = data[a];
        data[a] = data[b];
        data[b] = t;
    }
}
