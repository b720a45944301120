/*
 * Runs a Camera2 preview that feeds both a TextureView and a YUV ImageReader, and hands each
 * accepted frame to a background frame thread. openCameraAndPreview starts the camera and frame
 * threads. openCamera picks a camera and a frame size and opens it; onOpened builds the capture
 * session, and onConfigured starts the repeating request. Each setting method edits the one shared
 * captureRequestBuilder and then reissues the repeating request. captureCallback writes exposure
 * stability, sensor readings and tap-to-focus results back into shared fields, and releaseCamera
 * tears everything down so the sequence can run again.
 */
package com.ralnevio.common;

import com.ralnevio.documentreader.api.R;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralnevio.common.utils.Camera2Image;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.FirstFrameTask;
import callbacks.FrameDispatchTask;
import callbacks.ShutterCaptureCallback;

@SuppressWarnings({"deprecation", "TryFinallyCanBeTryWithResources", "JavadocLinkAsPlainText", "DefaultLocale", "SameParameterValue", "unused"})
public class Camera2Fragment extends RegCameraFragment {

    public static final int DEFAULT_INDEX = 0;

    // Last metering state: applyZoom stores the crop rectangle here, and tryAutoFocus stores the
    // AF and AE rectangles it built, or null when the camera supports none of that kind.
    public final class MeteringRegions {
        public Rect cropRegion;
        public MeteringRectangle[] afRegions;
        public MeteringRectangle[] aeRegions;
    }

    // Looper of cameraThread. The device, session and capture callbacks and imageListener all run
    // on it, so they never run concurrently with each other. It is null before
    // openCameraAndPreview and after releaseCamera.
    public Handler cameraHandler;
    public Handler frameHandler;

    public TextureView textureView;
    // Chosen by chooseVideoSize and used for the texture buffer, the ImageReader and
    // getFrameWidth/getFrameHeight, so those getters need openCamera to have run.
    public Size previewSize;
    public Surface previewSurface;
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public CameraManager cameraManager;
    // The one preview request builder, recreated in createPreviewSession. Values written into it
    // persist for every later build, so a setter takes effect only when updateRepeatingRequest or
    // triggerCapture builds and sends it.
    public CaptureRequest.Builder captureRequestBuilder;
    // Filled only by applyZoom and cleared by releaseCamera. tryAutoFocus returns early while it
    // is null; onConfigured's default zoom fills it.
    public CameraCharacteristics cameraCharacteristics;
    // YUV_420_888 reader at previewSize holding at most 3 images; once 3 are held unclosed, no
    // further image can be acquired.
    public ImageReader imageReader;
    public HandlerThread cameraThread;
    public HandlerThread frameThread;
    public final MeteringRegions regions = new MeteringRegions();
    public Size[] streamSizes;

    // Cleared by imageListener when it accepts a frame; releaseCamera sets it back so a reopened
    // camera accepts its first frame.
    public boolean frameReady = true; // used to skip frame if previous frame is not processed yet
    public int viewHeight;
    public int viewWidth;

    // ISO of the previous capture result; together with stableFrameCount it decides
    // isExposureStable. releaseCamera resets both to 0.
    public int lastSensitivity;
    public int stableFrameCount = 0;
    public boolean firstFrameReported = false;

    // Set to 2 by tryAutoFocus, and back to 0 by internalAutoFocusCompleted, cancelAutoFocus and
    // onConfigured. imageListener passes its current value along with each frame.
    public int autoFocusState; // 0 - idle, 2 - focusing on request
    // Times are in seconds. captureCallback writes these under lock only while autoFocusState is
    // 0.
    public double sensorExposureTime;
    public double sensorFrameDuration;
    public int sensorSensitivity;

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false leaves releasing the SurfaceTexture to the app rather than to
            // TextureView.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    };

    // Runs on cameraHandler. onOpened stores the device before createPreviewSession, which reads
    // cameraDevice to build the request and the session.
    public CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice device) {
            cameraDevice = device;
            createPreviewSession();
            isCameraOpened = true;
            // Layout and the client callback are posted to HANDLER instead of running on the
            // camera thread. The callback reference is copied so the null check and the call see
            // the same object.
            HANDLER.post(() -> {
                setupPreviewLayoutParams(previewParent, viewWidth, viewHeight,
                        previewSize.getWidth(), previewSize.getHeight());
                CameraCallbacks callbacks = mCallbacks;
                if (callbacks != null) {
                    callbacks.onCameraOpened(isCameraOpened);
                }
            });
        }

        // Clearing the device lets a later openCamera proceed, because it opens only while
        // cameraDevice is null. onError does the same for any error code.
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            isPreviewReady = false;
            isCameraOpened = false;
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int errorCode) {
            camera.close();
            isPreviewReady = false;
            isCameraOpened = false;
            cameraDevice = null;
        }
    };

    // Images that arrive while a frame is still out are closed and dropped, not queued, so frames
    // never pile up behind a slow consumer.
    public ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            RegulaLog.d("Received new image");
            long prevMillis = System.currentTimeMillis();
            Image image = reader.acquireNextImage();

            if (image == null) {
                RegulaLog.d("Image object is null");
                return;
            } else if (!frameReady) {
                RegulaLog.d("onImageAvailable is busy, skip Image frame");
                // A dropped image must still be closed, or the reader soon holds its 3-image
                // maximum.
                image.close();
                return;
            }

            if (!firstFrameReported) {
                firstFrameReported = true;
                HANDLER.post(new FirstFrameTask(Camera2Fragment.this));
            }

            // Cleared before the hand-off, so images arriving during conversion and processing are
            // dropped by the check above.
            frameReady = false;
            // The Image is turned into a Camera2Image and then closed at once, so only the
            // Camera2Image goes to the frame thread.
            Camera2Image imageToSend = Camera2Image.createFrame(image);
            image.close();

            RegulaLog.d(String.format("Getting camera frame to Camera2Image object: %1$d ms", (System.currentTimeMillis() - prevMillis)));
            // autoFocusState is passed by value, so the frame keeps the focus state it was taken
            // under.
            frameHandler.post(new FrameDispatchTask(Camera2Fragment.this, imageToSend, autoFocusState));
        }
    };

    // Receives results of both the repeating request and the one-shot captures from
    // triggerCapture, all on cameraHandler.
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {

        // AF state of the previous result. Case 2 acts only on a change, so a lock that repeats
        // across frames is reported once.
        int lastAfState = -1;

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
            Long shutterSpeed = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);

            StringBuilder debugInfoBuilder = new StringBuilder();
            if (iso != null) {
                debugInfoBuilder.append("iso: ").append(iso);
            }
            if (shutterSpeed != null) {
                debugInfoBuilder.append(" | exposure time: ").append(CameraUtil.getExposureTimeString(shutterSpeed));
            }
            if(afState != null){
                debugInfoBuilder.append(" | af: ").append(afState);
            }
            RegulaLog.d(debugInfoBuilder.toString());

            // A missing ISO counts as a change and is stored as 0. Example: after a change, five
            // results at 100 give counts 0, 1, 2, 3, 4, and only the fifth (4 > 3) marks exposure
            // stable.
            if (iso == null || iso != lastSensitivity) {
                lastSensitivity = iso == null ? 0 : iso;
                stableFrameCount = 0;
                isExposureStable = false;
            } else if (++stableFrameCount > 3) {
                isExposureStable = true;
                RegulaLog.d("exposure completed");
            }

            // Outside a requested focus, isFocusMoving is true only while AE reports SEARCHING;
            // during one, it is left unchanged.
            if (autoFocusState != 2) {
                isFocusMoving = aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_SEARCHING;
                if (isFocusMoving) {
                    RegulaLog.d("Camera is focusing");
                }
            }

            switch (autoFocusState) {
                case 0: // use sensor results
                    List<CaptureResult.Key<?>> keys = result.getKeys();
                    if (keys.contains(CaptureResult.SENSOR_EXPOSURE_TIME) && (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null)) {
                        synchronized (lock) {
                            // Sensor times arrive in nanoseconds and are stored in seconds:
                            // 10,000,000 ns becomes 0.01.
                            sensorExposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1e9;
                            RegulaLog.d("mExposureTime: " + sensorExposureTime);
                        }
                    }
                    if (keys.contains(CaptureResult.SENSOR_FRAME_DURATION) && (result.get(CaptureResult.SENSOR_FRAME_DURATION) != null)) {
                        synchronized (lock) {
                            sensorFrameDuration = result.get(CaptureResult.SENSOR_FRAME_DURATION) / 1e9;
                            RegulaLog.d("mFrameDuration: " + sensorFrameDuration);
                        }
                    }
                    if (keys.contains(CaptureResult.SENSOR_SENSITIVITY)) {
                        Integer mSensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
                        if (mSensitivity != null) {
                            synchronized (lock) {
                                sensorSensitivity = mSensitivity;
                                RegulaLog.d("mSensorSensitivity: " + sensorSensitivity);
                            }
                        }
                    }
                    break;
                case 1:
                    if (afState != null && (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) && aeState != null) {
                        aeState.intValue();
                    }
                    break;
                // PASSIVE_SCAN is ignored, and a null AF state ends the request as a success.
                // Otherwise only a new FOCUSED_LOCKED or PASSIVE_FOCUSED state (success) or
                // NOT_FOCUSED_LOCKED (failure) ends it, which resets autoFocusState to 0.
                case 2:
                    if (afState == null || CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN != afState) {
                        if (null == afState) {
                            internalAutoFocusCompleted(true);
                        } else {
                            if (afState != lastAfState) {
                                if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                                        || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                                        || CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED == afState
                                ) {
                                    internalAutoFocusCompleted(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                                            || CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED == afState);
                                }
                            }
                        }
                    }
                    break;
            }
            // Updated after the switch so case 2 compares against the previous result; a null
            // state keeps the remembered one.
            if (afState != null && afState != lastAfState) {
                lastAfState = afState;
            }
        }

    };

    // Needs textureView's SurfaceTexture, previewSize, cameraDevice and imageReader. It is called
    // from onOpened and from updateFrameResolutionSize, and any exception is logged and ends the
    // method.
    public final void createPreviewSession() {
        try {
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewSurface = new Surface(surfaceTexture);

            // A fresh builder replaces the earlier one, so torch, exposure and focus settings are
            // not carried over; onConfigured reapplies only the default zoom.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(previewSurface);
            captureRequestBuilder.addTarget(imageReader.getSurface());
            // Camera id 2 on a device that CameraUtil.isWP7Device reports gets no continuous AF;
            // onConfigured sets fixed ISO and exposure for it instead.
            if (!(mCameraId == 2 && CameraUtil.isWP7Device())) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            }

            // The session has exactly the two surfaces the request targets; the reader surface is
            // how frames reach imageListener.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                new CameraCaptureSession.StateCallback() {

                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        if (null == cameraDevice) {
                            return;
                        }
                        // applyZoom only edits the builder, and updateRepeatingRequest does
                        // nothing until captureSession is set, so the zoom goes out with the first
                        // repeating request just below.
                        applyZoom(getDefaultZoom());
                        captureSession = session;
                        updateRepeatingRequest();

                        if (mCameraId == 2 && CameraUtil.isWP7Device()) {
                            // This sets AE_MODE to OFF with ISO 120 and an exposure time and
                            // frame duration of 10000000 ns (10 ms).
                            setIso(120);
                            setExposureTime(10000000);
                        }

                        autoFocusState = 0;
                        isPreviewReady = true;
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        isPreviewReady = false;
                    }
                }, cameraHandler);
        } catch (Exception e) {
            RegulaLog.e(e);
        }
    }

    // Only sizes whose float aspect ratio equals previewWidth/previewHeight count. Without
    // maxSize, an exact size match returns at once. Otherwise previewSizeType 1 keeps the largest
    // match and 2 the smallest; 3 returns the first match covering the target, and 4 returns the
    // match just before the first covering one. Other types keep the first match. With no match,
    // choices[0] is returned.
    public final Size chooseVideoSize(Size[] choices, boolean maxSize) {
        RegulaLog.d("Getting best suitable size for video frames");
        int width = previewWidth;
        int height = previewHeight;
        Size bestFoundSuitableSize = null;
        Size prewSize = null;
        float ratio = (float) width / height;
        float currRatio;
        RegulaLog.d("List of available sizes: ");
        for (Size choice : choices) {
            currRatio = (float) choice.getWidth() / choice.getHeight();
            RegulaLog.d(choice.getWidth() + "*" + choice.getHeight());
            // For a 1280x720 target, 1920x1080 gives the same float 1.7777778 and passes, while
            // 640x480 (1.3333334) is skipped.
            if (ratio == currRatio) {
                // With maxSize true this return is skipped, so the mode rules pick among all
                // matches.
                if (!maxSize && choice.getWidth() == width && choice.getHeight() == height) {
                    return choice;
                }

                if (bestFoundSuitableSize == null) {
                    bestFoundSuitableSize = choice;
                } else {
                    switch (previewSizeType) {
                        case 1:
                            if (choice.getHeight() >= bestFoundSuitableSize.getHeight() && choice.getWidth() >= bestFoundSuitableSize.getWidth()) {
                                bestFoundSuitableSize = choice;
                            }
                            break;
                        case 2:
                            if (choice.getHeight() <= bestFoundSuitableSize.getHeight() && choice.getWidth() <= bestFoundSuitableSize.getWidth()) {
                                bestFoundSuitableSize = choice;
                            }
                            break;
                        case 3: //higherOrEqual
                            if (choice.getWidth() >= width && choice.getHeight() >= height) {
                                return choice;
                            }
                            break;
                        case 4: //lowerOrEqual
                            if (choice.getWidth() >= width && choice.getHeight() >= height && prewSize.getWidth() <= width && prewSize.getHeight() <= height) {
                                return prewSize;
                            }
                            break;
                    }
                }
                // Set by the first match, so it is non-null whenever mode 4 reads it.
                prewSize = choice;
            }
        }

        return bestFoundSuitableSize == null ? choices[0] : bestFoundSuitableSize;
    }

    // Does nothing unless no device is held, a context exists and CAMERA permission is granted.
    // mCameraId -1 becomes the first back-facing camera's id parsed as an int, and the open itself
    // completes asynchronously in cameraStateCallback.
    @SuppressWarnings("MissingPermission")
    public final void openCamera() {
        if (cameraDevice == null && getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                CameraCharacteristics characteristics = null;
                if (mCameraId == -1) {
                    for (String currId : cameraManager.getCameraIdList()) {
                        characteristics = cameraManager.getCameraCharacteristics(currId);
                        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                            mCameraId = Integer.parseInt(currId);
                            break;
                        }
                    }
                } else {
                    characteristics = cameraManager.getCameraCharacteristics(String.valueOf(mCameraId));
                }

                cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
                        ? 1 : 0;
                StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                RegulaLog.d("Hardware level (full == 1, legacy == 2, limited == 0): " + deviceLevel);
                streamSizes = configurationMap.getOutputSizes(SurfaceTexture.class);
                previewSize = chooseVideoSize(streamSizes, false);
                RegulaLog.d("Chosen size: " + previewSize.getWidth() + "*" + previewSize.getHeight());

                // The reader must exist before the device opens, because createPreviewSession
                // targets its surface.
                imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 3);
                imageReader.setOnImageAvailableListener(imageListener, cameraHandler);
                readCameraCharacteristics(characteristics);

                cameraManager.openCamera(String.valueOf(mCameraId), cameraStateCallback, cameraHandler);
            } catch (Exception e) {
                RegulaLog.e(e);
            }
        }
    }

    // Sends the builder's current contents once, without touching the repeating request; this is
    // how one-shot AF triggers go out.
    public final void triggerCapture() {
        if (captureRequestBuilder != null && captureSession != null) {
            try {
                captureSession.capture(captureRequestBuilder.build(), captureCallback, cameraHandler);
            } catch (CameraAccessException e) {
                RegulaLog.e(e);
            }
        }
    }

    // Rebuilds the builder so all settings written since the last call go out together; before the
    // session exists it does nothing.
    public final void updateRepeatingRequest() {
        if (captureSession != null && captureRequestBuilder != null) {
            try {
                captureSession.setRepeatingRequest(captureRequestBuilder.build(), captureCallback, cameraHandler);
            } catch (CameraAccessException e) {
                RegulaLog.e(e);
            }
        }
    }

    public final void readCameraCharacteristics(CameraCharacteristics characteristics) {
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        isTorchAvailable = flashAvailable != null && flashAvailable;
        Integer men_af = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        isAutoFocusAvailable = men_af != null && men_af >= 1;

        //+ Zoom
        float maxzoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        isZoomSupported = maxzoom > 0.0f;
        // Ratios are percentages, 100 meaning 1x, spaced by a constant factor. Example: max zoom 4
        // gives n_steps 40 (log2 4 = 2, times 20) and factor 4^(1/40) ≈ 1.0353, so the entries run
        // 100, 103, 107 … 400. That is 41 entries, so mMaxZoom, the top index, is 40. A max of 1
        // gives 0 steps and the list 100, 100.
        if (isZoomSupported) {
            // prepare list of zoom ratios, growing geometrically from 1x to the maximum zoom
            int n_steps = (int) (Math.log(maxzoom + 1.0e-11) * 20.0 / Math.log(2.0));
            double current_zoom = 1.0;
            double scale_factor = Math.pow(maxzoom, 1.0 / n_steps);
            RegulaLog.d("n_steps: " + n_steps);
            RegulaLog.d("scale_factor: " + scale_factor);
            mZoomRatios = new ArrayList<>();
            mZoomRatios.add(100);
            for (int i = 0; i < n_steps - 1; i++) {
                current_zoom *= scale_factor;
                mZoomRatios.add((int) (current_zoom * 100));
            }
            mZoomRatios.add((int) (maxzoom * 100));
            mMaxZoom = mZoomRatios.size() - 1;
        }
        //- Zoom

        Range<Integer> exp = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        // mMinExposure and mMaxExposure bound the index setExposureCompensation accepts;
        // mExposureStep is the EV per step, e.g. 1/6 gives about 0.1667.
        mMinExposure = exp.getLower();
        mMaxExposure = exp.getUpper();
        Rational rat = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        mExposureStep = rat.floatValue();

        float[] focal_lengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (focal_lengths != null && focal_lengths.length > 0) {
            SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);

            if (sensorSize != null) {
                float sense_x = sensorSize.getWidth();
                float sense_y = sensorSize.getHeight();

                float halve = 2.0f;
                // Angle is 2·atan(side / (2·focal length)) with the first focal length: a 6.4 mm
                // wide sensor at 4.7 mm gives about 68.5 degrees.
                float realHorizontalViewAngle = (float) (2 * Math.atan(sense_x / (halve * focal_lengths[0])));
                float realVerticalViewAngle = (float) (2 * Math.atan(sense_y / (halve * focal_lengths[0])));

                mHorizontalViewAngle = (float) Math.toDegrees(realHorizontalViewAngle);
                mVerticalViewAngle = (float) Math.toDegrees(realVerticalViewAngle);
            }

            mFocalLength = focal_lengths[0];
        }
    }

    // New threads are started on each call and must exist before openCamera, since the reader and
    // all camera callbacks use cameraHandler.
    @Override
    public void openCameraAndPreview() {
        cameraThread = new HandlerThread("camera_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        frameThread = new HandlerThread("frame_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        frameThread.start();
        frameHandler = new Handler(frameThread.getLooper());
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    // After the base close, the background mask view is shown again if the view and that child
    // exist.
    @Override
    public void closeCamera() {
        super.closeCamera();
        View v = getView();
        if (v != null) {
            View backgroundMaskView = v.findViewById(R.id.backgroundMaskView);
            if (backgroundMaskView != null) {
                backgroundMaskView.setVisibility(View.VISIBLE);
            }
        }
    }

    // The session stops and closes before the device does. The builder's targets are removed while
    // imageReader still exists, since that step reads its surface. Threads quit last with
    // quitSafely, which lets messages already due run first, and the flag resets let the next open
    // report and accept a first frame.
    @Override
    public void releaseCamera() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (Exception e) {
                e.printStackTrace();
            }

            captureSession.close();
            captureSession = null;
        }

        if (captureRequestBuilder != null) {
            captureRequestBuilder.removeTarget(previewSurface);
            captureRequestBuilder.removeTarget(imageReader.getSurface());
            captureRequestBuilder = null;
            previewSurface = null;
        }
        cameraCharacteristics = null;
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        removePendingContinuousFocusReset();
        textureView.setVisibility(View.INVISIBLE);
        isCameraOpened = false;
        takingPicture = false;
        firstFrameReported = false;
        frameReady = true;
        streamSizes = null;
        if (cameraHandler != null) {
            cameraThread.quitSafely();
            cameraThread = null;
            cameraHandler = null;
        }
        if (frameHandler != null) {
            frameThread.quitSafely();
            frameThread = null;
            frameHandler = null;
        }

        stableFrameCount = 0;
        lastSensitivity = 0;
    }

    // Cancels any scan, then restores continuous-picture AF in the repeating request; needs the
    // builder to exist.
    @Override
    public void continuousFocusReset() {
        cancelAutoFocus();
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        updateRepeatingRequest();
    }

    // CANCEL goes out in one capture, and the builder returns to IDLE before the rebuild, so the
    // cancel is sent once rather than with every preview frame.
    @Override
    public void cancelAutoFocus() {
        if (captureRequestBuilder == null) {
            return;
        }
        super.cancelAutoFocus();
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        triggerCapture();
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        autoFocusState = 0;
        updateRepeatingRequest();
        setupFocusFlags(true);
    }

    // With a range of -12 to 12, a request of 20 becomes 12 and -20 becomes -12.
    @Override
    public void setExposureCompensation(int exposureIndex) {
        if (exposureIndex < mMinExposure) {
            exposureIndex = mMinExposure;
        } else if (exposureIndex > mMaxExposure) {
            exposureIndex = mMaxExposure;
        }
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureIndex);
        updateRepeatingRequest();
    }

    // AE is turned off because Camera2 applies a manual SENSOR_SENSITIVITY only while
    // CONTROL_AE_MODE is OFF.
    @Override
    public void setIso(int iso) {
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        captureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
        updateRepeatingRequest();
    }

    // Duration is in nanoseconds: 10,000,000 gives a 10 ms exposure and a 10 ms frame, 100 frames
    // per second.
    @Override
    public void setExposureTime(long duration) {
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        // This sets the exposure time and the frame duration, with AE off.
        captureRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, duration);
        captureRequestBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, duration);
        updateRepeatingRequest();
    }

    // Puts a centred SCALER_CROP_REGION for a mZoomRatios index into the builder without sending
    // it, so callers follow with updateRepeatingRequest. It returns false when there are no zoom
    // steps, no builder, an index past the end or no active array, and it also refreshes
    // cameraCharacteristics for tryAutoFocus.
    public final boolean applyZoom(int zoomvalue) {
        if (mZoomRatios.size() == 0) {
            RegulaLog.d("Zoom not supported");
            return false;
        }
        if (captureRequestBuilder == null) {
            return false;
        }
        if (zoomvalue >= mZoomRatios.size()) {
            RegulaLog.e("invalid zoom value" + zoomvalue);
            return false;
        }
        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(String.valueOf(mCameraId));
        } catch (CameraAccessException e) {
            RegulaLog.e("Could not get camera characteristics: " + e.getMessage());
            return false;
        }
        float zoom = ((float) mZoomRatios.get(zoomvalue)) / 100.0f;
        Rect sensor_rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor_rect == null) {
            return false;
        }
        // A 4000x3000 array at ratio 200 gives zoom 2.0, hwidth 1000 and hheight 750, so the crop
        // runs from 1000,750 to 3000,2250. Coordinates start from 0, not from sensor_rect.left and
        // top.
        int hwidth = (int) (sensor_rect.width() / (zoom * 2.0));
        int hheight = (int) (sensor_rect.height() / (zoom * 2.0));

        int center_width = sensor_rect.width() / 2;
        int center_height = sensor_rect.height() / 2;
        int left = center_width - hwidth;
        int right = center_width + hwidth;
        int top = center_height - hheight;
        int bottom = center_height + hheight;
        RegulaLog.d("Zoom: " + zoom
                + " hwidth: " + hwidth + " hheight: " + hheight + " sensor_rect left: " + sensor_rect.left
                + " sensor_rect top: " + sensor_rect.top + " sensor_rect right: " + sensor_rect.right
                + " sensor_rect bottom: " + sensor_rect.bottom
                + " left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom);

        regions.cropRegion = new Rect(left, top, right, bottom);
        if (regions.cropRegion != null) {
            captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, regions.cropRegion);
        }
        mCurrentZoomValue = zoomvalue;
        return true;
    }

    @Override
    public void setZoom(int newZoomValue) {
        if (applyZoom(newZoomValue)) {
            updateRepeatingRequest();
        }
    }

    @Override
    public void flashLight(boolean turnOn) {
        if (!checkIfTorchAvailable() || !isPreviewReady || captureRequestBuilder == null ||
                (captureSession == null)) {
            return;
        }
        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, turnOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        updateRepeatingRequest();
    }

    // Runs on the camera thread; the result is posted while the state resets at once, so later
    // capture results skip the requested-focus branch.
    public void internalAutoFocusCompleted(final boolean success) {
        HANDLER.post(() -> autoFocusCompleted(success));
        autoFocusState = 0;
    }

    // Returns early without a builder, session, cameraCharacteristics, AF support or areas.
    // Otherwise it sends the metering regions, then repeats AUTO mode with an IDLE trigger, sends
    // one START capture, and sets the builder back to IDLE so repeating builds do not restart the
    // scan. captureCallback reports the end.
    @Override
    public void tryAutoFocus(List<Area> areas) {
        if (captureRequestBuilder == null || captureSession == null || cameraCharacteristics == null || !isAutoFocusAvailable ||
                areas == null || areas.size() == 0) {
            return;
        }
        boolean changed = false;
        autoFocusState = 2;

        setupFocusFlags(false);

        // we should use current zoom
        Rect cameraZoom = captureRequestBuilder == null ? null : captureRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        // Areas map into the current crop region if zoom set one, else into the active array
        // shifted to 0,0.
        Rect sensorArraySize;
        if (cameraZoom != null) {
            sensorArraySize = cameraZoom;
        } else {
            sensorArraySize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            sensorArraySize.right -= sensorArraySize.left;
            sensorArraySize.left = 0;
            sensorArraySize.bottom -= sensorArraySize.top;
            sensorArraySize.top = 0;
        }

        Integer af_max_regions = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        // With no AF region support the stored AF regions are cleared and the request keeps its
        // previous value; AE below works the same way.
        if (af_max_regions > 0) {
            regions.afRegions = new MeteringRectangle[areas.size()];
            int i = 0;
            for (Area area : areas) {
                regions.afRegions[i] = CameraUtil.convertAreaToMeteringRectangle(sensorArraySize, area);
                i++;
            }
            if (regions.afRegions != null && cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions.afRegions);
            }
            changed = true;
        } else {
            regions.afRegions = null;
        }

        Integer ae_max_regions = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (ae_max_regions > 0) {
            regions.aeRegions = new MeteringRectangle[areas.size()];
            int i = 0;
            for (Area area : areas) {
                regions.aeRegions[i] = CameraUtil.convertAreaToMeteringRectangle(sensorArraySize, area);
                i++;
            }
            if (regions.aeRegions != null && cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions.aeRegions);
            }
            changed = true;
        } else {
            regions.aeRegions = null;
        }

        if (changed) {
            updateRepeatingRequest();
        }
        // Focus
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        // AUTO with IDLE becomes the repeating state first, so the START capture below scans from
        // that mode.
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        updateRepeatingRequest();

        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        triggerCapture();

        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    @Override
    public void cameraConfigLocker(boolean awbLockEnabled, boolean aeLockEnabled) {
        if (captureRequestBuilder == null) {
            return;
        }
        captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, awbLockEnabled);
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, aeLockEnabled);
        updateRepeatingRequest();
    }

    // Returns 0 if no compensation has been written; needs the builder to exist.
    @Override
    public int getCurrentExposure() {
        if (captureRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) == null) {
            return 0;
        }
        return captureRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
    }

    // isMaxPreviewSize always returns false, so only a request for the maximum size gets past this
    // check. The new reader gets the same listener and handler, and createPreviewSession then
    // builds a fresh builder and session on it.
    @Override
    public void updateFrameResolutionSize(boolean isMaxSize) {
        if (isMaxSize == isMaxPreviewSize()) {
            return;
        }
        Size newFrameSize = chooseVideoSize(streamSizes, isMaxSize);
        // The old reader is closed on the camera thread, after any frame it is copying there, and
        // replaced, and a new session is built on the new surface.
        previewSize = newFrameSize;
        if (imageReader != null) {
            cameraHandler.post(imageReader::close);
        }
        imageReader = ImageReader.newInstance(newFrameSize.getWidth(), newFrameSize.getHeight(), ImageFormat.YUV_420_888, 3);
        imageReader.setOnImageAvailableListener(imageListener, cameraHandler);
        createPreviewSession();
    }

    // Values last stored by captureCallback while autoFocusState was 0, read here without the
    // lock.
    @Override
    public double getSensorExposureTime() {
        return sensorExposureTime;
    }

    @Override
    public double getSensorFrameDuration() {
        return sensorFrameDuration;
    }

    @Override
    public int getSensorSensitivity() {
        return sensorSensitivity;
    }

    @Override
    public boolean isUpdateResolutionCompleted() {
        return true;
    }

    @Override
    public boolean isMaxPreviewSize() {
        return false;
    }

    // The shutter callback is posted before the device check, so it runs even with no camera open.
    // The still request targets only the reader, so the photo arrives through imageListener at
    // previewSize. Preview restarts as soon as the capture is queued, not when it completes.
    @Override
    public void makePhoto(final ShutterCallback shutterCallback) {
        if (null != shutterCallback) {
            HANDLER.post(new ShutterRunnable(shutterCallback));
        }
        if (null == cameraDevice) {
            return;
        }
        try {
            captureSession.stopRepeating();
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getCameraOrientation());

            CameraCaptureSession.CaptureCallback captureCallback = new ShutterCaptureCallback(this);

            captureSession.capture(captureBuilder.build(), captureCallback, cameraHandler);

            updateRepeatingRequest();

        } catch (CameraAccessException e) {
            RegulaLog.e(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textureView = view.findViewById(R.id.texture);
        previewParent = view.findViewById(R.id.previewParent);

        // Read in a posted task because a view's measured size is zero until it has been laid out.
        textureView.post(() -> {
            viewHeight = textureView.getMeasuredHeight();
            viewWidth = textureView.getMeasuredWidth();
        });
    }

    @Override
    public int getFrameWidth() {
        return previewSize.getWidth();
    }

    @Override
    public int getFrameHeight() {
        return previewSize.getHeight();
    }

    @Override
    public int getFrameFormat() {
        return ImageFormat.NV21;
    }

    @Override
    public int getPictureWidth() {
        return getFrameWidth();
    }

    @Override
    public int getPictureHeight() {
        return getFrameHeight();
    }

    @Override
    public boolean isUpdateSettingsCompleted() {
        return true;
    }

    // Reports the torch mode last requested in the builder, not a state read back from the camera.
    @Override
    public boolean isFlashLightOn() {
        if (captureRequestBuilder == null) {
            return false;
        }
        Integer flashMode = captureRequestBuilder.get(CaptureRequest.FLASH_MODE);
        return flashMode != null && flashMode.equals(CaptureRequest.FLASH_MODE_TORCH);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.reg_fragment_camera2;
    }
}
