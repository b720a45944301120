package com.veldenia.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.veldenia.util.OrientationHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for the deprecated android.hardware.Camera API.
 */
public class CameraFactory {
    public static Logger logger = LoggerFactory.getLogger(CameraFactory.class);

    public static class CameraInstance {
        public Camera camera;
        public Camera.CameraInfo info;
        public int imageRotation;
        public int displayRotation;
    }

    public static CameraInstance getCameraInstance(Context context) {
        return getCameraInstance(context, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, 0, 0);
    }

    public static CameraInstance getCameraInstance(Context context, int width, int height) {
        return getCameraInstance(context, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, width, height);
    }

    /**
     * Opens the first camera with the given facing; if none matches, the returned instance has a
     * null camera. Width or height of 0 keeps the default preview size.
     */
    public static CameraInstance getCameraInstance(Context context, int facing, int width, int height) {
        CameraInstance cameraInstance = new CameraInstance();

        cameraInstance.info = new Camera.CameraInfo();
        int numCams = android.hardware.Camera.getNumberOfCameras();
        int deviceRotation = getRotationDegrees(context);

        for (int i=0; i<numCams; i++) {
            android.hardware.Camera.getCameraInfo(i, cameraInstance.info);

            if (cameraInstance.info.facing != facing)
                continue;

            try {
                cameraInstance.camera = android.hardware.Camera.open(i);

                if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Front camera: sensor 270, device 90 gives image rotation 0 and display
                    // rotation 0; device 0 gives image 270 and display (360-270)%360 = 90,
                    // mirroring the preview.
                    cameraInstance.imageRotation = (cameraInstance.info.orientation +
                            deviceRotation) % 360;

                    cameraInstance.displayRotation = (360 - cameraInstance.imageRotation) % 360;

                } else {
                    // Back camera uses the same value for image and display, non-negative thanks
                    // to the +360.
                    cameraInstance.displayRotation = cameraInstance.imageRotation = (cameraInstance.info.orientation -
                            deviceRotation + 360) % 360;
                }

                Camera.Parameters params = cameraInstance.camera.getParameters();

                if (width > 0 && height > 0) {
                    Camera.Size nearestSize =       // find nearest supported preview size to width and height
                                getNearestSize(width, height, params.getSupportedPreviewSizes());
                    logger.debug("nearest supported size to ({}x{}) is ({}x{})",
                            width, height, nearestSize.width, nearestSize.height);
                    params.setPreviewSize(nearestSize.width, nearestSize.height);
                }
                // JPEG pictures
                params.setPictureFormat(ImageFormat.JPEG);
                // NV21 preview frames
                params.setPreviewFormat(ImageFormat.NV21);
                // Highest JPEG quality
                params.setJpegQuality(100);
                // Rotation of saved JPEGs, matching the image rotation.
                params.setRotation(cameraInstance.imageRotation);

                cameraInstance.camera.setParameters(params);
                cameraInstance.camera.setDisplayOrientation(cameraInstance.displayRotation);

                Camera.Parameters pnew = cameraInstance.camera.getParameters();
                logger.debug("new values: rate = {}, quality = {}, pictureFormat = {}, previewFormat = {}",
                        pnew.getPreviewFrameRate(), pnew.getJpegQuality(),
                        pnew.getPictureFormat(), pnew.getPreviewFormat());

                break;
            }
            catch (RuntimeException e) {
                logger.error("Camera failed to open: {}", e.getLocalizedMessage());
                // Releases a half-opened camera so it is not left locked before rethrowing.
                if (cameraInstance.camera != null)
                    cameraInstance.camera.release();
                throw(e);
            }
        }

        return cameraInstance;
    }

    /**
     * Get the facing opposite to the given one.  CAMERA_FACING_FRONT and
     * CAMERA_FACING_BACK are defined in android.hardware.Camera.CameraInfo
     * @param facing  Camera.CameraInfo.CAMERA_FACING_XXX
     * @return CAMERA_FACING_BACK for CAMERA_FACING_FRONT, CAMERA_FACING_FRONT otherwise
     */
    public static int getOppositeFacing(int facing) {
        return facing != Camera.CameraInfo.CAMERA_FACING_FRONT ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }


    /**
     * Returns the supported size whose width and height are both no farther from the
     * requested width and height than the current best; starts with the first size.
     */
    @SuppressWarnings("deprecation")
    public static Camera.Size getNearestSize(final int width, final int height, List<Camera.Size> supportedSizes)
    {
        // Throws if the list is empty. A size is taken only when both width and height are no
        // worse, so the result depends on list order; for 720x480 with [1280x720, 640x480],
        // 640x480 wins.
        Camera.Size nearest = supportedSizes.get(0);  // default best size

        for (Camera.Size size : supportedSizes)
        {
            if ((Math.abs(size.width - width) <= Math.abs(nearest.width - width)) &&
                    (Math.abs(size.height - height) <= Math.abs(nearest.height - height)))
                nearest = size;
        }
        return nearest;
    }

    /**
     * Returns the camera's preview size, with width and height swapped when the screen
     * is in portrait or reverse portrait orientation.
     */
    public static Camera.Size getOrientedPreviewSize(Context context, Camera camera) {
        int screenOrientation = OrientationHelper.getScreenOrientation(context);
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            // Reversed width and height
            Camera.Size tmp = camera.new Size(previewSize.height, previewSize.width);
            return tmp;
        } else {
            // Match width and height
            return previewSize;
        }
    }

    /**
     * Return the current rotation of the screen relative to its native orientation, in degrees.
     */
    public static int getRotationDegrees(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Unrecognised rotation values fall back to 0 degrees.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degreesRotated = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degreesRotated = 0;
                break;
            case Surface.ROTATION_90:
                degreesRotated = 90;
                break;
            case Surface.ROTATION_180:
                degreesRotated = 180;
                break;
            case Surface.ROTATION_270:
                degreesRotated = 270;
                break;
        }
        return degreesRotated;
    }


    /**
     * Generates centered LayoutParams ratio-locked to the camera size that fit within
     * the given width (axisSize) and height (maxSize).
     * @param axisSize The available width.
     * @param maxSize The available height.
     */
    public static ViewGroup.LayoutParams makeAspectRatioParams(Camera.Size cameraSize, int axisSize, int maxSize) {
        // Example: camera 720x480 gives coeff 1.5; width 1000, height 600 gives candidate width
        // 900, which fits, so 900x600 centered.
        double coeff = cameraSize.width * 1.0f / cameraSize.height;

        int height = (int) Math.round(maxSize * coeff);
        int width = (int)Math.round(axisSize / coeff);
        FrameLayout.LayoutParams params;
        if (height <= axisSize) {
            params = new FrameLayout.LayoutParams(height, maxSize, Gravity.CENTER);
        } else {
            params = new FrameLayout.LayoutParams(axisSize, width, Gravity.CENTER);
        }

        return params;
    }


    /**
     * Set up a byte array large enough to hold a callback preview frame that we can
     * reuse for all frames.  It will be passed back to us in
     * Camera.onPreviewFrame(byte[] data, Camera camera)
     */
    public static byte[] makePreviewCallbackBuffer(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // NV21 uses 12 bits per pixel: 720x480 needs 345600*1.5 = 518400 bytes.
        int previewSize = size.width * size.height;
        float bpp = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8.0f;
        byte[] mPreviewCallbackBuffer = new byte[(int)(previewSize * bpp)];
        return mPreviewCallbackBuffer;
    }

}
