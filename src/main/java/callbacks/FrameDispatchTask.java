/*
 * Consumes one frame plus the autofocus state sampled with it. While a picture is being taken, the
 * NV21 bytes are compressed to JPEG at quality 95, decoded to a bitmap and passed to
 * onPictureTaken through the fragment's HANDLER; otherwise the raw bytes go to notifyWithFrame.
 * frameReady is set last in every case, after the frame has been handed on or dropped.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.utils.Camera2Image;

import java.io.ByteArrayOutputStream;

/**
 * Hands one Camera2 frame on, on the frame thread: the picture being taken, as a bitmap on the main
 * thread, or else a preview frame to the host; then the fragment takes the next frame.
 */
public final class FrameDispatchTask implements Runnable {
    public final Camera2Fragment fragment;
    public final Camera2Image image;
    public final int autoFocusState;

    public FrameDispatchTask(Camera2Fragment fragment, Camera2Image image, int autoFocusState) {
        this.fragment = fragment;
        this.image = image;
        this.autoFocusState = autoFocusState;
    }

    @Override
    public final void run() {
        if (fragment.takingPicture) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The rectangle covers the whole frame, so nothing is cropped; null strides let
            // YuvImage work them out from the width.
            new YuvImage(image.data, ImageFormat.NV21, image.width, image.height, null)
                    .compressToJpeg(new Rect(0, 0, image.width, image.height), 95, jpeg);
            byte[] bytes = jpeg.toByteArray();
            Bitmap picture = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            fragment.HANDLER.post(() -> fragment.onPictureTaken(picture));
        } else if (autoFocusState != 2) {
            // Frames taken while focusing on request are dropped.
            fragment.notifyWithFrame(image.data);
        }
        fragment.frameReady = true;
    }
}
