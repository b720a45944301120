/*
 * Rewrites the chroma of an NV21 frame into NV12 or I420 while copying the luma plane as is; the
 * caller supplies output arrays of at least width*height*3/2 bytes.
 */
package com.ralnevio.common.utils;

/**
 * Converts NV21 camera frames (a Y plane, then interleaved V and U) to the layouts video encoders
 * take.
 */
public final class Yuv420Util {

    /** NV21 to NV12 (semi-planar with U before V). */
    public static void Nv21ToYuv420SP(byte[] nv21, byte[] yuv420sp, int width, int height) {
        int frame = width * height;
        System.arraycopy(nv21, 0, yuv420sp, 0, frame);
        // Each VU pair is written as UV; for a 4x2 frame the luma is 8 bytes and pairs start at 8
        // and 10.
        for (int i = frame; i + 1 < frame * 3 / 2; i += 2) {
            yuv420sp[i] = nv21[i + 1];
            yuv420sp[i + 1] = nv21[i];
        }
    }

    /** NV21 to I420 (planar: Y, then all U, then all V). */
    public static void Nv21ToI420(byte[] nv21, byte[] i420, int width, int height) {
        int frame = width * height;
        System.arraycopy(nv21, 0, i420, 0, frame);
        int quarter = frame / 4;
        for (int i = 0; i < quarter; i++) {
            // Odd chroma bytes are U and fill the first quarter-plane; even ones are V and fill
            // the second.
            i420[frame + i] = nv21[frame + 2 * i + 1];
            i420[frame + quarter + i] = nv21[frame + 2 * i];
        }
    }
}
