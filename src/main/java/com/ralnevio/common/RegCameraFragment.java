/*
 * Abstract base for camera fragments. Subclasses fill in the capability fields and implement the
 * hardware hooks, while this class handles the lifecycle, frame forwarding, zoom bookkeeping and
 * the focus-then-shoot sequence. onResume opens the camera and onPause releases it, and preview
 * frames reach the host activity's CameraCallbacks through notifyWithFrame. takePicture sets
 * takingPicture, focuses on the preview center through a FocusRetryCallback and finally calls
 * makePhoto; the subclass delivers the bitmap to onPictureTaken, which clears the capture state.
 * autoFocusCompleted hands the result to the one-shot focus callback and schedules
 * continuousFocusReset two seconds later.
 */
package com.ralnevio.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.documentreader.api.internal.utils.CameraZoomUtil;
import com.ralnevio.core.utils.RegulaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment - class for control camera fragments
 */
@SuppressWarnings({"unused","deprecation"})
public abstract class RegCameraFragment extends Fragment {

    // notifyWithFrame forwards frames only while this is true, and releaseCameraAndPreview clears
    // it.
    public boolean isPreviewReady;

    // Set to true by setupPreviewLayoutParams when the screen and camera ratios differ by at most
    // 0.1; no code in this class sets it back to false.
    public boolean isFullScreenPreview;
    // Host activity, cast in onAttach and cleared in onDestroy; frames are dropped while it is
    // null.
    public CameraCallbacks mCallbacks;
    public View previewParent;
    // Filled by setupPreviewLayoutParams with orientation-swapped sizes; getPreviewWidth and
    // getPreviewHeight report 0 instead while previewParent is null.
    public int previewParentWidth;
    public int previewParentHeight;
    // setPreviewSize overwrites these only with positive values, so 1920x1080 stays until a real
    // size arrives.
    public int previewWidth = 1920;
    public int previewHeight = 1080;
    public int cameraOrientation;
    public int cameraFacing;
    public boolean isTorchAvailable;
    public boolean manualTorchAvailable;
    public boolean isAutoFocusAvailable;
    // camera zoom
    public boolean isZoomSupported;
    // Index into mZoomRatios; getZoomRatio reads the ratio at this position.
    public int mCurrentZoomValue = 0;// valid only if isZoomSupported
    public int mMaxZoom = 0;// valid only if isZoomSupported
    // Requested zoom multiple, kept between 1 and 10 by setZoomRation and turned into an index by
    // getDefaultZoom.
    public float mCurrentZoomFactor = 1;
    // Ratios in hundredths: getZoomRatio divides by 100, so an entry of 150 means 1.5x.
    public List<Integer> mZoomRatios = new ArrayList<>();// valid only if isZoomSupported
    public float mVerticalViewAngle;
    public float mHorizontalViewAngle;
    public float mFocalLength;
    public int mMinExposure;
    public int mMaxExposure;
    public float mExposureStep;
    // Stays -1 until onCreate reads the "cameraID" argument or switchCamera sets it.
    public int mCameraId = -1;

    //Flags
    public boolean isCameraOpened;
    // Blocks overlapping captures and pauses frame forwarding. takePicture sets it;
    // onPictureTaken, RetakePictureRunnable and onAttach clear it.
    public boolean takingPicture;
    public boolean isExposureStable;
    public boolean isFocusMoving;// inverse of isAutoFocusReady
    public boolean isAutoFocusReady = true;

    // One-shot: onPictureTaken calls it at most once and then drops it.
    public PictureCallback pictureCallback;
    // One-shot: notifyAutoFocusCallback clears it after calling it, and cancelAutoFocus or a new
    // autoFocus call replaces it.
    public AutoFocusCallback mAutoFocusCallback;
    // In this class only onAttach synchronizes on it, around the callback and capture-flag reset.
    public final Object lock = new Object();
    // Bound to the main Looper; releaseCameraAndPreview removes every message and callback posted
    // to it.
    public Handler HANDLER = new Handler(Looper.getMainLooper());
    // Non-null only while a continuous-focus reset is pending; the runnable clears the field
    // itself when it runs.
    public Runnable mResetContinuousFocusRunnable;
    public final Handler mResetContinuousFocusHandler = new Handler();
    // Counts failed focus attempts for the current shot; FocusRetryCallback increments it and
    // onPictureTaken resets it to 0.
    public int autoFocusCounter = 0;
    public boolean mFixedFps;

    public int previewSizeType = 1;

    // Subclass hooks: the layout id for onCreateView, opening the camera from onResume and
    // releasing it from onPause, plus the hardware operations this class drives.
    public abstract int getViewResourceId();
    public abstract void openCameraAndPreview();
    public abstract boolean isMaxPreviewSize();
    public abstract void updateFrameResolutionSize(boolean isMaxSize);
    public abstract boolean isUpdateResolutionCompleted();
    public abstract boolean isUpdateSettingsCompleted();
    /** Camera zoom
     * @param zoomValue - valid only if isZoomSupported
     * */
    public abstract void setZoom(int zoomValue);
    /**Start auto focus process
     * @param focusList - auto focus areas
     * */
    public abstract void tryAutoFocus(List<Area> focusList);
    public abstract void flashLight(boolean enable);
    public abstract void releaseCamera();
    public abstract void continuousFocusReset();
    public abstract void setExposureTime(long exposureTime);
    public abstract void setIso(int iso);
    public abstract void makePhoto(ShutterCallback shutterCallback);
    /**Sdk camera specific settings update
     * @param closeReadyMode - indicates close ready mode
     * @param videoRecordingMode - indicates video recording mode initialization
     * */
    public abstract void cameraConfigLocker(boolean closeReadyMode, boolean videoRecordingMode);
    public abstract void setExposureCompensation(int scaledValue);
    public abstract int getCurrentExposure();
    public abstract int getFrameWidth();

    public abstract int getFrameHeight();

    public abstract int getFrameFormat();

    public abstract int getPictureWidth();

    public abstract int getPictureHeight();

    /**Current sensitivity ISO value
     * @return Sensor Sensitivity in ISO format
     * */
    public abstract int getSensorSensitivity();
    /**Current sensor exposure time
     * */
    public abstract double getSensorExposureTime();
    /**Current sensor frame duration
     * */
    public abstract double getSensorFrameDuration();
    /**Callback from sdk camera, indicates focus ready for shot*/
    public void autoFocusCompleted(boolean success) {
        // The focus flags become ready even when success is false; the success value goes only to
        // the callback.
        setupFocusFlags(true);
        notifyAutoFocusCallback(success);
        mResetContinuousFocusRunnable = new Runnable() {
            @Override
            public void run() {
                RegulaLog.d("Reset continuous focus");
                // The field is nulled before continuousFocusReset runs, so
                // removePendingContinuousFocusReset treats the reset as no longer pending.
                mResetContinuousFocusRunnable = null;
                continuousFocusReset();
            }
        };
        // Continuous focus is restored 2000 ms after a focus result unless cancelAutoFocus or a
        // release removes the runnable first.
        mResetContinuousFocusHandler.postDelayed(mResetContinuousFocusRunnable, 2000);
    }

    public final boolean isZoomSupported() {
        return isZoomSupported;
    }

    public final int getMaxZoom() {
        return mMaxZoom;
    }

    public final int getZoom() {
        return mCurrentZoomValue;
    }

    public final List<Integer> getZoomRatios() {
        return mZoomRatios;
    }

    /**
     * @return (float) focal length
     * **/
    public float getFocalLength() {
        return mFocalLength;
    }

    public float getHorizontalViewAngle() {
        return mHorizontalViewAngle;
    }

    public float getVerticalViewAngle() {
        return mVerticalViewAngle;
    }

    public int getMinExposure() {
        return mMinExposure;
    }

    public int getMaxExposure() {
        return mMaxExposure;
    }

    public float getExposureStep() {
        return mExposureStep;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewResourceId(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        synchronized (lock) {
            // The host activity must implement CameraCallbacks, or this cast throws
            // ClassCastException. takingPicture is reset because the retained instance keeps its
            // field values when it attaches again.
            mCallbacks = ((CameraCallbacks) getActivity());
            takingPicture = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the camera state fields across activity recreation such as
        // rotation.
        setRetainInstance(true);
        if (getArguments() != null)
            mCameraId = getArguments().getInt("cameraID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the camera is held only while the fragment is resumed.
        releaseCameraAndPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCameraAndPreview();
    }

    public void releaseCameraAndPreview() {
        // Order: drop queued main-thread work, stop frame forwarding, switch the torch off while
        // the camera is still held, release the camera, then drop any pending focus reset.
        HANDLER.removeCallbacksAndMessages(null);
        isPreviewReady = false;
        flashLight(false);
        releaseCamera();
        removePendingContinuousFocusReset();
    }

    public void closeCamera() {
        releaseCameraAndPreview();
    }

    // passes a preview frame to the callbacks unless a picture is being taken
    public void notifyWithFrame(byte[] frame) {
        // Frames also need an attached host and a preview marked ready.
        if (mCallbacks != null && isPreviewReady && !takingPicture) {
            mCallbacks.onFrame(frame);
        }
    }

    public void notifyAutoFocusCallback(boolean success) {
        if (mAutoFocusCallback != null)
            mAutoFocusCallback.onAutoFocus(success);
        // Cleared after the call, so each autoFocus request is notified at most once.
        mAutoFocusCallback = null;
    }

    public final void autoFocus(Point touch, AutoFocusCallback autoFocusCallback) {
        // Cancelling first keeps an earlier request's callback from receiving this new focus
        // result.
        cancelAutoFocus();
        mAutoFocusCallback = autoFocusCallback;
        List<Area> focusAreas = getFocusAreas(touch);
        tryAutoFocus(focusAreas);
    }

    @SuppressWarnings("WeakerAccess")
    public void cancelAutoFocus() {
        // Only the bookkeeping is reset here: the pending continuous-focus reset and the callback
        // are dropped, and focus is marked ready.
        removePendingContinuousFocusReset();
        mAutoFocusCallback = null;
        isAutoFocusReady = true;
    }

    public int getDefaultZoom() {

        // A factor of 1 or less means no zoom, so index 0.
        if (mCurrentZoomFactor <= 1) {
            return 0;
        }
        // The value from CameraZoomUtil.getZoomFactor is used as a zoom index: 1 or less, or no
        // known ratios, gives 0, and anything larger is capped at mMaxZoom. For example, 40 with
        // mMaxZoom 30 gives 30.
        int defaultZoom = CameraZoomUtil.getZoomFactor(this, mCurrentZoomFactor);
        if (defaultZoom <= 1 || mZoomRatios == null || mZoomRatios.size() == 0) {
            return 0;
        }
        return Math.min(defaultZoom, getMaxZoom());
    }

    public void makeTorchAvailableManually(boolean isManualTorchAvailable) {
        this.manualTorchAvailable = isManualTorchAvailable;
    }

    public final boolean checkIfTorchAvailable() {
        // Either the detected hardware flag or the manual override from makeTorchAvailableManually
        // enables the torch.
        return isTorchAvailable || manualTorchAvailable;
    }

    public abstract boolean isFlashLightOn();

    public final boolean checkIsAutoFocusAvailable() {
        return isAutoFocusAvailable;
    }

    public final void takePicture(ShutterCallback shutterCallback, PictureCallback pictureCallback) {

        // While a capture is running the call is ignored before pictureCallback is stored, so the
        // pending callback is not replaced.
        if (takingPicture) {
            return;
        }

        this.pictureCallback = pictureCallback;
        takePicture(shutterCallback);
    }

    public void takePicture(ShutterCallback shutterCallback) {
        // Also entered from RetakePictureRunnable, which clears takingPicture first because this
        // guard would otherwise stop the retry.
        if (takingPicture)
            return;

        takingPicture = true;

        if (isAutoFocusAvailable) {
            // x is half the height and y half the width, matching getFocusAreas, which passes
            // previewHeight before previewWidth. A 1080-wide, 1920-high parent gives the point
            // (960, 540).
            int x = getPreviewHeight() / 2;
            int y = getPreviewWidth() / 2;
            Point touch = new Point(x, y);
            autoFocus(touch, new FocusRetryCallback(this, shutterCallback));
        } else {
            // Without autofocus the shot is taken at once and autoFocusCounter is not used.
            makePhoto(shutterCallback);
        }
    }

    public void onPictureTaken(Bitmap bitmap) {
        if (pictureCallback != null)
            pictureCallback.onPictureTaken(bitmap);

        // Clearing these lets the next takePicture go ahead with all its retries, and
        // notifyWithFrame starts forwarding frames again.
        pictureCallback = null;
        autoFocusCounter = 0;
        takingPicture = false;
    }

    /**
     * Return current size of the preview parent view, 0 if there is none
     */
    public final int getPreviewWidth() {
        // With no previewParent both sizes are 0, so the focus center computed in takePicture
        // becomes (0, 0).
        return (previewParent == null) ? 0 : previewParentWidth;
    }

    public final int getPreviewHeight() {
        return (previewParent == null) ? 0 : previewParentHeight;
    }

    public boolean isFacingCamera() {
        return getCamId() == CameraInfo.CAMERA_FACING_FRONT;
    }

    public final ByteBuffer getByteBuffer(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    /**
     * @param width - frame width
     * @param height - frame height
     * @return A byte buffer with the image.
     */
    public ByteBuffer getFrameBuffer(int width, int height) {
        // Example: a 1920x1080 frame at 12 bits per pixel gives 24,883,200 bits, which is
        // 3,110,400 bytes.
        int sizeInBits = width * height * ImageFormat.getBitsPerPixel(getFrameFormat());
        int sizeInBytes = sizeInBits / 8;
        return getByteBuffer(new byte[sizeInBytes]);
    }

    public void removePendingContinuousFocusReset() {
        // A null field means nothing is queued, either because no reset was scheduled or because
        // it already ran.
        if (mResetContinuousFocusRunnable == null)
            return;
        mResetContinuousFocusHandler.removeCallbacks(mResetContinuousFocusRunnable);
        mResetContinuousFocusRunnable = null;
    }

    public final void setPreviewSize(int width, int height) {
        // Zero or negative values leave the earlier size in place.
        if (width > 0)
            previewWidth = width;
        if (height > 0)
            previewHeight = height;
    }

    public void setupFocusFlags(boolean success) {
        // The two flags always hold opposite values after this call.
        isFocusMoving = !success;
        isAutoFocusReady = success;
    }

    /**
     * Set previewParent layout params according to screen orientation
     * and camera preview size ratio
     */
    public void setupPreviewLayoutParams(View previewParent, int cameraPreviewHeight, int cameraPreviewWidth, int width, int height) {
        final double aspectTolerance = 0.1;
        // Note the parameter order: cameraPreviewHeight comes before cameraPreviewWidth. Example:
        // camera 1920x1080 and target 2340x1080 give ratios 2.167 and 1.778, a gap over 0.1. Since
        // 1920 is below 1080*2.167, the height becomes 1920/2.167, which is 886.
        double targetRatio = (double) width / height;

        int newWidth = cameraPreviewWidth;
        int newHeight = cameraPreviewHeight;

        if (Math.abs(targetRatio - (double) cameraPreviewWidth / cameraPreviewHeight) > aspectTolerance) {
            // The dimension that is too long for the target ratio is cut, so the result keeps the
            // target ratio without going past the camera size.
            if (cameraPreviewWidth >= (double) cameraPreviewHeight * targetRatio) {
                newWidth = (int) ((double) cameraPreviewHeight * targetRatio);
            } else {
                newHeight = (int) ((double) cameraPreviewWidth / targetRatio);
            }
        } else {
            // Ratios within 0.1 keep the camera size unchanged and mark the preview as full
            // screen.
            isFullScreenPreview = true;
        }

        ViewGroup.LayoutParams params = previewParent.getLayoutParams();

        // Portrait swaps the computed width and height, so 1920x886 becomes a parent 886 wide and
        // 1920 high. The cached sizes are swapped the same way.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = newHeight;
            previewParentWidth = newHeight;
            params.height = newWidth;
            previewParentHeight = newWidth;
        } else {
            params.width = newWidth;
            previewParentWidth = newWidth;
            params.height = newHeight;
            previewParentHeight = newHeight;
        }
        previewParent.setLayoutParams(params);
    }

    public final void switchCamera(int newCameraId) {

        // Releasing before changing the id makes releaseCamera act on the old camera.
        releaseCameraAndPreview();
        mCameraId = newCameraId;
        openCameraAndPreview();
        // Focus and exposure flags are reset after the new camera opens.
        isAutoFocusReady = true;
        isFocusMoving = isExposureStable = false;
    }

    public final int getCamId() {
        return mCameraId;
    }

    public final int getCameraOrientation() {
        return cameraOrientation;
    }

    public final int getCameraFacing() {
        return cameraFacing;
    }

    public boolean isExposureStable() {
        return isExposureStable;
    }

    public boolean isFocusMoving() {
        return isFocusMoving;
    }

    public final float getZoomRatio() {
        // An empty or null list gives 1. Otherwise, for example, ratios [100, 150, 200] at zoom
        // index 2 give 2.0.
        if (getZoomRatios() == null || getZoomRatios().size() == 0)
            return 1;
        int zoomLevel = getZoom();
        return getZoomRatios().get(zoomLevel) / 100.0f;
    }

    public final boolean isFullScreenPreview() {
        return isFullScreenPreview;
    }

    public void setZoomRation(float zoomFactor) {

        // Clamped to the range 1 to 10: 0.5 becomes 1, 12 becomes 10, and 2.5 stays 2.5.
        if (zoomFactor >= 1) {
            mCurrentZoomFactor = Math.min(zoomFactor, 10.0f);
        } else {
            mCurrentZoomFactor = 1;
        }
        // With the camera closed the factor is only stored, and getDefaultZoom can turn it into an
        // index later.
        if (isCameraOpened) {
            setZoom(getDefaultZoom());
        }
    }

    public List<Area> getFocusAreas(Point touch) {
        int previewHeight = getPreviewHeight();
        int previewWidth = getPreviewWidth();
        // Coordinates go to CameraUtil together with the preview sizes, the front-camera result
        // and whether this is a Camera2Fragment.
        return CameraUtil.getFocusAreas(touch.x, touch.y, previewHeight, previewWidth, isFacingCamera(), this instanceof Camera2Fragment);
    }

    // Passed through takePicture and FocusRetryCallback to makePhoto.
    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    public void setFixedFps(boolean fixedFps) {
        // Only stored here for subclasses to read.
        this.mFixedFps = fixedFps;
    }

    public void setPreviewSizeType(int previewSizeType) {
        this.previewSizeType = previewSizeType;
    }

    // A focus region and its weight; lists of these come from getFocusAreas and go to
    // tryAutoFocus.
    public static class Area {
        public final Rect rect;
        public final int weight;

        public Area(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }
}
