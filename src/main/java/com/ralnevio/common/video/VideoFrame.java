/*
 * Holds one NV21 camera frame with its timing, orientation, camera side, size and target color
 * format; getVideoData turns it into the bytes VideoEncoder queues into the codec.
 */
package com.ralnevio.common.video;

import android.graphics.ImageFormat;
import android.media.MediaCodecInfo;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.Yuv420Util;

public class VideoFrame {
    public byte[] data;
    public long presentationTime;

    public int orientation;
    public boolean frontCamera;
    public int width;
    public int height;
    public int colorFormat;

    public VideoFrame() {

    }

    public VideoFrame(byte[] videoData, long presentationTime, int orientation, boolean isFlipped, int width, int height, int colorFormat) {
        this.data = videoData;
        this.presentationTime = presentationTime;
        this.orientation = orientation;
        this.frontCamera = isFlipped;
        this.width = width;
        this.height = height;
        this.colorFormat = colorFormat;
    }

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public long getPresentationTime() {
        return presentationTime;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * null, as from a path missing in Encoder's timestamp map, becomes 0, which VideoEncoder
     * treats as having no time.
     */
    public void setPresentationTime(Long presentationTime) {
        this.presentationTime = (presentationTime != null ? presentationTime : 0);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public byte[] getVideoData() {

        byte[] finalData = data;

        // Code 0 calls rotateYUV420Degree90, or rotateYUV420Degree270 then NV21_mirror for the
        // front camera; 1 calls rotateYUV420Degree180 and mirrors front frames; 2 only mirrors
        // front frames; other codes leave data as it is.
        switch (orientation) {
            case 0: //90 degrees
                if (frontCamera) {
                    finalData = CameraUtil.rotateYUV420Degree270(data, getWidth(), getHeight());
                    // Here NV21_mirror gets height and width in swapped order, unlike the other
                    // cases.
                    CameraUtil.NV21_mirror(finalData, getHeight(), getWidth());
                } else {
                    finalData = CameraUtil.rotateYUV420Degree90(data, getWidth(), getHeight());
                }
                break;
            case 1://180 degrees
                finalData = CameraUtil.rotateYUV420Degree180(data, getWidth(), getHeight());
                if (frontCamera) {
                    CameraUtil.NV21_mirror(finalData, getWidth(), getHeight());
                }
                break;
            case 2:
                if (frontCamera) {
                    // finalData is still data here, so NV21_mirror is given the frame's own array.
                    CameraUtil.NV21_mirror(finalData, getWidth(), getHeight());
                }
                break;
            default:
                break;
        }

        // NV21 uses 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes.
        byte[] buffer = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                Yuv420Util.Nv21ToYuv420SP(finalData, buffer, width, height);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                Yuv420Util.Nv21ToI420(finalData, buffer, width, height);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                Yuv420Util.Nv21ToI420(finalData, buffer, width, height);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
                Yuv420Util.Nv21ToYuv420SP(finalData, buffer, width, height);
                break;
            // Formats not listed, including 0, get the NV21 bytes from the switch above without
            // conversion.
            default:
                return finalData;
        }
        return buffer;
    }
}
