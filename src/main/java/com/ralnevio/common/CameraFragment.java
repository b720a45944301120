/*
 * Runs the legacy android.hardware.Camera backend behind RegCameraFragment. openCameraAndPreview
 * picks a camera, chooses preview and picture sizes, caches capabilities and registers for surface
 * events. surfaceChanged then applies the parameters, orientation and four callback buffers, and
 * starts the preview. onPreviewFrame forwards each NV21 frame, or in max-size mode a
 * full-resolution JPEG, and returns the buffer to the camera through frameBuffers. Flags such as
 * readyForPhoto, takingPicture, isPreviewReady and the two update-completed flags are shared with
 * the base class, some written under lock, and releaseCamera resets all of them so a later open
 * starts fresh.
 */
package com.ralnevio.common;

import com.ralnevio.documentreader.api.R;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.core.utils.RegulaLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CameraFragment extends RegCameraFragment implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {
    /**
     * Chosen in openCameraAndPreview and null until then; it also sets the size of every callback
     * buffer.
     */
    public Camera.Size previewSize;
    /**
     * Set by chooseBestPictureSize; used to size still captures and to downsample the decoded JPEG
     * in makePhoto.
     */
    public Camera.Size pictureSize;
    public Camera camera;
    /**
     * Armed when the camera opens, cleared while a makePhoto capture is in flight, and re-armed in
     * its picture callback.
     */
    public boolean readyForPhoto = false;
    /**
     * When true, onPreviewFrame delivers still-capture JPEG bytes instead of preview bytes;
     * written by chooseBestPictureSize and updateFrameResolutionSize.
     */
    public boolean maxPreviewSize = false;
    /**
     * Reported by isUpdateResolutionCompleted; cleared before a picture-size change and set once
     * the new parameters are applied.
     */
    public boolean resolutionUpdated = false;
    /**
     * Reported by isUpdateSettingsCompleted; set after parameter writes and also after failed
     * ones, so a failure still reads as completed.
     */
    public boolean settingsUpdated = false;

    /**
     * Returns null when no camera is open or the driver throws; every caller checks for null and
     * skips its work.
     */
    public final Camera.Parameters getCameraParameters() {
        try {
            if (camera != null) {
                return camera.getParameters();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Also records the sensor orientation in cameraOrientation. Back camera: (sensor − screen +
     * 360) % 360, so sensor 90 with rotation 90 gives 0. Front camera mirrors the result: sensor
     * 270 with rotation 0 gives (360 − 270) % 360 = 90.
     */
    public final int calculateDisplayOrientation(Camera.CameraInfo info) {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // With no WindowManager the screen is treated as unrotated.
        int rotation = wm != null ? wm.getDefaultDisplay().getRotation() : Surface.ROTATION_0;

        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        synchronized (lock) {
            cameraOrientation = info.orientation;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - ((info.orientation + degrees) % 360)) % 360;
        } else {
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Chooses the best {@code size} from the list of supported {@code sizes}
     * according to input {@code ratio}. Sizes with the same ratio as the {@code ratio} are preferred,
     * otherwise the largest size is returned.
     * This function also looks for the best ResolutionSize according to {@code needMaxPreviewSize} param.
     *
     * @param sizes             sizes of available  {@link Camera.Size},
     * @param ratio             {@link Camera.Size}, ratio of which the best resolution must have
     * @param needMaxPreviewSize {@code boolean} MaxPreviewSize need or not
     */
    public final Camera.Size chooseBestPictureSize(List<Camera.Size> sizes, Camera.Size ratio, boolean needMaxPreviewSize) {
        RegulaLog.d("Getting best suitable size for image capturing");
        // Side effect: the requested mode is stored in maxPreviewSize, so even the initial call
        // from openCameraAndPreview resets it to false.
        maxPreviewSize = needMaxPreviewSize;
        float refRatio = (float) ratio.width / ratio.height;
        Camera.Size bestSize = null, maxSize = null;
        ArrayList<Camera.Size> ratioEqualSizes = new ArrayList<>();
        RegulaLog.d("List of available sizes: ");
        for (Camera.Size size : sizes) {
            RegulaLog.d(size.width + " * " + size.height);
            // maxSize is replaced only by a size at least as large in both dimensions, so
            // 1440x1440 does not replace 1920x1080.
            if (maxSize == null) {
                maxSize = size;
            } else if (size.height >= maxSize.height && size.width >= maxSize.width) {
                maxSize = size;
            }

            float realRatio = (float) size.width / size.height;
            // Exact float comparison; sizes with the same reduced ratio, such as 640x480 and
            // 1280x960, produce the same float and match.
            if (refRatio == realRatio) {
                // Outside max mode, a 1920x1080 entry returns immediately, which can only happen
                // when the reference ratio is 16:9.
                if (!needMaxPreviewSize && size.width == 1920 && size.height == 1080) {
                    return size;
                } else {
                    ratioEqualSizes.add(size);
                }
            }
        }
        // The first matching size is the default, but a 640x480 match replaces it; matches
        // [1280x960, 640x480] give 640x480, and [1280x960, 800x600] give 1280x960.
        for (Camera.Size size : ratioEqualSizes) {
            if (bestSize == null) {
                bestSize = size;
            } else if (size.width == 640 && size.height == 480) {
                bestSize = size;
            }
        }
        // With no ratio match the dominant size is used; an empty list returns null.
        if (bestSize != null) {
            return bestSize;
        }
        else {
            return maxSize;
        }
    }
    
    /**
     * Prefers continuous-picture over continuous-video and leaves the focus mode unchanged if
     * neither is supported; it only edits the passed parameters, so the caller must apply them.
     */
    public final void setContinuousFocusMode(Camera.Parameters parameters) {
        if (parameters.getSupportedFocusModes() != null) {
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        }
    }

    /**
     * Sets the value for cameraParameters mCurrentZoomValue, if zoom is supported.
     *
     * @param parameters Camera Parameters for setting current zoom value
     */
    public final void applyZoom(Camera.Parameters parameters, int value) {
        // isZoomSupported is set when the camera opens, so before that the zoom is never touched.
        if (!isZoomSupported) {
            return;
        }

        RegulaLog.d("zoom was: " + mCurrentZoomValue);
        mCurrentZoomValue = value;
        // Only edits the parameters object; setZoom and surfaceChanged push it to the camera.
        parameters.setZoom(mCurrentZoomValue);
    }

    /**
     * Monitor guarding state shared with the base class (camera id, facing, sensor orientation,
     * capability flags, isPreviewReady) and the release sequence.
     */
    public final Object lock = new Object();

    @Override
    public int getPictureWidth() {
        return pictureSize.width;
    }

    @Override
    public int getPictureHeight() {
        return pictureSize.height;
    }

    @Override
    public int getFrameWidth() {
        // Returns 0 until a preview size has been chosen.
        return previewSize == null ? 0 : previewSize.width;
    }

    @Override
    public int getFrameHeight() {
        return previewSize == null ? 0 : previewSize.height;
    }

    @Override
    public void cancelAutoFocus() {
        // Base-class focus state is cleared first; a driver error on cancel is only logged.
        super.cancelAutoFocus();
        if (camera == null) return;
        try {
            camera.cancelAutoFocus();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
    }

    @Override
    public void continuousFocusReset() {
        if (camera == null) return;
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) return;
        setContinuousFocusMode(parameters);
        camera.setParameters(parameters);
    }

    @Override
    public void flashLight(boolean enabled) {
        // The torch is only switched when it was found at open time, a camera exists and
        // surfaceChanged has started the preview.
        if (checkIfTorchAvailable() && camera != null && isPreviewReady) {
            try {
                Camera.Parameters parameters = getCameraParameters();
                if (parameters == null) return;
                if (enabled) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                // The write and both completion flags change together under lock, so readers never
                // see flags set before the torch change is applied.
                synchronized (lock) {
                    camera.setParameters(parameters);
                    resolutionUpdated = true;
                    settingsUpdated = true;
                }
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
    }

    @Override
    public int getCurrentExposure() {
        // Exposure and ISO are not controlled by this backend: the matching setters do nothing and
        // the sensor getters return -1.
        return 0;
    }

    @Override
    public int getFrameFormat() {
        // Matches the preview format set in surfaceChanged, so receivers of notifyWithFrame can
        // read frames as NV21.
        return ImageFormat.NV21;
    }

    @Override
    public boolean isFlashLightOn() {
        // The null check only confirms a camera is open; the flash mode is then read again, and a
        // missing mode counts as off.
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) return false;
        try {
            String flashMode = camera.getParameters().getFlashMode();
            return flashMode != null && flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception e) {
            RegulaLog.e(e);
            return false;
        }
    }

    @Override
    public void makePhoto(final ShutterCallback shutter) {
        // readyForPhoto is cleared right after takePicture, so further calls are ignored until the
        // JPEG arrives. The callback decodes it downsampled to the picture size, hands the bitmap
        // on, re-arms the flag and restarts the preview, which the camera stops after a capture.
        if (readyForPhoto && camera != null) {
            camera.takePicture(new ShutterForwarder(shutter), null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Bitmap bm = CameraUtil.decodeSampledBitmapFromByteArray(data, getPictureWidth(), getPictureHeight());
                    CameraFragment.this.onPictureTaken(bm);
                    readyForPhoto = true;
                    camera.startPreview();
                }
            });
            readyForPhoto = false;
        }
    }

    /**
     * Keys are the byte arrays queued with the camera; arrays use identity equality, so each
     * lookup finds the exact buffer that wraps a returned frame.
     */
    public final HashMap frameBuffers = new HashMap();

    @Override
    public void onPreviewFrame(final byte[] frame, Camera c) {
        // In max-size mode a preview frame starts a full-resolution still capture when none is
        // running, and the JPEG data is delivered as the frame instead of the preview bytes.
        if (!maxPreviewSize) {
            notifyWithFrame(frame);
        } else if (!takingPicture) {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    RegulaLog.d("onPictureTaken");
                    takingPicture = false;
                    // The preview stops after a still capture, so it is restarted before the JPEG
                    // bytes go to mCallbacks.
                    CameraFragment.this.camera.startPreview();
                    if (mCallbacks != null) {
                        mCallbacks.onFrame(data);
                    }
                }
            });
            // Set after takePicture so later preview frames start no second capture until the
            // callback clears it.
            takingPicture = true;
        }
        // Every frame array is queued again so the camera keeps its buffer pool; an array with no
        // entry in the map is re-queued as is.
        ByteBuffer cb = (ByteBuffer) frameBuffers.get(frame);
        if (cb != null) {
            c.addCallbackBuffer(cb.array());
        } else {
            c.addCallbackBuffer(frame);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Later cast to SurfaceView in openCameraAndPreview, releaseCamera and surfaceCreated.
        previewParent = view.findViewById(R.id.cameraSurfaceView);
    }

    @Override
    public void openCameraAndPreview() {
        if (mCallbacks != null) {
            if (!isCameraOpened) {
                int cameraId = mCameraId;
                int numberOfCameras = Camera.getNumberOfCameras();
                // An id past the device count falls back to automatic choice; mCameraId 2 on a
                // two-camera device selects automatically.
                if (cameraId >= numberOfCameras) {
                    cameraId = -1;
                }
                if (cameraId == -1) {
                    RegulaLog.d("Number of cameras found:" + numberOfCameras);
                    // first back camera, otherwise the last camera found
                    int bestId = cameraId;
                    final int backCamera = Camera.CameraInfo.CAMERA_FACING_BACK;
                    // The first back-facing camera wins, otherwise the last id; ids [front, back]
                    // give 1, and with no cameras bestId stays -1. cameraFacing ends as the facing
                    // of the chosen camera.
                    for (int i = 0; i < numberOfCameras; i++) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(i, info);
                        cameraFacing = info.facing;
                        if (cameraFacing == backCamera) {
                            bestId = i;
                            break;
                        }
                        bestId = i;
                    }
                    cameraId = bestId;
                    synchronized (lock) {
                        mCameraId = bestId;
                    }
                } else {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, info);
                    synchronized (lock) {
                        cameraFacing = info.facing;
                    }
                }
                try {
                    // An open failure is only logged; camera stays null, isCameraOpened becomes
                    // false and no further setup runs.
                    camera = Camera.open(cameraId);
                } catch (Exception e) {
                    RegulaLog.d(e);
                    camera = null;
                }
                isCameraOpened = camera != null;
                if (isCameraOpened) {
                    Camera.Parameters parameters = getCameraParameters();
                    if (parameters == null) return;
                    RegulaLog.d("Horizontal angle: " + parameters.getHorizontalViewAngle());
                    RegulaLog.d("Vertical angle: " + parameters.getVerticalViewAngle());
                    RegulaLog.d("Focal length: " + parameters.getFocalLength());
                    List<String> focusModes = parameters.getSupportedFocusModes();
                    List<String> flashModes = parameters.getSupportedFlashModes();
                    // set up best size for frames
                    List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                    if (supportedPreviewSizes != null) {
                        RegulaLog.d("Getting best suitable size for video frames");
                        // Only sizes with the ratio of previewWidth/previewHeight count, and an
                        // exact match wins at once. The first match seeds bestSize and
                        // sizePrevious without being tested, then previewSizeType picks the rule;
                        // any other type keeps the first match. Type 4 with a 1280x720 request and
                        // matches [640x360, 960x540, 1920x1080] picks 960x540 when 1920x1080
                        // arrives.
                        float refRatio = (float) previewWidth / previewHeight;
                        Camera.Size bestSize = null, sizePrevious = null, chosenSize = null;
                        RegulaLog.d("List of available sizes: ");
                        for (Camera.Size size : supportedPreviewSizes) {
                            float realRatio = (float) size.width / size.height;
                            RegulaLog.d(size.width + "*" + size.height);
                            if (refRatio != realRatio) {
                                continue;
                            }
                            if (size.width == previewWidth && size.height == previewHeight) {
                                chosenSize = size;
                                break;
                            }
                            if (bestSize == null) {
                                bestSize = size;
                                sizePrevious = size;
                                continue;
                            }
                            if (previewSizeType == 1) {
                                // largest size with the same ratio
                                if (size.height >= bestSize.height && size.width >= bestSize.width) {
                                    bestSize = size;
                                }
                            } else if (previewSizeType == 2) {
                                // smallest size with the same ratio
                                if (size.height <= bestSize.height && size.width <= bestSize.width) {
                                    bestSize = size;
                                }
                            } else if (previewSizeType == 3) {
                                // first size not smaller than the requested one
                                if (size.width >= previewWidth && size.height >= previewHeight) {
                                    chosenSize = size;
                                    break;
                                }
                            } else if (previewSizeType == 4) {
                                // previous size, once it is not larger and the current one is not smaller than the requested one
                                if (size.width >= previewWidth && size.height >= previewHeight
                                        && sizePrevious.width <= previewWidth && sizePrevious.height <= previewHeight) {
                                    chosenSize = sizePrevious;
                                    break;
                                }
                            }
                            sizePrevious = size;
                        }
                        // With no ratio match the first supported size is used; types 3 and 4
                        // without a break fall back to the first match.
                        if (chosenSize == null) {
                            chosenSize = bestSize == null ? supportedPreviewSizes.get(0) : bestSize;
                        }
                        previewSize = chosenSize;
                        RegulaLog.d("Current preview size: " + previewSize.width + "*" + previewSize.height);
                    }
                    List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
                    if (supportedPictureSizes != null) {
                        // The preview size is the ratio reference, so stills match the preview's
                        // aspect.
                        pictureSize = chooseBestPictureSize(supportedPictureSizes, previewSize, false);
                        RegulaLog.d("Current picture size: " + pictureSize.width + "*" + pictureSize.height);
                    }
                    synchronized (lock) {
                        // Torch needs both the camera parameter mode and the device flash feature.
                        isAutoFocusAvailable = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
                        isTorchAvailable = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                                          && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                    }
                    // Values are cached from the open camera; setZoom and applyZoom rely on
                    // isZoomSupported.
                    mMaxZoom = parameters.getMaxZoom();
                    mCurrentZoomValue = parameters.getZoom();
                    mZoomRatios = parameters.getZoomRatios();
                    isZoomSupported = parameters.isZoomSupported();
                    mHorizontalViewAngle = parameters.getHorizontalViewAngle();
                    mVerticalViewAngle = parameters.getVerticalViewAngle();
                    mFocalLength = parameters.getFocalLength();
                    SurfaceView preview = (SurfaceView) previewParent;
                    SurfaceHolder sh = preview.getHolder();
                    // Surface callbacks are registered only after a successful open, so
                    // surfaceCreated and surfaceChanged find a camera; they finish the setup.
                    sh.addCallback(this);
                    sh.setKeepScreenOn(true);
                    previewParent.setVisibility(View.VISIBLE);
                    Animation fadeOut = new AlphaAnimation(1.f, 0.f);
                    fadeOut.setDuration(1000);
                    fadeOut.setStartOffset(100);
                    fadeOut.setFillAfter(true);
                    // Still capture is allowed from here on, before the preview has started.
                    readyForPhoto = true;
                }
            }
        }
    }

    @Override
    public void releaseCamera() {
        synchronized (lock) {
            if (camera != null) {
                // The frame callback is removed before stopping and releasing, so onPreviewFrame
                // gets no more frames for the released camera.
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            isCameraOpened = false;
            // The queued arrays belonged to the released camera, so their map entries are dropped.
            frameBuffers.clear();
            isFocusMoving = false;
            takingPicture = false;
            readyForPhoto = false;
            maxPreviewSize = false;
            resolutionUpdated = false;
            settingsUpdated = false;
        }
        synchronized (lock) {
            // Removing the surface callback and clearing isPreviewReady makes the next open go
            // through surfaceChanged setup again.
            if (previewParent != null) {
                SurfaceView surfaceView = ((SurfaceView) previewParent);
                surfaceView.getHolder().removeCallback(this);
                previewParent.destroyDrawingCache();
                previewParent.setVisibility(View.GONE);
                isPreviewReady = false;
            }
        }
    }

    @Override
    public void setExposureCompensation(int value) {

    }

    @Override
    public void setExposureTime(long value) {

    }

    @Override
    public double getSensorExposureTime() {
        return -1;
    }

    @Override
    public void setIso(int value) {

    }

    @Override
    public int getSensorSensitivity() {
        return -1;
    }

    @Override
    public double getSensorFrameDuration() {
        return -1;
    }

    @Override
    public void setZoom(int value) {
        // Checked here as well so parameters are not fetched and rewritten when zoom is
        // unsupported.
        if (!isZoomSupported) {
             return;
        }
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) return;
        // applyZoom only edits the object; the following write applies it.
        applyZoom(parameters, value);
        camera.setParameters(parameters);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.reg_fragment_camera;
    }

    @Override
    public boolean isUpdateResolutionCompleted() {
        return resolutionUpdated;
    }

    @Override
    public boolean isUpdateSettingsCompleted() {
        return settingsUpdated;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        RegulaLog.d("surfaceChanged");
        if (holder.getSurface() == null) return;
        if (isPreviewReady) return;
        try {
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;
            setContinuousFocusMode(cameraParameters);

            cameraParameters.setPreviewFormat(ImageFormat.NV21);

            applyZoom(cameraParameters, getDefaultZoom());
            // Re-read from the parameters, so with zoom unsupported it holds the camera's current
            // value.
            mCurrentZoomValue = cameraParameters.getZoom();

            // Fixed mode asks for a range inside 30–30 fps, accepted only if the device lists one.
            if (mFixedFps) {
                setBestPreviewFPS(cameraParameters, 30, 30);
            }

            int orientation = getResources().getConfiguration().orientation;
            int smallestSize  = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels,
                                         Resources.getSystem().getDisplayMetrics().heightPixels);
            int largestSize   = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
                                         Resources.getSystem().getDisplayMetrics().heightPixels);

            // The surface is raised to at least the screen's short and long sides, then swapped
            // for landscape; portrait 1080x1800 on a 1080x2340 screen gives 1080x2340.
            if (width < smallestSize) width = smallestSize;
            if (height < largestSize) height = largestSize;
            int displayWidth  = orientation == Configuration.ORIENTATION_PORTRAIT ? width : height;
            int displayHeight = orientation == Configuration.ORIENTATION_PORTRAIT ? height : width;


            int displayOrientation = 0;
            // Without a chosen preview size, sizes are left as is and display orientation stays 0.
            if (previewSize != null) {
                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraId, info);
                setupPreviewLayoutParams(previewParent, displayWidth, displayHeight, previewSize.width, previewSize.height);
                displayOrientation = calculateDisplayOrientation(info);
            }

            // The preview is stopped first because the preview size must not change while it runs.
            camera.stopPreview();

            camera.setParameters(cameraParameters);
            resolutionUpdated = true;
            settingsUpdated = true;

            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(holder);
            camera.setAutoFocusMoveCallback(this);
            camera.setPreviewCallbackWithBuffer(this);
            // Four buffers of the preview size are queued and registered in frameBuffers;
            // onPreviewFrame hands each one back after use.
            camera.addCallbackBuffer(createCallbackBuffer(previewSize));
            camera.addCallbackBuffer(createCallbackBuffer(previewSize));
            camera.addCallbackBuffer(createCallbackBuffer(previewSize));
            camera.addCallbackBuffer(createCallbackBuffer(previewSize));
            camera.enableShutterSound(true);
            // isPreviewReady is set before startPreview, so flashLight works once the preview
            // runs; mCallbacks is then told the camera is open.
            synchronized (lock) {
                isPreviewReady = true;
            }
            camera.startPreview();
            mCallbacks.onCameraOpened(isCameraOpened);
        } catch (Exception e) {
            RegulaLog.d(e);
            // Marked completed even on failure, so anything waiting on isUpdateSettingsCompleted
            // is released.
            settingsUpdated = true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        RegulaLog.d("surfaceCreated");
        if (holder == null || holder.getSurface() == null) return;
        // Allows the preview view to draw; surfaceChanged attaches the display again during full
        // setup.
        previewParent.setWillNotDraw(false);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            RegulaLog.d(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RegulaLog.d("surfaceDestroyed");
        synchronized (lock) {
            // Only the flag changes, so the next surfaceChanged performs the full setup again.
            isPreviewReady = false;
        }
    }

    @Override
    public void tryAutoFocus(List<Area> areas) {
        if (isAutoFocusAvailable && camera != null) {
            // Marked moving before the scan; reset only if starting the scan throws, otherwise by
            // the autofocus callbacks.
            isFocusMoving = true;
            Camera.Parameters parameters = getCameraParameters();
            if (parameters == null) return;

            ArrayList<Camera.Area> cameraAreas = new ArrayList<>();
            for (Area area : areas) {
                cameraAreas.add(new Camera.Area(area.rect, area.weight));
            }
            try {
                String focusMode = parameters.getFocusMode();
                // A maximum of 0 focus areas means the device supports none.
                final boolean supportsFocusArea = parameters.getMaxNumFocusAreas() != 0;
                // Focus areas are set only in modes that honour them; metering areas are set
                // whenever supported, in either branch.
                if (supportsFocusArea && focusMode != null
                        && (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                        || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)
                        || focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                        || focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                    parameters.setFocusAreas(cameraAreas);

                    if (parameters.getMaxNumMeteringAreas() != 0) {
                        parameters.setMeteringAreas(cameraAreas);
                    } else {
                        // Metering areas are cleared when the device reports none supported.
                        parameters.setMeteringAreas(null);
                    }
                } else if (parameters.getMaxNumMeteringAreas() != 0) {
                    parameters.setMeteringAreas(cameraAreas);
                }

                // The mode is forced to auto so autoFocus runs a single scan; continuousFocusReset
                // restores continuous mode.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }

            try {
                camera.setParameters(parameters);
                // isAutoFocusReady stays false until autoFocusCompleted gets the result.
                isAutoFocusReady = false;
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        autoFocusCompleted(success);
                    }
                });
            } catch (Exception e) {
                RegulaLog.d("AutoFocus exception");
                isFocusMoving = false;
                RegulaLog.d(e);
            }
        } else {
            // With no autofocus or no camera, callers are told at once that focus failed.
            notifyAutoFocusCallback(false);
        }
    }

    public final byte[] createCallbackBuffer(Camera.Size size) {
        // The buffer must be array-backed; the array is registered so onPreviewFrame can find its
        // wrapper, and a buffer that fails the check throws IllegalStateException.
        ByteBuffer buffer = getFrameBuffer(size.width, size.height);
        byte[] bufferArray = buffer.array();

        if (!buffer.hasArray() || buffer.array() != bufferArray) {
            throw new IllegalStateException(
                    "Failed to create valid buffer for camera source.");
        }

        frameBuffers.put(bufferArray, buffer);
        return bufferArray;
    }

    @Override
    public void updateFrameResolutionSize(boolean maxPreviewSize) {
        // No-op when the mode is unchanged or no camera is open; resolutionUpdated stays false
        // while the picture size is switched.
        if (maxPreviewSize == isMaxPreviewSize()) return;
        if (camera == null) return;
        resolutionUpdated = false;
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) return;
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        if (supportedPictureSizes != null) {
            // In max mode the 1920x1080 shortcut is skipped, so the 640x480 or first matching rule
            // decides.
            pictureSize = chooseBestPictureSize(supportedPictureSizes, previewSize, maxPreviewSize);
            RegulaLog.d("Current picture size: " + pictureSize.width + "*" + pictureSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        camera.setParameters(parameters);
        this.maxPreviewSize = maxPreviewSize;
        resolutionUpdated = true;
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        // Fed by the continuous-focus mover registered in surfaceChanged.
        isFocusMoving = start;
    }

    @Override
    public boolean isMaxPreviewSize() {
        return maxPreviewSize;
    }

    @Override
    public void cameraConfigLocker(final boolean wbLocker, final boolean exposureLocker) {
        try {
            if (camera == null) return;
            // Cleared during the write and set afterwards, also on failure, so
            // isUpdateSettingsCompleted never stays false.
            settingsUpdated = false;
            Camera.Parameters cameraParameters = getCameraParameters();
            if (cameraParameters == null) return;
            cameraParameters.setAutoExposureLock(exposureLocker);
            cameraParameters.setAutoWhiteBalanceLock(wbLocker);
            camera.setParameters(cameraParameters);
            settingsUpdated = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            settingsUpdated = true;
        }
    }

    /**
     * Only edits the passed parameters. It logs the supported ranges and picks the first one
     * inside [min·1000, max·1000], the API's units; with 30–30, a [15000, 30000] range is rejected
     * and [30000, 30000] accepted. It writes only when the choice differs from the current range.
     */
    public static void setBestPreviewFPS(Camera.Parameters parameters, int min, int max) {
        // Check if device supports preferred range
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        StringBuilder sb = new StringBuilder();
        sb.append("Supported FPS ranges: ");
        if (supportedPreviewFpsRanges != null && !supportedPreviewFpsRanges.isEmpty()) {
            StringBuilder rangesText = new StringBuilder();
            rangesText.append('[');
            for (Iterator<int[]> it = supportedPreviewFpsRanges.iterator(); it.hasNext(); ) {
                int[] r = it.next();
                rangesText.append(Arrays.toString(r));
                if (it.hasNext()) {
                    rangesText.append(", ");
                }
            }
            rangesText.append(']');
            sb.append(rangesText.toString());
        } else {
            sb.append("[]");
        }
        RegulaLog.d(sb.toString());
        if (supportedPreviewFpsRanges == null || supportedPreviewFpsRanges.isEmpty()) return;

        int[] suitableFPSRange = null;
        for (int[] fpsRange : supportedPreviewFpsRanges) {
            int thisMin = fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int thisMax = fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (thisMin >= min * 1000 && thisMax <= max * 1000) {
                suitableFPSRange = fpsRange;
                break;
            }
        }
        if (suitableFPSRange == null) {
            RegulaLog.d("No suitable FPS range?");
        } else {
            int[] currentFpsRange = new int[2];
            parameters.getPreviewFpsRange(currentFpsRange);
            if (Arrays.equals(currentFpsRange, suitableFPSRange)) {
                RegulaLog.d("FPS range already set to " + Arrays.toString(suitableFPSRange));
            } else {
                RegulaLog.d("Setting FPS range to " + Arrays.toString(suitableFPSRange));
                parameters.setPreviewFpsRange(suitableFPSRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], suitableFPSRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
        }
    }
}
