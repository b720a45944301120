/*
 * Drives the camera2 preview pipeline through one shared CameraInstance holder. getCameraInfo
 * picks a camera by lens facing and records its id, characteristics, stream map and image
 * rotation; the caller then fills surfaces and cameraHandler and calls openCamera. Opening is a
 * chain of callbacks on cameraHandler: onOpened stores the device and creates a capture session
 * over the surfaces, and onConfigured stores the session and starts a repeating preview request to
 * those same surfaces. Access failures are rethrown unchecked, and the rotation and size helpers
 * convert between sensor and screen orientation.
 */
package com.veldenia.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.veldenia.util.OrientationHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Factory {
    public static Logger logger = LoggerFactory.getLogger(CameraFactory.class);

    /**
     * Builds a preview-template request that targets every surface in the list, which must be the
     * same outputs the session was configured with, and makes it repeat on cameraHandler; the
     * capture callbacks ignore their results.
     */
    public static void createCameraCaptureRequest(final CameraInstance cameraInstance) {
        try {
            final CaptureRequest.Builder builder = cameraInstance.camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            for (Surface surface : cameraInstance.surfaces) {
                builder.addTarget(surface);
            }

            // Continuous-picture autofocus under the automatic control mode, so focus adjusts on
            // its own while the preview runs.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

            cameraInstance.captureSession.setRepeatingRequest(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                }

                @Override
                public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
                }
            }, cameraInstance.cameraHandler);
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires camera to be opened and surfaces to hold every output. Session creation is
     * asynchronous, so captureSession stays unset until onConfigured runs, and a failed
     * configuration leaves it unset with no request issued.
     */
    public static void createCameraCaptureSession(final CameraInstance cameraInstance) {
        try {
            cameraInstance.camera.createCaptureSession(cameraInstance.surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    cameraInstance.captureSession = session;
                    createCameraCaptureRequest(cameraInstance);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                }
            }, cameraInstance.cameraHandler);
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void getCameraInfo(CameraInstance cameraInstance, Context context) {
        getCameraInfo(cameraInstance, context, 0);
    }

    /**
     * Stops at the first id whose LENS_FACING equals cameraFacing and that reports a stream
     * configuration map. cameraCharacteristics and streamConfigurationMap are written for each id
     * examined, so when nothing matches they hold the last camera's values while cameraId is left
     * as it was.
     */
    public static void getCameraInfo(CameraInstance cameraInstance, Context context, int cameraFacing) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraInstance.cameraManager = cameraManager;

        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraInstance.cameraManager.getCameraCharacteristics(id);
                cameraInstance.cameraCharacteristics = characteristics;

                // Filter on camera facing
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != cameraFacing) {
                    // Not the correct camera
                    continue;
                }

                StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                cameraInstance.streamConfigurationMap = configurationMap;
                if (configurationMap == null) {
                    continue;
                }
                // Everything checks out so save these values.
                cameraInstance.cameraId = id;

                // The display rotation in degrees is combined with the sensor mounting angle to
                // give the rotation stored for captured images.
                int deviceOrientation = OrientationHelper.getRotationDegrees(context);
                int sensorOrientation = getImageRotation(characteristics, deviceOrientation);
                cameraInstance.imageRotation = sensorOrientation;
                return;
            }

        } catch (CameraAccessException e) {
            logger.error("Camera failed to open: {}", e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Front lenses add the display rotation and back lenses subtract it. For example, sensor 270
     * with display 90 gives (270+90)%360 = 0 on a front lens, and sensor 90 with display 270 gives
     * (90-270+360)%360 = 180 on a back lens.
     */
    public static int getImageRotation(CameraCharacteristics characteristics, int deviceOrientation) {
        int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (sensorOrientation + deviceOrientation) % 360;
        } else {
            // Adding 360 keeps the operand non-negative, because Java's % keeps the sign of the
            // dividend and the raw difference can be as low as -270.
            return (sensorOrientation - deviceOrientation + 360) % 360;
        }
    }

    /**
     * In portrait and reverse portrait the width and height are swapped, so 1280x720 becomes
     * 720x1280; other orientations return the same Size object.
     */
    public static Size getOrientedSize(Context context, Size previewSize) {
        int screenOrientation = OrientationHelper.getScreenOrientation(context);
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Reversed width and height
            return new Size(previewSize.getHeight(), previewSize.getWidth());
        } else {
            // Match width and height
            return previewSize;
        }

    }

    /**
     * Shared state for the whole open sequence; camera and captureSession are filled in later from
     * callbacks on cameraHandler.
     */
    public static class CameraInstance {
        // parameters to be populated by client
        public CameraManager cameraManager = null;
        public List<Surface> surfaces = new ArrayList<Surface>();
        public Handler cameraHandler;
        // parameters to be populated by method
        public String cameraId;
        public CameraDevice camera;
        public int imageRotation;
        public CameraCaptureSession captureSession;
        public CameraCharacteristics cameraCharacteristics;
        public StreamConfigurationMap streamConfigurationMap;
    }

    /**
     * Needs cameraManager and cameraId from getCameraInfo. A missing camera permission arrives as
     * SecurityException and is rethrown unchecked like an access failure; on disconnect or error
     * the device handed to the callback is closed and no session is created.
     */
    public static void openCamera(final CameraInstance cameraInstance) {
        try {
            cameraInstance.cameraManager.openCamera(cameraInstance.cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraInstance.camera = camera;
                    createCameraCaptureSession(cameraInstance);
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    if (cameraInstance != null) {
                        // cameraInstance is final and never null here; camera is the device passed
                        // to this callback.
                        camera.close();
                    }
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    if (cameraInstance != null) {
                        camera.close();
                    }
                }
            }, cameraInstance.cameraHandler);

        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (CameraAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
