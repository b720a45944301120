package device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

/**
 * Answers the reader's questions about the current settings (functionality, online processing)
 * and about the device (cameras, BLE reader).
 */
public final class DeviceUtils {

    public static Functionality functionality() {
        return DocumentReader.Instance().functionality();
    }

    /** The online processing settings, or null when processing stays on the device. */
    public static OnlineProcessingConfig getParams() {
        return functionality().getOnlineProcessingConfiguration();
    }

    /** Same settings as getParams: the service is reached through them. */
    public static OnlineProcessingConfig getServiceUrl() {
        return getParams();
    }

    /** Images go to the processing service instead of the local core. */
    public static boolean isOnlineMode() {
        return getParams() != null;
    }

    public static boolean isServiceProcessing() {
        return isOnlineMode();
    }

    public static boolean isVideoCaptureSessionEnabled() {
        return functionality().doRecordProcessingVideo();
    }

    public static int getOrientation() {
        return functionality().getOrientation();
    }

    /** 2 selects the Camera2 API, anything else the old camera API. */
    public static int getCameraApi() {
        return functionality().getCameraMode();
    }

    /** The back camera, unless the device has only a front one. A scenario names no camera, so it doesn't choose one. */
    public static int getCameraId(Context context, CoreDetailedScenario scenario) {
        boolean hasBack = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        return hasBack ? 0 : 1;
    }

    /** Camera 2 is the infrared camera of the authenticator device. */
    public static boolean isIrCamera(int cameraId) {
        return cameraId == 2;
    }

    public static String getFrameMode(CoreDetailedScenario scenario, boolean manualCrop, int cameraId) {
        String frame = functionality().getCameraFrame();
        if (manualCrop || isIrCamera(cameraId) || scenario != null && scenario.manualCrop) {
            return "none";
        }
        return frame != null ? frame : "max";
    }

    public static boolean isShowCloseButton() {
        return functionality().isShowCloseButton();
    }

    public static boolean isShowTorchButton() {
        return functionality().isShowTorchButton();
    }

    public static boolean isShowChangeFrameButton() {
        return functionality().isShowChangeFrameButton();
    }

    /** The capture button shows when asked for, except in series mode and with the BLE torch. */
    public static boolean isShowCaptureButton(boolean useBleDevice, boolean seriesProcessMode) {
        return functionality().isShowCaptureButton() && !useBleDevice && !seriesProcessMode;
    }

    public static long getCaptureButtonDelayFromStart(boolean seriesProcessMode) {
        return seriesProcessMode ? 0 : functionality().getShowCaptureButtonDelayFromStart();
    }

    public static long getCaptureButtonDelayFromDetect(boolean seriesProcessMode) {
        return seriesProcessMode ? 0 : functionality().getShowCaptureButtonDelayFromDetect();
    }

    /** Capture mode 1 takes pictures only on the user's tap. */
    public static boolean isManualCaptureMode(int captureMode) {
        return captureMode == 1;
    }

    public static boolean matchesMode(int mode) {
        return mode == functionality().getCaptureMode();
    }

    public static boolean isShowMetadata() {
        return functionality().isDisplayMetaData();
    }

    public static boolean isSkipFocusingFrames() {
        return functionality().isSkipFocusingFrames();
    }

    public static boolean isSkipButtonAllowed() {
        return functionality().isShowSkipNextPageButton();
    }

    public static boolean isTakePictureEnabled() {
        return functionality().isPictureOnBoundsReady();
    }

    public static boolean isUseAuthenticator() {
        return functionality().isUseAuthenticator();
    }

    /** RFID through the BLE reader is used when the authenticator is on and its API is present. */
    public static boolean isBleRfidEnabled() {
        return isUseAuthenticator() && functionality().isBTDeviceApiPresent();
    }

    public static boolean isBleReader(BLEWrapper bleManager) {
        return bleManager != null && isBleRfidEnabled();
    }

    public static boolean isBatteryReadRequired(BLEWrapper bleManager) {
        return bleManager != null && bleManager.isConnected() && bleManager.getBatteryValue() <= 0;
    }
}
