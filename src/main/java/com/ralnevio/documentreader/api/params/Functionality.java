package com.ralnevio.documentreader.api.params;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for setting property of SDK.
 */
public class Functionality {

    public boolean showChangeFrameButton;
    /**
     * Field initializers and the constructor both set defaults; a default changed in only one
     * place is still overwritten by the constructor wherever both assign it.
     */
    public String btDeviceName = "Regula 0000";
    public String cameraFrame;
    public boolean databaseAutoupdate;
    public int orientation;
    public boolean pictureOnBoundsReady;
    public boolean showCameraSwitchButton;
    public boolean showCaptureButton;
    public long showCaptureButtonDelayFromDetect;
    public long showCaptureButtonDelayFromStart;
    public boolean showTorchButton = true;
    public boolean showCloseButton = true;
    public boolean showSkipNextPageButton = true;
    public boolean skipFocusingFrames = true;
    public boolean startDocReaderForResult;
    public boolean useAuthenticator;
    public boolean videoCaptureMotionControl;
    public int captureMode;
    public boolean displayMetaData = false;
    public int cameraWidth;
    public int cameraHeight;
    public boolean zoomEnabled;
    public float zoomFactor;
    public Integer rfidTimeout;
    public float exposure;
    public int cameraMode;
    public List<String> excludedCamera2Models;
    public boolean cameraTorchCheckDisabled;
    public boolean recordProcessingVideo;
    public boolean manualMultipageMode;
    public OnlineProcessingConfig onlineProcessingConfiguration;
    /**
     * A zero count is never copied by copySettings, so a target keeps its own value.
     */
    public int forcePagesCount;

    /**
     * Defaults: capture button after 5 from detection and 10 from start, 1920x1080 capture, zoom
     * factor 1.0, cameraMode 1, exposure 0, empty exclusion list.
     */
    public Functionality() {
        this.showCaptureButtonDelayFromDetect = 5;
        this.showCaptureButtonDelayFromStart = 10;
        this.captureMode = 0;
        this.showTorchButton = true;
        this.showCloseButton = true;
        this.showSkipNextPageButton = true;
        this.zoomFactor = 1.0f;
        this.skipFocusingFrames = true;
        this.cameraMode = 1;
        this.excludedCamera2Models = new ArrayList<>();
        this.cameraWidth = 1920;
        this.cameraHeight = 1080;
        this.exposure = 0;
    }

    /**
     * Used for record a video for processing
     * @return get record of processing video
     */
    public boolean doRecordProcessingVideo() {
        return recordProcessingVideo;
    }

    /**
     * @return FunctionalityEditor
     */
    public FunctionalityEditor edit() {
        return new FunctionalityEditor(this);
    }

    /**
     * this method returns name of Bluetooth device
     * @return name of Bluetooth device
     */
    public String getBtDeviceName() {
        return btDeviceName;
    }

    /**
     * frame for cropping document in the scanner
     * @return Guid of frame configuration
     */
    public String getCameraFrame() {
        return cameraFrame;
    }

    /**
     * Height of camera video capture
     * <pre>
     * Defaults to 1080
     * </pre>
     * @return camera Height
     */
    public int getCameraHeight() {
        return cameraHeight;
    }

    /**
     * Specifies which camera mode will be used in the DocReader
     *
     * @return camera mode
     */
    public int getCameraMode() {
        return cameraMode;
    }

    /**
     * Width of camera video capture
     * <pre>
     * Defaults to 1920
     * </pre>
     * @return camera Width
     */
    public int getCameraWidth() {
        return cameraWidth;
    }

    /**
     * determined capture mode
     * @return capture mode
     */
    public int getCaptureMode() {
        return captureMode;
    }

    /**
     * Get list of excluded camera2 models
     * @return List of models
     */
    public List<String> getExcludedCamera2Models() {
        return excludedCamera2Models;
    }

    /**
     * Camera exposure value setting
     * <pre>
     * Negative or positive number
     * Defaults to 0
     * </pre>
     * @return exposure
     */
    public float getExposure() {
        return exposure;
    }

    /**
     * This method get count of forced pages
     * An activity will create view of forcePagesCount elements (per document)
     *
     * @return count of forced pages
     */
    public Integer getForcePagesCount() {
        // Boxes the int field, so this never returns null even though copySettings checks for
        // null.
        return forcePagesCount;
    }

    public OnlineProcessingConfig getOnlineProcessingConfiguration() {
        return onlineProcessingConfiguration;
    }

    /**
     * this method return id of camera Orientation
     * @return id of camera Orientation
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * RFID process timeout setting
     * @return millisecond
     */
    public Integer getRfidTimeout() {
        return rfidTimeout;
    }

    /**
     * the delay after which the capture button will be displayed from document detection
     * @return capture button delay
     */
    public long getShowCaptureButtonDelayFromDetect() {
        return showCaptureButtonDelayFromDetect;
    }

    /**
     * the delay after which the capture button will be displayed from when starting camera
     * @return capture button delay
     */
    public long getShowCaptureButtonDelayFromStart() {
        return showCaptureButtonDelayFromStart;
    }

    /**
     * this method returns whether DocReader is started for result
     * @return true if DocReader is started for result
     */
    public boolean getStartDocReaderForResult() {
        return startDocReaderForResult;
    }

    /**
     * Zoom factor of frame
     * @return zoom factor
     */
    public float getZoomFactor() {
        return zoomFactor;
    }

    /**
     * Checks that BTDevice API present as a dependency in the project and returns result as a boolean value
     * @return is btdevice api present
     */
    public boolean isBTDeviceApiPresent() {
        // Probes the classpath by name only; the class is not used otherwise and no instance is
        // created.
        try {
            Class.forName("com.ralnevio.btdevice.RegulaBleManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Represents torch check flag
     * @return is camera torch check disabled
     */
    public boolean isCameraTorchCheckDisabled() {
        return cameraTorchCheckDisabled;
    }

    /**
     * Represents database auto update flag
     * @return is database auto update
     */
    public boolean isDatabaseAutoupdate() {
        return databaseAutoupdate;
    }

    /**
     * @return true if display meta data
     */
    public boolean isDisplayMetaData() {
        return displayMetaData;
    }

    public boolean isManualMultipageMode() {
        return manualMultipageMode;
    }

    /**
     * this method check state button picture on bound is ready
     * @return check state button picture on bound is ready
     */
    public boolean isPictureOnBoundsReady() {
        return pictureOnBoundsReady;
    }

    /**
     * this method check state button camera switch
     * @return true if button camera switch shows up
     */
    public boolean isShowCameraSwitchButton() {
        return showCameraSwitchButton;
    }

    /**
     * this method is responsible for showing the capture button
     * @return true if show capture button
     */
    public boolean isShowCaptureButton() {
        return showCaptureButton;
    }

    /**
     * this method check state button change frame
     * @return check state button change frame
     */
    public boolean isShowChangeFrameButton() {
        return showChangeFrameButton;
    }

    /** this method check state button close
     * @return true if close button shows up
     */
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /**
     * this method check state button skip next
     * @return check state button skip next
     */
    public boolean isShowSkipNextPageButton() {
        return showSkipNextPageButton;
    }

    /**
     * this method check state button torch
     * @return check state button torch
     */
    public boolean isShowTorchButton() {
        return showTorchButton;
    }

    /**
     * Represents skip focusing frames flag
     * @return true if focusing frames are skipped
     */
    public boolean isSkipFocusingFrames() {
        return skipFocusingFrames;
    }

    /** this method return uses of Mobile Authenticator functionality
     * @return uses of Mobile Authenticator functionality
     */
    public boolean isUseAuthenticator() {
        return useAuthenticator;
    }

    /** Represents video capture motion control flag
     * @return is video capture motion control enabled
     */
    public boolean isVideoCaptureMotionControl() {
        return videoCaptureMotionControl;
    }

    /**
     * Represents zoom flag
     * @return is zoom enabled
     */
    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    /**
     * class for editing functionality settings
     */
    public static class FunctionalityEditor {
        public final Functionality source;
        public final Functionality target;

        public FunctionalityEditor(Functionality source) {
            this.source = source;
            this.target = new Functionality();
            // Every setting is copied up front so that apply, copying target over source, does not
            // reset untouched fields.
            copySettings(target, source);
        }

        /**
         * Used in both directions, source to target when editing starts and target back to source
         * in apply.
         */
        public final void copySettings(Functionality target, Functionality source) {
            target.showChangeFrameButton = source.isShowChangeFrameButton();
            target.btDeviceName = source.getBtDeviceName();
            target.cameraFrame = source.getCameraFrame();
            target.databaseAutoupdate = source.isDatabaseAutoupdate();
            target.orientation = source.getOrientation();
            target.pictureOnBoundsReady = source.isPictureOnBoundsReady();
            target.showCameraSwitchButton = source.isShowCameraSwitchButton();
            target.showCaptureButton = source.isShowCaptureButton();
            target.showCaptureButtonDelayFromDetect = source.getShowCaptureButtonDelayFromDetect();
            target.showCaptureButtonDelayFromStart = source.getShowCaptureButtonDelayFromStart();
            target.showCloseButton = source.isShowCloseButton();
            target.showSkipNextPageButton = source.isShowSkipNextPageButton();
            target.showTorchButton = source.isShowTorchButton();
            target.skipFocusingFrames = source.isSkipFocusingFrames();
            target.startDocReaderForResult = source.getStartDocReaderForResult();
            // Unlike setUseAuthenticator, a missing BTDevice API is only logged here; the copy
            // carries on and target keeps its default false.
            try {
                boolean useAuthenticator = source.isUseAuthenticator();
                try {
                    Class.forName("com.ralnevio.btdevice.RegulaBleManager");
                    target.useAuthenticator = useAuthenticator;
                } catch (ClassNotFoundException ignored) {
                    throw new NullPointerException(
                            "BTDevice API is absent. You should include BTDevice API to your project for working with Mobile Authenticator functionality in your project.");
                }
            } catch (Exception e) {
                RegulaLog.e(e);
            }
            target.videoCaptureMotionControl = source.isVideoCaptureMotionControl();
            target.captureMode = source.getCaptureMode();
            target.displayMetaData = source.isDisplayMetaData();
            int cameraWidth = source.getCameraWidth();
            int cameraHeight = source.getCameraHeight();
            target.cameraWidth = cameraWidth;
            target.cameraHeight = cameraHeight;
            target.zoomEnabled = source.isZoomEnabled();
            target.zoomFactor = source.getZoomFactor();
            // Skips null so an unset timeout leaves target unchanged; when it is set, the second
            // call unboxes it again.
            if (source.getRfidTimeout() != null) {
                target.rfidTimeout = source.getRfidTimeout();
            }
            target.exposure = source.getExposure();
            target.cameraMode = source.getCameraMode();
            // The list is shared, not copied, so changes to it after apply also affect the source.
            target.excludedCamera2Models = source.getExcludedCamera2Models();
            target.cameraTorchCheckDisabled = source.isCameraTorchCheckDisabled();
            target.recordProcessingVideo = source.doRecordProcessingVideo();
            target.manualMultipageMode = source.isManualMultipageMode();
            // Shared reference; the config's fields are final, but its networkInterceptorListener
            // field is not.
            target.onlineProcessingConfiguration = source.getOnlineProcessingConfiguration();
            // Only positive counts are copied; a zero or negative count leaves target's value, so
            // applying one cannot reset a count already set on the source.
            if (source.getForcePagesCount() != null && source.getForcePagesCount() > 0) {
                target.forcePagesCount = source.getForcePagesCount();
            }
        }

        /**
         * a new name for displaying the Bluetooth device to search for
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setBtDeviceName(String btDeviceName) {
            target.btDeviceName = btDeviceName;
            return this;
        }

        /**
         * set frame for cropping document in the scanner
         * @param cameraFrame - Guid of frame configuration
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setCameraFrame(String cameraFrame) {
            target.cameraFrame = cameraFrame;
            return this;
        }

        /**
         * Specifies which sdk camera mode will be set to the DocReader.
         * @param cameraMode sdk camera mode
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setCameraMode(int cameraMode) {
            target.cameraMode = cameraMode;
            return this;
        }

        /**
         * Set Height and Width of camera video capture
         * @param width Width of camera video capture
         * @param height Height of camera video capture
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setCameraSize(int width, int height) {
            target.cameraWidth = width;
            target.cameraHeight = height;
            return this;
        }

        /**
         * Sets the capture mode for a Document Reader session
         * @param captureMode capture mode
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setCaptureMode(int captureMode) {
            target.captureMode = captureMode;
            return this;
        }

        /**
         * Represents database auto update flag
         * @param databaseAutoupdate true update database
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setDatabaseAutoupdate(boolean databaseAutoupdate) {
            target.databaseAutoupdate = databaseAutoupdate;
            return this;
        }

        /**
         * Set meta data for display
         * <br>
         * Default is false
         *
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setDisplayMetadata(boolean displayMetaData) {
            target.displayMetaData = displayMetaData;
            return this;
        }

        /**
         * Set record of video for processing
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setDoRecordProcessingVideo(boolean doRecordProcessingVideo) {
            target.recordProcessingVideo = doRecordProcessingVideo;
            return this;
        }

        /**
         * Set List of excluded camera2 models
         *
         * @param excludedCamera2Models List of models
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setExcludedCamera2Models(
                List<String> excludedCamera2Models
        ) {
            target.excludedCamera2Models = excludedCamera2Models;
            return this;
        }

        /**
         * Camera exposure value setting
         * <pre>
         * Negative or positive number
         * Defaults to 0
         * </pre>
         * @param exposure exposure
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setExposure(float exposure) {
            target.exposure = exposure;
            return this;
        }

        /**
         * Set count of forced pages
         * An activity will create view of forcePagesCount elements (per document)
         *
         * @param forcePagesCount can't be less than 1 page
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setForcePagesCount(final @IntRange(from = 1) int forcePagesCount) {
            // The @IntRange check is lint-only; values below 1 are stored, then dropped by apply's
            // copySettings.
            target.forcePagesCount = forcePagesCount;
            return this;
        }

        /**
         * set torch check disable
         * @param cameraTorchCheckDisabled - disable or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setIsCameraTorchCheckDisabled(boolean cameraTorchCheckDisabled) {
            target.cameraTorchCheckDisabled = cameraTorchCheckDisabled;
            return this;
        }

        /**
         * Sets the property for manual multipage mode.
         * @param manualMultipageMode manual multipage mode
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setManualMultipageMode(boolean manualMultipageMode) {
            target.manualMultipageMode = manualMultipageMode;
            return this;
        }

        /**
         * Sets configuration of online processing
         * @param onlineProcessingConfiguration the configuration for online processing
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setOnlineProcessingConfiguration(@Nullable OnlineProcessingConfig onlineProcessingConfiguration) {
            target.onlineProcessingConfiguration = onlineProcessingConfiguration;
            return this;
        }

        /**
         * set orientation of camera
         * @param orientation - Orientation
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setOrientation(int orientation) {
            target.orientation = orientation;
            return this;
        }

        /**
         * set button picture on bounds is ready to show
         * @param pictureOnBoundsReady - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setPictureOnBoundsReady(boolean pictureOnBoundsReady) {
            target.pictureOnBoundsReady = pictureOnBoundsReady;
            return this;
        }

        /**
         * Set RFID process timeout
         * @param rfidTimeout Min value 1
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setRfidTimeout(@IntRange(from = 1) int rfidTimeout) {
            // Lint-only range check; the value is boxed into the nullable field.
            target.rfidTimeout = rfidTimeout;
            return this;
        }

        /**
         * set button camera switch to show
         * @param showCameraSwitchButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowCameraSwitchButton(boolean showCameraSwitchButton) {
            target.showCameraSwitchButton = showCameraSwitchButton;
            return this;
        }

        /**
         * this method allows to show the capture button
         * @param showCaptureButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowCaptureButton(boolean showCaptureButton) {
            target.showCaptureButton = showCaptureButton;
            return this;
        }

        /**
         * sets the delay after which the capture button will be displayed from document detection
         * @param showCaptureButtonDelayFromDetect - capture button delay
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowCaptureButtonDelayFromDetect(long showCaptureButtonDelayFromDetect) {
            target.showCaptureButtonDelayFromDetect = showCaptureButtonDelayFromDetect;
            return this;
        }

        /**
         * sets the delay after which the capture button will be displayed from when starting camera
         * @param showCaptureButtonDelayFromStart - capture button delay
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowCaptureButtonDelayFromStart(long showCaptureButtonDelayFromStart) {
            target.showCaptureButtonDelayFromStart = showCaptureButtonDelayFromStart;
            return this;
        }

        /**
         * set button change frame to show
         * @param showChangeFrameButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowChangeFrameButton(boolean showChangeFrameButton) {
            target.showChangeFrameButton = showChangeFrameButton;
            return this;
        }

        /**
         * set function to show close button
         * @param showCloseButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowCloseButton(boolean showCloseButton) {
            target.showCloseButton = showCloseButton;
            return this;
        }

        /**
         * set button skip next to show
         * @param showSkipNextPageButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowSkipNextPageButton(boolean showSkipNextPageButton) {
            target.showSkipNextPageButton = showSkipNextPageButton;
            return this;
        }

        /**
         * set button torch to show
         * @param showTorchButton - show or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setShowTorchButton(boolean showTorchButton) {
            target.showTorchButton = showTorchButton;
            return this;
        }

        /**
         * set skipping of focusing frames
         * @param skipFocusingFrames - skip or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setSkipFocusingFrames(boolean skipFocusingFrames) {
            target.skipFocusingFrames = skipFocusingFrames;
            return this;
        }

        /**
         * this method sets whether DocReader is started for result
         * @param startDocReaderForResult - start for result or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setStartDocReaderForResult(boolean startDocReaderForResult) {
            target.startDocReaderForResult = startDocReaderForResult;
            return this;
        }

        /** this method sets use of Mobile Authenticator functionality;
         * throws NullPointerException if BTDevice API is absent
         * @param useAuthenticator - use or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setUseAuthenticator(boolean useAuthenticator) {
            // Fails fast: throws, rather than setting the flag, when the BTDevice API class cannot
            // be loaded.
            boolean hasBTDeviceApi;
            try {
                Class.forName("com.ralnevio.btdevice.RegulaBleManager");
                hasBTDeviceApi = true;
            } catch (ClassNotFoundException e) {
                hasBTDeviceApi = false;
            }
            if (hasBTDeviceApi)
                target.useAuthenticator = useAuthenticator;
            else
                throw new NullPointerException("BTDevice API is absent. You should include BTDevice API to your project for working with Mobile Authenticator functionality in your project.");
            return this;
        }

        /**
         * Represents video capture motion control flag
         * @param videoCaptureMotionControl - enabled or not
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setVideoCaptureMotionControl(boolean videoCaptureMotionControl) {
            target.videoCaptureMotionControl = videoCaptureMotionControl;
            return this;
        }

        /**
         * Represents zoom flag
         * @param zoomEnabled - value is enabled
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setZoomEnabled(boolean zoomEnabled) {
            target.zoomEnabled = zoomEnabled;
            return this;
        }

        /**
         * Sets zoom factor of frame
         *
         * @param zoomFactor zoom factor
         * @return FunctionalityEditor
         */
        public FunctionalityEditor setZoomFactor(float zoomFactor) {
            target.zoomFactor = zoomFactor;
            return this;
        }

        /**
         * apply functionality edits
         */
        public void apply() {
            // Overwrites every copied field of source; edits made to source directly after edit()
            // was called are lost.
            copySettings(source, target);
        }
    }
}
