/*
 * Runs the camera capture screen that feeds preview frames to DocumentReader recognition and
 * reacts to the results. onCreate binds the views and attaches a camera fragment, and
 * onCameraOpened sets up the buttons, gestures and sensors. onFrame filters each frame through
 * pause, motion and BLE checks, then passes it to recognizeFrame or gathers UV, white and IR
 * frames for recognizeSerialFrames. Recognition runs on new threads and returns through
 * onCompleted, which updates status and overlay, sets resultState, and then reopens intake or
 * calls handleResults for page turns, manual crop or finishing. The static lock guards the frames
 * and flags shared by these threads and the handler runnables.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraCallbacks;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.internal.utils.CameraZoomUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.RegFaceDetector;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.DocumentReaderValue;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import device.DeviceUtils;

/**
 * Main Document Reader SDK activity responsible for video stream capture for frames processing and obtaining recognitions.
 */
@Deprecated
public class CaptureActivity2 extends BluetoothDeviceActivity implements CameraCallbacks, SensorEventListener, IDocumentReaderCompletion {

    /**
     * Monitor held around reads and writes of latestFrame, readyForFrame, detectionState,
     * resultState, pageTurnPaused and the other flags that the frame callback, recognition threads
     * and handler runnables share. Because it is static, every instance of this activity shares
     * it.
     */
    public static final Object lock = new Object();

    /**
     * Supplies face metadata to recognition when the scenario's faceExt is set. It is released in
     * onPause and when a camera opens without permission, and destroyed and nulled in onDestroy.
     */
    public RegFaceDetector faceDetector;
    //camera stuff
    public RegCameraFragment cameraFragment;
    /**
     * Camera id chosen from the default scenario in onCreate. It is refreshed from the fragment on
     * every onCameraOpened, because a switch may open a different camera.
     */
    public int cameraId;
    /**
     * Count of cameras from the legacy Camera API. The swap camera button appears only when this
     * is greater than one.
     */
    public int cameraCount;
    /**
     * Mirrors whether the torch is lit. It selects the light button icon, the lightType given to
     * new frames, and the torch toggling used for hologram checks in onCompleted.
     */
    public boolean torchOn;

    //UI elements
    public ImageButton captureButton;
    public ImageButton lightButton;
    public ImageButton exitButton;
    public ImageButton skipPageButton;
    public ImageButton swapCameraButton;
    public ImageButton changeFrameButton;

    public FrameLayout cameraContainer;
    /**
     * Front and back images of the page-turn animation that handleResults plays.
     */
    public ImageView flipOutView;
    public ImageView flipInView;
    /**
     * There are three sets of BLE state and battery icons, one per screen orientation. The BLE
     * callbacks update all three, so whichever set is visible stays current.
     */
    public ImageView bleStateRightView;
    public ImageView batteryRightView;
    public ImageView bleStateLeftView;
    public ImageView batteryLeftView;
    public ImageView bleStateView;
    public ImageView batteryView;
    public ImageView assistAnimationView;
    /**
     * Hologram hint views. holoAnimationView points at one of these two, depending on the
     * orientation.
     */
    public ImageView portHoloAnimationView;
    public ImageView landHoloAnimationView;
    public ProgressBar loadingProgressBar;

    public TextView customLabelView;
    public TextView customLabelLandscapeLeftView;
    public TextView customLabelLandscapeRightView;

    /**
     * Draws the document frame. Its tag holds 0 for the default colour, 1 for the active colour
     * after a detection, and 2 when frameMode is "none".
     */
    public DrawRectangleView overlayFrameView;
    /**
     * Draws the tap-to-focus square and receives the touch events that drive the tap and pinch
     * gestures.
     */
    public DrawRectangleView overlayFocusView;
    public ImageView holoAnimationView;

    public View cameraPreviewHolder;
    public RelativeLayout buttonsLayout;

    /**
     * Status text exists in a portrait (Port) variant, two landscape (Clock, Counter) variants and
     * floating variants. Text updates write to all of them, and updateLayoutForOrientation decides
     * which one is visible.
     */
    public TextView mainStatusPortView;
    public TextView currentStatusPortView;
    public TextView mainStatusCounterView;
    public TextView mainStatusClockView;
    public TextView currentStatusCounterView;
    public TextView currentStatusClockView;
    /**
     * Points at the result status view that matches the current orientation and result position
     * multiplier. showMessage and hideResultStatusRunnable write through this reference.
     */
    public TextView resultStatusView;

    public TextView floatingStatusView;
    public TextView floatingStatusLandscapeClockView;
    public TextView floatingStatusLandscapeCounterView;

    public TextView floatingCurrentStatusPortView;
    public TextView floatingCurrentStatusClockView;
    public TextView floatingCurrentStatusCounterView;

    /**
     * Metadata views, one per orientation. activeMetadataView chooses which one showMetadataText
     * uses.
     */
    public TextView metadataView;
    public TextView metadataLandscapeClockView;
    public TextView metadataLandscapeCounterView;

    //UI variables
    //gestures
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    //sensors
    public SensorManager sensorManager;
    /**
     * Registered in onCameraOpened when the device has a light sensor. onSensorChanged ignores its
     * events, because it only handles linear acceleration.
     */
    public Sensor lightSensor;
    /**
     * Linear acceleration sensor, fetched only when video capture motion control is enabled. Its
     * samples drive deviceMoving.
     */
    public Sensor motionSensor;
    //Layout orientation
    public OrientationEventListener orientationListener;
    //UI state
    public boolean previewReady;
    /**
     * Text groups whose heights feed the frame offsets, and whose backgrounds take the mask
     * colour, in updateFrameOverlay.
     */
    public RelativeLayout topTextViewGroup;
    public RelativeLayout leftTextViewGroup;
    public RelativeLayout rightTextViewGroup;
    public TextView activeMetadataView;
    /**
     * onCompleted sets this to 1 when the results hold a position for the current page and to 0
     * otherwise. A change recolours the frame overlay.
     */
    public int detectionState; //0 - no, 1 - yes
    public int frameOrientation;//0 - auto, 1 - portrait, 2 - landscape
    /**
     * Frame mode string from DeviceUtils. The code tests for "none" (no frame drawn, no crop
     * coordinates sent) and "max" (the collapse icon on the frame button).
     */
    public String frameMode;
    /**
     * Set by startUvFlashing. The IR and test paths measure elapsed time from this value.
     */
    public long processStartMillis;
    /**
     * True while customization supplies its own status text. While true, showMessage does not
     * overwrite the main status views.
     */
    public boolean statusActive;
    public boolean resultStatusActive;
    /**
     * Index of the page being captured. It selects the documentPosition and quality entries in
     * onCompleted and grows by one on each page turn.
     */
    public int pageCount = 0;
    /**
     * Ensures the help animation starts at most once per activity instance.
     */
    public boolean helpAnimationShown;
    /**
     * Holds off frames and status messages while the next-page prompt or the flip animation is
     * running.
     */
    public boolean pageTurnPaused;
    /**
     * Set when the help animation starts. onFrame drops every frame while this flag stays true.
     */
    public boolean animationPaused;
    /**
     * Set before takePicture, so that handleResults skips the multipage branch for the
     * still-picture result.
     */
    public boolean pictureTaken;
    public int screenOrientationIndex = 0;//0 - portrait, 1 and 2 - landscape
    /**
     * Set by onSensorChanged. While it is true and frameStabilityCheck holds, onFrame drops
     * frames.
     */
    public boolean deviceMoving;

    /**
     * Previous accelerometer sample. onSensorChanged measures movement as the change from this
     * sample.
     */
    public float lastAccelX;
    public float lastAccelY;
    public float lastAccelZ;

    public LinearLayout torchStatusLl;
    public LinearLayout torchStatusLeftLl;
    public LinearLayout torchStatusRightLl;
    /**
     * When true, frames that arrive while the camera focus is moving are dropped, but only while
     * frameStabilityCheck is also on.
     */
    public boolean focusPauseEnabled;
    public View frameView;
    /**
     * Scenario details resolved in onCreate and again in onCameraOpened. Most methods read this
     * without a null check, so they rely on one of those steps having succeeded.
     */
    public CoreDetailedScenario defaultScenario;

    /**
     * Counts the frames onFrame discards after a camera opens. onCameraOpened resets it to 0, so
     * three frames are skipped after every open, including the switch to the IR camera.
     */
    public int skippedFrameCount = 0;

    /**
     * Last tilt type reported in the results. A change restarts animateHologramTilt.
     */
    public int hologramTiltType = 0;
    /**
     * Stage of the capture flow, held as a DocReaderAction value. onFrame branches on it, and
     * onCompleted overwrites it with each reported action.
     */
    public int resultState = DocReaderAction.PROCESS;
    /**
     * Read from functionality when the activity is constructed. onCreate forces it to 2 when the
     * scenario is not in series mode, and the values 1 and 2 turn off motion tracking in
     * onSensorChanged.
     */
    public int captureMode = DocumentReader.Instance().functionality().getCaptureMode();
    /**
     * Replaced on each animateHologramTilt call. While it runs, showMessage drops result status
     * messages.
     */
    public AnimatorSet holoAnimatorSet = new AnimatorSet();
    /**
     * True after onCameraOpened lands on an IR camera. It sets the lightType in createImageParam
     * and gates the IR branches of onFrame.
     */
    public boolean irCameraActive;
    /**
     * Set just before the switch to camera 2. Both onCameraOpened and the first IR frame log how
     * long the switch took, measured from this value.
     */
    public long irSwitchStartMillis;

    //UV state
    public ImageInputBuffer initialFrame = null;
    /**
     * White-light frame taken after UV flashing stops. Together with the two UV frames, it
     * completes the UV set.
     */
    public ImageInputBuffer whiteFrame = null;
    /**
     * UV frames taken during flashing. startUvFlashing and a PROCESS_WHITE_UV_IMAGES result both
     * clear them.
     */
    public ImageInputBuffer uvFrameFirst = null;
    public ImageInputBuffer uvFrameSecond = null;

    //IR state
    public ImageInputBuffer rightIrFrame = null;
    /**
     * IR frames collected on the IR camera, right first and then left. The left frame completes
     * the six-frame series.
     */
    public ImageInputBuffer leftIrFrame = null;

    //Other state
    public ImageInputBuffer latestFrame = null;
    /**
     * Frame handed to the most recent recognizeFrame call. The UV series uses it as its base
     * image.
     */
    public ImageInputBuffer frameToProcess = null;
    /**
     * Flags set by the BLE flashing callbacks. onFrame reads them to decide whether the current
     * preview frame becomes a UV frame or the white frame.
     */
    public boolean startFlashingWithDelay = false;
    public boolean stopBeforeFinishFlashing = false;
    public boolean stopFlashingWithDelay = false;
    public boolean frameStabilityCheck = true; //checking if frame is stable (frame moving, focusing)
    /**
     * Recognition gate: cleared while recognition runs and set again when onCompleted finishes.
     * onFrame and recognizeSerialFrames check it before starting work.
     */
    public boolean readyForFrame = true;
    /**
     * Tracks whether camera settings were last locked through cameraConfigLocker, so disconnect
     * handling knows to unlock them.
     */
    public boolean cameraLocked = false;
    /**
     * Time of the last processed accelerometer sample. It starts at 0, so the first sample yields
     * a very large interval and a movement value near zero.
     */
    public long lastSensorEventMillis = 0L;
    /**
     * Set during the IR steps. While it is true, onFrame returns at once.
     */
    public boolean frameProcessingPaused = false;
    /**
     * Time from processStartMillis to the arrival of the left IR frame. onCompleted copies it into
     * results.irElapsedTime.
     */
    public long elapsedMillis = 0L;

    /**
     * Hands the base activity the callback object defined below, so BLE events reach this screen.
     */
    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleCallback;
    }

    /**
     * Builds the screen. It rejects launches flagged as lacking permission or a camera, and
     * scenarios that cannot be resolved, then binds every view, installs the orientation listener,
     * and attaches or reuses the camera fragment. Setup that needs an open camera waits for
     * onCameraOpened.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        long startMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras default to true, so an intent without them passes these checks.
            if (!intent.getBooleanExtra("PermissionGranted", true)) {
                DocumentReader.Instance().notifyClient(DocReaderAction.ERROR, new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
                finish();
            }
            if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                DocumentReader.Instance().notifyClient(DocReaderAction.ERROR, new DocumentReaderException(1, getString(R.string.strCameraUnavailable)));
                finish();
            }
        }
        // Resolved again in onCameraOpened. Here, a null scenario or an empty scenario name ends
        // the activity with error code 2 before any view is inflated.
        defaultScenario = CoreScenarioUtil.getDefaultScenario();

        if (DocumentReader.Instance().processParams().getScenario().isEmpty() || defaultScenario == null) {
            DocumentReader.Instance().notifyClient(DocReaderAction.ERROR, new DocumentReaderException(2, "Incorrect scenario name"));
            finish();
            return;
        }
        setContentView(R.layout.reg_activity_capture);
        cameraContainer = findViewById(R.id.cameraUi);
        overlayFrameView = findViewById(R.id.overlayFrameView);
        overlayFocusView = findViewById(R.id.overlayFocusView);
        buttonsLayout = findViewById(R.id.buttonsLayout);
        torchStatusLl = findViewById(R.id.torchStatusLl);
        torchStatusLeftLl = findViewById(R.id.torchStatusLeftLl);
        torchStatusRightLl = findViewById(R.id.torchStatusRightLl);
        lightButton = findViewById(R.id.lightBtn);
        exitButton = findViewById(R.id.exitBtn);
        captureButton = findViewById(R.id.captureBtn);
        skipPageButton = findViewById(R.id.skipPageBtn);
        changeFrameButton = findViewById(R.id.changeFrameBtn);
        swapCameraButton = findViewById(R.id.swapCameraBtn);
        flipInView = findViewById(R.id.flipInAnimation);
        flipOutView = findViewById(R.id.flipOutAnimation);
        assistAnimationView = findViewById(R.id.assistAnimationIv);
        bleStateRightView = findViewById(R.id.bleStateRightIv);
        batteryRightView = findViewById(R.id.batteryRightIv);
        bleStateLeftView = findViewById(R.id.bleStateLeftIv);
        batteryLeftView = findViewById(R.id.batteryLeftIv);
        bleStateView = findViewById(R.id.bleStateIv);
        batteryView = findViewById(R.id.batteryIv);
        portHoloAnimationView = findViewById(R.id.portHoloAnimationIv);
        landHoloAnimationView = findViewById(R.id.landHoloAnimationIv);
        // Portrait variants are the defaults. updateLayoutForOrientation swaps these references
        // when the layout turns.
        holoAnimationView = portHoloAnimationView;
        frameView = findViewById(R.id.frameView);
        mainStatusPortView = findViewById(R.id.mainStatusPortTv);
        mainStatusCounterView = findViewById(R.id.mainStatusCounterTv);
        mainStatusClockView = findViewById(R.id.mainStatusClockTv);
        currentStatusPortView = findViewById(R.id.currentStatusPortTv);
        currentStatusCounterView = findViewById(R.id.currentStatusCounterTv);
        currentStatusClockView = findViewById(R.id.currentStatusClockTv);
        resultStatusView = currentStatusPortView;
        floatingStatusView = findViewById(R.id.floatingStatusTv);
        floatingStatusLandscapeClockView = findViewById(R.id.floatingStatusLandscapeClockTv);
        floatingStatusLandscapeCounterView = findViewById(R.id.floatingStatusLandscapeCounterTv);
        floatingCurrentStatusPortView = findViewById(R.id.floatingCurrentStatusPortTv);
        floatingCurrentStatusClockView = findViewById(R.id.floatingCurrentStatusClockTv);
        floatingCurrentStatusCounterView = findViewById(R.id.floatingCurrentStatusCounterTv);
        topTextViewGroup = findViewById(R.id.topTextViewGroup);
        leftTextViewGroup = findViewById(R.id.leftTextViewGroup);
        rightTextViewGroup = findViewById(R.id.rightTextViewGroup);
        loadingProgressBar = findViewById(R.id.loadingPb);
        cameraPreviewHolder = findViewById(R.id.cameraPreviewHolder);

        customLabelView = findViewById(R.id.customLabelTv);
        customLabelLandscapeLeftView = findViewById(R.id.customLabelLandscapeLeftTv);
        customLabelLandscapeRightView = findViewById(R.id.customLabelLandscapeRightTv);

        metadataView = findViewById(R.id.metadataTv);
        metadataLandscapeClockView = findViewById(R.id.metadataLandscapeClockTv);
        metadataLandscapeCounterView = findViewById(R.id.metadataLandscapeCounterTv);
        activeMetadataView = metadataView;

        // Maps the sensor angle to screenOrientationIndex according to frameOrientation and the
        // device orientation setting. For example, angle 100 with frameOrientation 2 gives index
        // 2, and the same angle with frameOrientation 1 gives 0. Angles above 225 up to 255, and
        // the listener's unknown value -1, keep the current index.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int angle) {
                // Held for the whole mapping, so screenOrientationIndex is read and written
                // atomically with respect to other holders of lock.
                synchronized (lock) {
                    int newOrientation = 0;
                    if (((angle > 315) && (angle <= 360)) || ((angle >= 0) && (angle <= 45))) {
                        //portrait
                        switch (frameOrientation) {
                            case 0:
                                if (DeviceUtils.getOrientation() == 2) {
                                    newOrientation = 1;
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                newOrientation = 1;
                                break;
                        }
                    } else if ((angle > 45) && (angle <= 135)) {
                        //landscape
                        switch (frameOrientation) {
                            case 0:
                                int deviceOrientation = DeviceUtils.getOrientation();
                                if (deviceOrientation == 0 || deviceOrientation == 2) {
                                    newOrientation = 2;
                                }
                                break;
                            case 1:
                                newOrientation = 0;
                                break;
                            case 2:
                                newOrientation = 2;
                                break;
                        }
                    } else if ((angle > 135) && (angle <= 225)) {
                        //portrait flipped
                        switch (frameOrientation) {
                            case 0:
                                if (DeviceUtils.getOrientation() == 2) {
                                    newOrientation = 1;
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                newOrientation = 1;
                                break;
                        }
                    } else if ((angle > 255) && (angle <= 315)) {
                        //landscape flipped
                        switch (frameOrientation) {
                            case 0:
                                if (DeviceUtils.getOrientation() != 0) {
                                    if (DeviceUtils.getOrientation() != 1 && DeviceUtils.getOrientation() == 2) {
                                        newOrientation = 1;
                                    }
                                } else {
                                    newOrientation = 1;
                                }
                                break;
                            case 1:
                                newOrientation = 0;
                                break;
                            case 2:
                                newOrientation = 1;
                                break;
                        }
                    } else {
                        newOrientation = screenOrientationIndex;
                    }
                    // The layout is redone only when the index actually changes, not on every
                    // angle callback.
                    if (newOrientation != screenOrientationIndex) {
                        screenOrientationIndex = newOrientation;
                        updateLayoutForOrientation(newOrientation);
                    }
                }
            }
        };
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        faceDetector = new RegFaceDetector(getApplicationContext());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already registered under this tag, so a recreated activity keeps its
        // camera fragment instead of adding a second one.
        cameraFragment = (RegCameraFragment) fragmentManager.findFragmentByTag("cameraFragmentTag");

        cameraId = DeviceUtils.getCameraId(this, defaultScenario);
        cameraCount = Camera.getNumberOfCameras();

        if (cameraFragment == null) {
            // The camera API level from DeviceUtils selects the Camera2 or the legacy fragment.
            // The camera id travels as the "cameraID" argument.
            cameraFragment = DeviceUtils.getCameraApi() == 2 ? new Camera2Fragment() : new CameraFragment();
            Bundle args = new Bundle();
            args.putInt("cameraID", cameraId);
            cameraFragment.setArguments(args);
            //setting callbacks and other params in CaptureActivity2.onCameraOpened
            fragmentManager.beginTransaction().add(R.id.cameraUi, cameraFragment, "cameraFragmentTag").commit();
            // Only a newly created fragment receives these parameters here. They are applied again
            // before the switch to the IR camera.
            setCameraFragmentParameters();
        }

        // Preview size and zoom are set on every create, including when the fragment is reused.
        cameraFragment.setPreviewSize(DocumentReader.Instance().functionality().getCameraWidth(), DocumentReader.Instance().functionality().getCameraHeight());
        cameraFragment.setZoomRation(DocumentReader.Instance().functionality().getZoomFactor());

        overlayFrameView.setDrawingColor(CustomizationHelper.getCameraFrameDefaultColor2());
        // Tag 0 marks the default frame colour. updateFrameOverlay and performCustomization read
        // this tag.
        overlayFrameView.setTag(0);

        // Outside series mode the capture mode becomes 2, which also stops motion tracking in
        // onSensorChanged.
        if (!defaultScenario.seriesProcessMode) {
            captureMode = 2;
        }

        // Raised above the camera fragment added to the container, so the torch status rows stay
        // visible over the preview.
        torchStatusLl.bringToFront();
        torchStatusLeftLl.bringToFront();
        torchStatusRightLl.bringToFront();
        long endMillis = System.currentTimeMillis();
        RegulaLog.d("OnCreate finished, ms: " + (endMillis - startMillis));
    }

    /**
     * Stops the sensors and frame intake, switches the torch off and updates its icon, then
     * releases the face detector.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopSensorsAndOrientation();
        setFrameProcessingReady(false);
        cameraFragment.flashLight(false);
        torchOn = false;
        lightButton.setImageDrawable(getTorchDrawable(false));
        faceDetector.release();
    }

    /**
     * Frame intake resumes unless the BLE help fragment is showing. In that case it stays closed
     * until onDismiss decides.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (btDeviceHelpFragment == null || !btDeviceHelpFragment.isVisible()) {
            setFrameProcessingReady(true);
        }
    }

    /**
     * Ends BLE use, frees the face detector, and removes every pending runnable and message on
     * HANDLER, so none of them runs against a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        completeUsingBleDevice();
        if (faceDetector != null) faceDetector.onDestroy();
        faceDetector = null;
        HANDLER.removeCallbacksAndMessages(null);
        gestureDetector = null;
        scaleDetector = null;
        orientationListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Because && binds tighter than ||, this is true when state 2 is reached, or when the
        // state equals both STATE_SEARCHING and 1. In that case capture resumes; in any other
        // state the client is notified with CANCEL and the activity closes.
        if (bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING && bleManager.getConnectionState() == 1
                || bleManager.getConnectionState() == 2) {
            // Clearing latestFrame drops any frame queued before the dialog, so recognition
            // restarts from a fresh preview frame.
            synchronized (lock) {
                latestFrame = null;
                readyForFrame = true;
            }
        } else {
            DocumentReader.Instance().notifyClient(DocReaderAction.CANCEL, null);
            finish();
        }
    }

    /**
     * The null checks let this run before onCameraOpened has created the listener and sensors. It
     * is used on pause and before taking a picture.
     */
    public final void stopSensorsAndOrientation() {
        if (orientationListener != null)
            orientationListener.disable();
        if (motionSensor != null)
            sensorManager.unregisterListener(this, motionSensor);
        if (lightSensor != null)
            sensorManager.unregisterListener(this, lightSensor);
    }

    /**
     * The camera fragment calls this each time a camera opens, including after switchCamera to the
     * IR camera. It resets the skip counter and re-resolves the scenario, then configures button
     * visibility, listeners, gesture detectors and sensors, and finally lays the screen out for
     * the current orientation.
     */
    @Override
    public void onCameraOpened(boolean permissionGranted) {
        skippedFrameCount = 0;
        if (!permissionGranted) {
            faceDetector.release();
        }
        // The id is taken from the fragment, because a switch may have opened a different camera
        // than the one requested in onCreate.
        irCameraActive = DeviceUtils.isIrCamera(cameraId = cameraFragment.getCamId());
        // Logs how long the switch to the IR camera took, measured from irSwitchStartMillis, which
        // onFrame sets.
        if (irCameraActive) {
            long irSwitchFinish = System.currentTimeMillis();
            RegulaLog.d("switch IR camera, ms: " + (irSwitchFinish - irSwitchStartMillis));
        }

        if (DocumentReader.Instance().processParams().scenario.isEmpty()) {
            finish();
            return;
        }
        defaultScenario = CoreScenarioUtil.getDefaultScenario();
        if (defaultScenario == null) {
            finish();
            return;
        }
        if (!permissionGranted) {
            DocumentReader.Instance().notifyClient(DocReaderAction.ERROR, new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
            finish();
            return;
        }
        setControlsEnabled(true);
        orientationListener.enable();
        if (DeviceUtils.isShowCloseButton()) {
            exitButton.setImageDrawable(CustomizationHelper.getCloseButtonDrawable2(this));
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.INVISIBLE);
        }
        // The torch button shows in two cases: when the torch check is disabled, in which case the
        // fragment is told to treat the torch as available, or when the fragment reports a torch
        // and DeviceUtils allows the button.
        if (DocumentReader.Instance().functionality().isCameraTorchCheckDisabled() || (cameraFragment.checkIfTorchAvailable() && DeviceUtils.isShowTorchButton())) {
            lightButton.setImageDrawable(getTorchDrawable(torchOn));
            lightButton.setVisibility(View.VISIBLE);
            cameraFragment.makeTorchAvailableManually(DocumentReader.Instance().functionality().isCameraTorchCheckDisabled());
        } else {
            lightButton.setVisibility(View.INVISIBLE);
        }
        captureButton.setImageDrawable(CustomizationHelper.getCaptureButtonDrawable2(this));
        // The capture button appears after a delay given in seconds. For example, a delay of 3
        // posts ShowViewRunnable 3000 ms later.
        if (DeviceUtils.isShowCaptureButton(shouldUseBleDevice(), defaultScenario.seriesProcessMode)) {
            long delaySeconds = DeviceUtils.getCaptureButtonDelayFromStart(defaultScenario.seriesProcessMode);
            HANDLER.postDelayed(new ShowViewRunnable(this), delaySeconds * 1000);
        }
        // The "Test", "Test2" and "Test3" scenarios show the capture button at once.
        if (defaultScenario.name.equals("Test") || defaultScenario.name.equals("Test2") || defaultScenario.name.equals("Test3")) {
            captureButton.setVisibility(View.VISIBLE);
        }
        if (DocumentReader.Instance().functionality().isShowCameraSwitchButton() && cameraCount > 1) {
            cameraId = cameraFragment.getCamId();
            swapCameraButton.setImageDrawable(CustomizationHelper.getCameraSwitchButtonDrawable2(this));
            swapCameraButton.setVisibility(View.VISIBLE);
        } else {
            swapCameraButton.setVisibility(View.INVISIBLE);
        }
        frameOrientation = defaultScenario.frameOrientation;
        // frameMode depends on the scenario, manual crop availability and the camera id. "max"
        // selects the collapse icon, and "none" keeps the frame toggle hidden.
        frameMode = DeviceUtils.getFrameMode(defaultScenario, DocumentReader.Instance().processParams().isManualCropAvailable(), cameraId);

        changeFrameButton.setImageDrawable(frameMode.equals("max") ? CustomizationHelper.getChangeFrameCollapseButtonDrawable2(this) : CustomizationHelper.getChangeFrameExpandButtonDrawable2(this));
        if (DeviceUtils.isShowChangeFrameButton() && !frameMode.equals("none")) {
            changeFrameButton.setVisibility(View.VISIBLE);
        }

        // Portrait-only settings force index 0 and landscape-only settings force index 1. When
        // neither applies, the index from the orientation listener stays.
        if (DeviceUtils.getOrientation() == 1 || frameOrientation == 1) {
            //portrait mode only
            screenOrientationIndex = 0;
        } else if (DeviceUtils.getOrientation() == 2 || frameOrientation == 2) {
            screenOrientationIndex = 1;
        }
        // In manual capture mode the placement hint has no timeout, because -1 means no timed
        // return to the looking-document text.
        if (DeviceUtils.isManualCaptureMode(captureMode)) {
            showMessage(true, getString(R.string.strPlaceDocumentInFrame), -1);
        }
        performCustomization();
        //setting listeners
        exitButton.setOnClickListener(new FinishOnClickListener(this));
        lightButton.setOnClickListener(new FlashToggleListener(this));
        captureButton.setOnClickListener(new CaptureButtonClickListener(this));
        skipPageButton.setOnClickListener(new CloseButtonListener(this));

        // The focus square fades 1000 ms after it is drawn.
        overlayFocusView.setFadeAfter(1000);
        overlayFocusView.setStrokeWidth(4);
        overlayFrameView.setCornerRadius(0);
        //pinch to zoom initialization
        gestureDetector = new GestureDetector(this, tapListener);
        scaleDetector = new ScaleGestureDetector(this, scaleListener);
        // The tap detector is always created, but pinch zoom reaches GestureTouchListener only
        // when both the camera and functionality allow zoom.
        boolean zoomEnabled = cameraFragment.isZoomSupported() && DocumentReader.Instance().functionality().isZoomEnabled();
        overlayFocusView.setOnTouchListener(new GestureTouchListener(this, zoomEnabled));

        changeFrameButton.setOnClickListener(new ModeToggleListener(this));
        swapCameraButton.setOnClickListener(new CameraSwitchListener(this));

        // The light sensor is always requested. The motion sensor is requested only under video
        // capture motion control.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (DocumentReader.Instance().functionality().isVideoCaptureMotionControl()) {
                motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
        }

        // Posted rather than called directly, so the layout pass runs after the current callback
        // returns, on the handler's thread.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                updateLayoutForOrientation(screenOrientationIndex);
            }
        });

        // Motion samples arrive at UI rate and light samples at normal rate.
        // stopSensorsAndOrientation unregisters both.
        if (motionSensor != null && sensorManager != null) {
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_UI);
        }
        if (lightSensor != null && sensorManager != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Core requests are ignored on this screen.
     */
    @Override
    public void performRequestFromCore(RequestResponseData requestResponseData, boolean success, String errorString) {
    }

    /**
     * Applies customization to button sizes, status texts, colours, fonts and visibility. Custom
     * status texts take priority: while one is set, statusActive or resultStatusActive stays true
     * and showMessage leaves that text alone. onCameraOpened runs this after posting the capture
     * mode message.
     */
    @Override
    public void performCustomization() {
        // Every toolbar button becomes a square with the toolbar size in pixels.
        captureButton.getLayoutParams().width = (int) CustomizationHelper.getToolbarSizePx(this);
        captureButton.getLayoutParams().height = (int) CustomizationHelper.getToolbarSizePx(this);
        lightButton.getLayoutParams().width = (int) CustomizationHelper.getToolbarSizePx(this);
        lightButton.getLayoutParams().height = (int) CustomizationHelper.getToolbarSizePx(this);
        swapCameraButton.getLayoutParams().width = (int) CustomizationHelper.getToolbarSizePx(this);
        swapCameraButton.getLayoutParams().height = (int) CustomizationHelper.getToolbarSizePx(this);
        exitButton.getLayoutParams().width = (int) CustomizationHelper.getToolbarSizePx(this);
        exitButton.getLayoutParams().height = (int) CustomizationHelper.getToolbarSizePx(this);
        changeFrameButton.getLayoutParams().width = (int) CustomizationHelper.getToolbarSizePx(this);
        changeFrameButton.getLayoutParams().height = (int) CustomizationHelper.getToolbarSizePx(this);

        String customStatusMessage = DocumentReader.Instance().customization().getStatus();
        if (customStatusMessage != null) {
            // Cancels a pending return to the looking-document text, so it cannot overwrite the
            // custom status.
            if (!statusActive) {
                HANDLER.removeCallbacks(lookingDocumentRunnable);
                statusActive = true;
            }
            mainStatusPortView.setText(customStatusMessage);
            mainStatusClockView.setText(customStatusMessage);
            mainStatusCounterView.setText(customStatusMessage);
            floatingStatusView.setText(customStatusMessage);
            floatingStatusLandscapeClockView.setText(customStatusMessage);
            floatingStatusLandscapeCounterView.setText(customStatusMessage);
        } else statusActive = false;

        String customResultStatusMessage = DocumentReader.Instance().customization().getResultStatus();
        if (customResultStatusMessage != null) {
            // Cancels a pending hide of the result status, so the custom result text stays on
            // screen.
            if (!resultStatusActive) {
                HANDLER.removeCallbacks(hideResultStatusRunnable);
                resultStatusActive = true;
            }
            resultStatusView.setText(customResultStatusMessage);
            currentStatusClockView.setText(customResultStatusMessage);
            currentStatusCounterView.setText(customResultStatusMessage);
            currentStatusPortView.setText(customResultStatusMessage);
            floatingCurrentStatusPortView.setText(customResultStatusMessage);
            floatingCurrentStatusClockView.setText(customResultStatusMessage);
            floatingCurrentStatusCounterView.setText(customResultStatusMessage);
        } else resultStatusActive = false;

        int statusTextColor = CustomizationHelper.getStatusTextColor2();
        mainStatusPortView.setTextColor(statusTextColor);
        mainStatusCounterView.setTextColor(statusTextColor);
        mainStatusClockView.setTextColor(statusTextColor);
        floatingStatusView.setTextColor(statusTextColor);
        floatingStatusLandscapeClockView.setTextColor(statusTextColor);
        floatingStatusLandscapeCounterView.setTextColor(statusTextColor);

        Typeface font = Typeface.DEFAULT;
        final Typeface storedFont = DocumentReader.Instance().customization().getStatusTextFont();
        if (storedFont != null) font = storedFont;

        mainStatusPortView.setTypeface(font);
        mainStatusCounterView.setTypeface(font);
        mainStatusClockView.setTypeface(font);
        floatingStatusView.setTypeface(font);
        floatingStatusLandscapeClockView.setTypeface(font);
        floatingStatusLandscapeCounterView.setTypeface(font);

        int statusTextSize = CustomizationHelper.getStatusTextSize2();
        mainStatusPortView.setTextSize(statusTextSize);
        mainStatusCounterView.setTextSize(statusTextSize);
        mainStatusClockView.setTextSize(statusTextSize);
        floatingStatusView.setTextSize(statusTextSize);
        floatingStatusLandscapeCounterView.setTextSize(statusTextSize);
        floatingStatusLandscapeClockView.setTextSize(statusTextSize);

        int resultTextColor = CustomizationHelper.getResultStatusTextColor2();
        currentStatusClockView.setTextColor(resultTextColor);
        currentStatusCounterView.setTextColor(resultTextColor);
        currentStatusPortView.setTextColor(resultTextColor);
        floatingCurrentStatusPortView.setTextColor(resultTextColor);
        floatingCurrentStatusClockView.setTextColor(resultTextColor);
        floatingCurrentStatusCounterView.setTextColor(resultTextColor);

        Typeface resultFont = Typeface.DEFAULT;
        final Typeface storedResultFont = DocumentReader.Instance().customization().getResultStatusTextFont();
        if (storedResultFont != null) resultFont = storedResultFont;

        currentStatusClockView.setTypeface(resultFont);
        currentStatusCounterView.setTypeface(resultFont);
        currentStatusPortView.setTypeface(resultFont);
        floatingCurrentStatusPortView.setTypeface(resultFont);
        floatingCurrentStatusClockView.setTypeface(resultFont);
        floatingCurrentStatusCounterView.setTypeface(resultFont);

        int resultStatusTextSize = CustomizationHelper.getResultStatusTextSize2();
        currentStatusPortView.setTextSize(resultStatusTextSize);
        currentStatusCounterView.setTextSize(resultStatusTextSize);
        currentStatusClockView.setTextSize(resultStatusTextSize);
        floatingCurrentStatusPortView.setTextSize(resultStatusTextSize);
        floatingCurrentStatusClockView.setTextSize(resultStatusTextSize);
        floatingCurrentStatusCounterView.setTextSize(resultStatusTextSize);

        // The buttons bar is hidden only when none of the close, change frame, capture and torch
        // buttons would be shown.
        if (!DeviceUtils.isShowCloseButton() && !DeviceUtils.isShowChangeFrameButton() && !DeviceUtils.isShowCaptureButton(shouldUseBleDevice(), defaultScenario.seriesProcessMode) && !DeviceUtils.isShowTorchButton()) {
            buttonsLayout.setVisibility(View.GONE);
        }

        // The SRC mode used below replaces each background drawable's colour with the configured
        // colour.
        int resultStatusBackgroundColor = CustomizationHelper.getResultStatusBackgroundColor2(this);
        //setting some customization parameters
        currentStatusClockView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        currentStatusCounterView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        currentStatusPortView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        floatingCurrentStatusPortView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        floatingCurrentStatusClockView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        floatingCurrentStatusCounterView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);

        skipPageButton.getBackground().setColorFilter(CustomizationHelper.getMultipageButtonBackgroundColor2(this), PorterDuff.Mode.SRC);
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(CustomizationHelper.getActivityIndicatorColor2(this), PorterDuff.Mode.SRC_ATOP);

        assistAnimationView.setScaleType(DocumentReader.Instance().customization().getHelpAnimationImageScaleType() != null ? DocumentReader.Instance().customization().getHelpAnimationImageScaleType() : ImageView.ScaleType.CENTER_INSIDE);
        assistAnimationView.setImageMatrix(DocumentReader.Instance().customization().getHelpAnimationImageMatrix());
        flipOutView.setScaleType(DocumentReader.Instance().customization().getMultipageAnimationFrontImageScaleType() != null ? DocumentReader.Instance().customization().getMultipageAnimationFrontImageScaleType() : ImageView.ScaleType.CENTER_INSIDE);
        flipOutView.setImageMatrix(DocumentReader.Instance().customization().getMultipageAnimationFrontImageMatrix());
        flipInView.setScaleType(DocumentReader.Instance().customization().getMultipageAnimationBackImageScaleType() != null ? DocumentReader.Instance().customization().getMultipageAnimationBackImageScaleType() : ImageView.ScaleType.CENTER_INSIDE);
        flipInView.setImageMatrix(DocumentReader.Instance().customization().getMultipageAnimationBackImageMatrix());
        assistAnimationView.setImageDrawable(CustomizationHelper.getHelpAnimationDrawable(this, defaultScenario));
        // Shows the status view for the current orientation, using the floating variant when the
        // position multiplier is 0 or more. For example, in orientation 2 with multiplier -1,
        // mainStatusCounterView becomes visible.
        if (CustomizationHelper.isShowStatusMessages2()) {
            switch (screenOrientationIndex) {
                case 1:
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusLandscapeClockView.setVisibility(View.VISIBLE);
                    } else {
                        mainStatusClockView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusLandscapeCounterView.setVisibility(View.VISIBLE);
                    } else {
                        mainStatusCounterView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusView.setVisibility(View.VISIBLE);
                    } else {
                        mainStatusPortView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            mainStatusPortView.setVisibility(View.INVISIBLE);
            mainStatusClockView.setVisibility(View.GONE);
            mainStatusCounterView.setVisibility(View.GONE);
            floatingStatusView.setVisibility(View.GONE);
            floatingStatusLandscapeClockView.setVisibility(View.GONE);
            floatingStatusLandscapeCounterView.setVisibility(View.GONE);
        }
        // With result status messages turned off, any pending hide is cancelled.
        if (!CustomizationHelper.isShowResultStatusMessages2()) {
            HANDLER.removeCallbacks(hideResultStatusRunnable);
        }
        // Redraws the frame overlay when a custom colour exists for the frame's current state: tag
        // 1 with an active colour, or tag 0 with a default colour.
        if ((DocumentReader.Instance().customization().getCameraFrameActiveColor() != null && !DocumentReader.Instance().customization().getCameraFrameActiveColor().isEmpty() && ((Integer) overlayFrameView.getTag() == 1))
                || (DocumentReader.Instance().customization().getCameraFrameDefaultColor() != null && !DocumentReader.Instance().customization().getCameraFrameDefaultColor().isEmpty() && (Integer) overlayFrameView.getTag() == 0)) {
            updateFrameOverlay(screenOrientationIndex);
        }

        if (CustomizationHelper.getCameraFrameOffsetWidth2() > 0) {
            overlayFrameView.setFrameWidthOffset(CustomizationHelper.getCameraFrameOffsetWidth2());
        }

        // The custom label has one view per orientation, and only the one matching
        // screenOrientationIndex is shown.
        if (CustomizationHelper.getCustomLabelStatus2() != null) {
            customLabelView.setText(CustomizationHelper.getCustomLabelStatus2());
            customLabelLandscapeRightView.setText(CustomizationHelper.getCustomLabelStatus2());
            customLabelLandscapeLeftView.setText(CustomizationHelper.getCustomLabelStatus2());
            switch (screenOrientationIndex) {
                case 1:
                    customLabelLandscapeRightView.setVisibility(View.VISIBLE);
                    customLabelLandscapeLeftView.setVisibility(View.GONE);
                    customLabelView.setVisibility(View.GONE);
                    break;
                case 2:
                    customLabelLandscapeLeftView.setVisibility(View.VISIBLE);
                    customLabelLandscapeRightView.setVisibility(View.GONE);
                    customLabelView.setVisibility(View.GONE);
                    break;
                default:
                    customLabelView.setVisibility(View.VISIBLE);
                    customLabelLandscapeLeftView.setVisibility(View.GONE);
                    customLabelLandscapeRightView.setVisibility(View.GONE);
                    break;
            }
        } else {
            customLabelView.setVisibility(View.GONE);
            customLabelLandscapeRightView.setVisibility(View.GONE);
            customLabelLandscapeLeftView.setVisibility(View.GONE);
        }
        // Both margin updates derive from the overlay's measured size, so they produce zero
        // offsets until the overlay has been measured.
        updateCustomLabelMargins();
        updateMetadataMargins();
        overlayFrameView.setFramePositionMultiplier(CustomizationHelper.getCameraFrameVerticalPositionMultiplier2());
    }

    /**
     * Resets every main status view to the looking-document text. showMessage posts this to end a
     * timed status.
     */
    public final Runnable lookingDocumentRunnable = new Runnable() {
        @Override
        public void run() {
            mainStatusPortView.setText(getText(R.string.strLookingDocument));
            mainStatusClockView.setText(getText(R.string.strLookingDocument));
            mainStatusCounterView.setText(getText(R.string.strLookingDocument));
            floatingStatusView.setText(getText(R.string.strLookingDocument));
            floatingStatusLandscapeClockView.setText(getText(R.string.strLookingDocument));
            floatingStatusLandscapeCounterView.setText(getText(R.string.strLookingDocument));
        }
    };

    /**
     * Posted by showMetadataText to hide the metadata one second after the latest update.
     */
    public final Runnable hideMetadataRunnable = new Runnable() {
        @Override
        public void run() {
            metadataView.setVisibility(View.GONE);
            metadataLandscapeClockView.setVisibility(View.GONE);
            metadataLandscapeCounterView.setVisibility(View.GONE);
        }
    };

    /**
     * Hides only the current resultStatusView. Views swapped out by an orientation change are
     * hidden by updateLayoutForOrientation.
     */
    public final Runnable hideResultStatusRunnable = new Runnable() {
        @Override
        public void run() {
            resultStatusView.setVisibility(View.GONE);
        }
    };

    /**
     * Reacts to BLE torch events. Connection events update the indicator colours, battery icons
     * and status text on the handler, and the flashing events set the flags that onFrame uses to
     * pick the UV and white frames.
     */
    public final BleWrapperCallback bleCallback = new BleWrapperCallback() {
        @Override
        public void onBatteryValueReceived(final int level) {
            RegulaLog.d("onCharacteristicNotified battery level: " + level);
            // A level of -1 leaves the battery icons as they are.
            if (level != -1) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        batteryView.setVisibility(View.VISIBLE);
                        batteryLeftView.setVisibility(View.VISIBLE);
                        batteryRightView.setVisibility(View.VISIBLE);
                        updateBatteryLevel(level, batteryView);
                        updateBatteryLevel(level, batteryLeftView);
                        updateBatteryLevel(level, batteryRightView);
                    }
                });
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            RegulaLog.d("BLE has connected");
            String lookingDocument = getString(R.string.strLookingDocument);
            // The looking-document status is posted both before and after the indicator update.
            HANDLER.post(new StatusTextRunnable(CaptureActivity2.this, lookingDocument));
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()) {
                        btDeviceHelpFragment.dismiss();
                    }
                    bleStateRightView.setColorFilter(Color.GREEN);
                    bleStateLeftView.setColorFilter(Color.GREEN);
                    bleStateView.setColorFilter(Color.GREEN);
                    if (bleManager != null) {
                        // Feeds the stored battery value through the same callback, so the icons
                        // appear right after connecting.
                        bleCallback.onBatteryValueReceived(bleManager.getBatteryValue());
                    }
                }
            });
            String lookingDocumentAgain = getString(R.string.strLookingDocument);
            HANDLER.post(new StatusTextRunnable(CaptureActivity2.this, lookingDocumentAgain));
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            RegulaLog.d("onDeviceConnecting");
            postTorchStatus(CaptureActivity2.this, "Connecting to torch...");
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            RegulaLog.d("BLE has disconnected");
            // The help dialog path also closes frame intake through showBTDeviceHelpDialog.
            showBTDeviceHelpDialog();
            startFlashingWithDelay = false;
            stopBeforeFinishFlashing = false;
            stopFlashingWithDelay = false;
            // Unlocks camera settings that startUvFlashing or onStopBeforeFinishFlashing had
            // locked.
            if (cameraLocked) {
                cameraFragment.cameraConfigLocker(false, false);
            }
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    bleStateRightView.setColorFilter(getResources().getColor(android.R.color.white));
                    batteryRightView.setVisibility(View.INVISIBLE);
                    bleStateLeftView.setColorFilter(getResources().getColor(android.R.color.white));
                    batteryLeftView.setVisibility(View.INVISIBLE);
                    bleStateView.setColorFilter(getResources().getColor(android.R.color.white));
                    batteryView.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onDeviceSearching() {
            RegulaLog.d("onDeviceSearching");
            postTorchStatus(CaptureActivity2.this, "Searching a torch...");
        }

        @Override
        public void onDeviceStopSearching() {
            RegulaLog.d("onDeviceStopSearching");
            if (!bleManager.isConnected()) {
                postTorchStatus(CaptureActivity2.this, getString(R.string.strLookingDocument));
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
            showBTDeviceHelpDialog();
            RegulaLog.d("onError: " + message);
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            RegulaLog.d("Connection loss");
            onDeviceDisconnected(device);
        }

        // Clears all three flags, so no UV or white frame is taken until the later flashing events
        // arrive.
        @Override
        public void onStartFlashing() {
            startFlashingWithDelay = false;
            stopBeforeFinishFlashing = false;
            stopFlashingWithDelay = false;
        }

        @Override
        public void onStartFlashingWithDelay() {
            startFlashingWithDelay = true;
        }

        // Locks camera settings before onFrame captures the second UV frame.
        @Override
        public void onStopBeforeFinishFlashing() {
            cameraFragment.cameraConfigLocker(true, false);
            cameraLocked = true;
            stopBeforeFinishFlashing = true;
        }

        @Override
        public void onStopFlashingWithDelay() {
            // After this flag is set, the next frame taken while the device is not flashing
            // becomes the white frame.
            stopFlashingWithDelay = true;
        }

        @Override
        public void onDeviceReady() {
            RegulaLog.d("BLE is ready");
        }
    };

    /**
     * Listener for tap-to-focus
     */
    public GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        // Converts the tap point into preview coordinates and starts autofocus there. This happens
        // only when autofocus is available and the tap falls strictly inside the frame's clipping
        // rect. A yellow square marks the point, and FocusCallback receives the same coordinates
        // and size.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            synchronized (lock) {
                Point focusIndicatorPoint = new Point((int) x, (int) y);
                Point focusPoint = CameraUtil.getFocusPointOnPreview(new Point((int) x, (int) y),
                        cameraFragment.getCameraOrientation(), cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
                int focusIndicatorSize = (int) getResources().getDimension(R.dimen.reg_auto_focus_square_size);
                if (cameraFragment.checkIsAutoFocusAvailable() && overlayFrameView.getClippingRect() != null && focusIndicatorPoint.y > overlayFrameView.getClippingRect().top && focusIndicatorPoint.y < overlayFrameView.getClippingRect().bottom && focusIndicatorPoint.x > overlayFrameView.getClippingRect().left && focusIndicatorPoint.x < overlayFrameView.getClippingRect().right) {
                    overlayFocusView.setDrawingColor(Color.YELLOW);
                    overlayFocusView.drawRect((int) x, (int) y, focusIndicatorSize, focusIndicatorSize);
                    RegulaLog.d("Focus point is: (" + focusPoint.x + ", " + focusPoint.y + ")");
                    cameraFragment.autoFocus(focusPoint, new FocusCallback(CaptureActivity2.this, (int) x, (int) y, focusIndicatorSize));
                }
            }
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return super.onDoubleTap(event);
        }
    };

    /**
     * Class for pinch-to-zoom gesture recognizing
     */
    public ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // Each scale step turns the gesture factor into a new zoom through CameraZoomUtil, then
        // shows the resulting ratio as metadata.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            cameraFragment.setZoom(CameraZoomUtil.getScaledZoomFactor(cameraFragment, detector.getScaleFactor()));
            showMetadataText("Zoom: " + cameraFragment.getZoomRatio() + "x");
            return true;
        }
    };

    /**
     * Entry point for each preview frame. The guards run in order: focus pause, processing pause,
     * store as latestFrame, manual mode stop, first-frames skip, completed state, movement, page
     * turn, help animation, BLE state and pending camera updates. A frame that passes is routed by
     * resultState: UV and white frames are collected for a series, PROCESS frames go to
     * recognizeFrame when ready, and on the IR camera the right and then left IR frames finish the
     * series.
     */
    @Override
    public void onFrame(byte[] bytes) {
        if ((focusPauseEnabled && (cameraFragment.isFocusMoving() && frameStabilityCheck))) {
            RegulaLog.d("Focusing pause, ignoring");
            return;
        }
        if (frameProcessingPaused) return;
        if (cameraFragment.isExposureStable())
            RegulaLog.d("exposure stable");
        //Create frame for further processing
        ImageInputBuffer frameData = createFrameData(bytes, 0, 0);
        // latestFrame is stored before the manual-mode check, so it holds a current frame even
        // when this method stops there. It can be null if a full-size frame failed to decode.
        synchronized (lock) {
            latestFrame = frameData;
            RegulaLog.d("onFrame: last frame saved to memory");
        }
        if (DeviceUtils.isManualCaptureMode(captureMode)) return;
        RegulaLog.d("Frame arrived from Fragment");
        // Counts frames 0, 1 and 2. On the first skipped frame the overlay is drawn and the
        // looking-document status is shown, the status only when no BLE device is needed or the
        // device is connected.
        if (skippedFrameCount < 3) {
            RegulaLog.d("Skipping frame " + skippedFrameCount + " of " + 3);
            if (skippedFrameCount == 0) {
                if (!shouldUseBleDevice() || bleManager.isConnected()) {
                    showStatus(true, getString(R.string.strLookingDocument));
                }
                updateFrameOverlay(screenOrientationIndex);
            }
            synchronized (lock) {
                skippedFrameCount++;
            }
            return;
        }
        if (resultState == DocReaderAction.COMPLETE) {
            RegulaLog.d("onFrame: Preview frame when completed already, ignoring");
            return;
        }
        // frameStabilityCheck is off during UV flashing and hologram torch retries, so motion does
        // not drop those frames.
        if (deviceMoving && frameStabilityCheck) {
            RegulaLog.d("onFrame: Device is moving, ignoring");
            return;
        }
        if (pageTurnPaused) {
            RegulaLog.d("onFrame: Page turn pause, ignoring");
            return;
        }
        if (animationPaused) {
            RegulaLog.d("onFrame: Animation pause, ignoring");
            return;
        }
        // With the BLE torch in use, frames wait while the device is being searched for or while
        // its connection state is 0 or 1. In the UV stage, a connected and idle device with an
        // incomplete UV pair starts a new flashing cycle instead of processing the frame.
        if (shouldUseBleDevice()) {
            if (bleManager == null) return;
            if (isSearchBTDevice()) {
                RegulaLog.d("Searching BLE device, pausing");
                return;
            }
            if (bleManager.getConnectionState() == 1 || bleManager.getConnectionState() == 0) {
                RegulaLog.d("BLE device is connecting, pausing");
                return;
            }
            if (resultState == DocReaderAction.PROCESS_WHITE_UV_IMAGES && bleManager.getConnectionState() == 2 && !bleManager.isFlashing() && !bleManager.isCommandWriting() && (uvFrameFirst == null || uvFrameSecond == null)) {
                startUvFlashing();
                return;
            }
        }

        // Frames taken while the fragment is still applying a new resolution or new settings are
        // not used.
        if (!cameraFragment.isUpdateResolutionCompleted() || !cameraFragment.isUpdateSettingsCompleted()) {
            return;
        }

        if (resultState == DocReaderAction.PROCESS_WHITE_UV_IMAGES) {
            // The first UV frame is taken while flashing after onStartFlashingWithDelay, and the
            // second after onStopBeforeFinishFlashing. The white frame follows once flashing has
            // stopped after onStopFlashingWithDelay. Each slot fills only while it is still null.
            if (bleManager.isFlashing()) {
                if (startFlashingWithDelay && uvFrameFirst == null) {
                    RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: " + 0);
                    uvFrameFirst = createFrameData(bytes, 128, 0);
                    RegulaLog.d("Unlock camera settings");
                    // The first UV frame unlocks the camera settings that startUvFlashing locked.
                    cameraFragment.cameraConfigLocker(false, false);
                    cameraLocked = false;
                } else if (stopBeforeFinishFlashing && uvFrameSecond == null) {
                    RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: " + 1);
                    uvFrameSecond = createFrameData(bytes, 128, 1);
                    // Taking the second UV frame clears any earlier white frame, so only a white
                    // frame taken after it counts.
                    whiteFrame = null;
                }
            } else if (stopFlashingWithDelay && whiteFrame == null) {
                RegulaLog.d("processFindingCoupleImages: Stored White with pageIndex: " + 1);
                whiteFrame = createFrameData(bytes, 6, 1);
            }

            // The set is complete only with both UV frames and the white frame present, and the
            // series also waits for readyForFrame.
            boolean uvCouplePresent = uvFrameFirst != null && uvFrameSecond != null && whiteFrame != null;
            if (uvCouplePresent && readyForFrame) {
                // frameToProcess, the frame last handed to recognizeFrame, serves as the base
                // image of the series.
                initialFrame = frameToProcess;
                // On these devices the IR stage comes next: state PROCESS_IR_FRAME, IR flashing is requested and
                // the camera switches to id 2; the IR frames arrive after onCameraOpened.
                if (CameraUtil.isWP7Device()) {
                    resultState = DocReaderAction.PROCESS_IR_FRAME;
                    if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                        initialFrame = latestFrame;
                        bleManager.requestFlashingFullIR();
                    } else {
                        bleManager.requestFlashingLeftIR();
                    }
                    irSwitchStartMillis = System.currentTimeMillis();
                    torchOn = false;
                    // Reapplies the focus-pause and fixed-fps settings before the fragment
                    // switches to camera 2.
                    setCameraFragmentParameters();
                    cameraFragment.switchCamera(2);
                } else {
                    // Otherwise the four frames go to recognition at once, in the order base,
                    // first UV, second UV, white.
                    recognizeSerialFrames(frameToProcess, uvFrameFirst, uvFrameSecond, whiteFrame);
                }
                // Stability checks resume once the series has been dispatched.
                frameStabilityCheck = true;
            }
        } else if (resultState == DocReaderAction.PROCESS) {
            // In the "Test" and "Test2" scenarios on the IR camera, the first frame ends the
            // session with a text field holding the elapsed time. For example, processStartMillis
            // 1000 and a finish at 1850 give "Time: 850 ms". "Test" also saves the initial and
            // current frames.
            if (irCameraActive && (DocumentReader.Instance().processParams().scenario.equals("Test") || DocumentReader.Instance().processParams().scenario.equals("Test2"))) {
                resultState = DocReaderAction.COMPLETE;
                if (DocumentReader.Instance().processParams().scenario.equals("Test")) {
                    saveDebugFrame(initialFrame);
                    saveDebugFrame(frameData);
                }
                long cycleFinishTime = System.currentTimeMillis();
                DocumentReader.Instance().latestResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField timeField = new DocumentReaderTextField();
                timeField.fieldType = 25;
                DocumentReaderValue timeValue = new DocumentReaderValue();
                timeValue.sourceType = 3;
                timeValue.value = "Time: " + (cycleFinishTime - processStartMillis) + " ms";
                timeField.values.add(timeValue);
                DocumentReader.Instance().latestResults.textResult.fields.add(timeField);
                DocumentReader.Instance().notifyClient(DocReaderAction.COMPLETE, null);
                finish();
                irCameraActive = false;
                DocumentReader.Instance().notifyClient(DocReaderAction.COMPLETE, null);
                finish();
                return;
            }
            synchronized (lock) {
                latestFrame = frameData;
                RegulaLog.d("onFrame: last frame saved to memory");
            }
            // Only when no recognition is running is the frame recognized now. Otherwise it stays
            // in latestFrame, and onCompleted picks it up.
            if (readyForFrame) {
                RegulaLog.d("onFrame: starting frame processing from camera");
                recognizeFrame(frameData);
                latestFrame = null;
            }
        } else if (irCameraActive && resultState == DocReaderAction.PROCESS_IR_FRAME) {
            // "Test3" ends on the first IR frame. It saves all five frames, records the elapsed
            // time, turns off the BLE lights and closes the camera before reporting COMPLETE.
            if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                resultState = DocReaderAction.COMPLETE;
                saveDebugFrame(initialFrame);
                saveDebugFrame(uvFrameFirst);
                saveDebugFrame(uvFrameSecond);
                saveDebugFrame(whiteFrame);
                saveDebugFrame(frameData);
                long cycleFinishTime = System.currentTimeMillis();
                DocumentReader.Instance().latestResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField timeField = new DocumentReaderTextField();
                timeField.fieldType = 25;
                DocumentReaderValue timeValue = new DocumentReaderValue();
                timeValue.sourceType = 3;
                timeValue.value = "Time: " + (cycleFinishTime - processStartMillis) + " ms";
                timeField.values.add(timeValue);
                DocumentReader.Instance().latestResults.textResult.fields.add(timeField);
                bleManager.requestTurnOffAll();
                cameraFragment.closeCamera();
                DocumentReader.Instance().notifyClient(DocReaderAction.COMPLETE, null);
                finish();
                return;
            }
            //right IR
            if (rightIrFrame == null) {
                // The first IR frame becomes the right IR frame. Camera settings are locked, the
                // right IR light is requested, and frame processing pauses for 100 ms after the
                // request.
                long rightCapturedMillis = System.currentTimeMillis();
                RegulaLog.d("first IR frame, ms: " + (rightCapturedMillis - irSwitchStartMillis));
                cameraFragment.cameraConfigLocker(false, true);
                // latestFrame was set from this frame near the top of onFrame.
                rightIrFrame = latestFrame;
                rightIrFrame.params.lightType = 8;
                bleManager.requestFlashingRightIR();
                frameProcessingPaused = true;
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frameProcessingPaused = false;
                    }
                }, 100);
            }
            //left IR, finishing cycle
            else if (leftIrFrame == null) {
                // The next IR frame becomes the left IR frame. Processing stays paused, the camera
                // closes, and all six frames go to recognizeSerialFrames in the order base, UV,
                // UV, white, right IR, left IR.
                long completedMillis = System.currentTimeMillis();
                elapsedMillis = completedMillis - processStartMillis;
                RegulaLog.d("FullAuth time: " + ("Time: " + elapsedMillis + " ms"));
                leftIrFrame = latestFrame;
                leftIrFrame.params.lightType = 16;
                frameProcessingPaused = true;
                showStatus(true, getString(R.string.strProcessingDocument));
                loadingProgressBar.setVisibility(View.VISIBLE);
                if (cameraFragment != null) {
                    cameraFragment.cameraConfigLocker(false, false);
                    cameraLocked = false;
                    bleManager.requestTurnOffAll();
                    cameraFragment.closeCamera();
                }
                recognizeSerialFrames(initialFrame, uvFrameFirst, uvFrameSecond, whiteFrame, rightIrFrame, leftIrFrame);
            }
        }
    }

    /**
     * Adds a graphic field entry to latestResults, creating the results and the graphic result
     * when they are missing, and writes the raw NV21 frame through Common.saveFrame. It expects a
     * buffer whose width and height match its NV21 bytes, as YuvImage requires.
     */
    public final void saveDebugFrame(ImageInputBuffer buffer) {
        if (DocumentReader.Instance().latestResults == null)
            DocumentReader.Instance().latestResults = new DocumentReaderResults();
        if (DocumentReader.Instance().latestResults.graphicResult == null)
            DocumentReader.Instance().latestResults.graphicResult = new DocumentReaderGraphicResult();
        DocumentReaderGraphicField docImage = new DocumentReaderGraphicField();
        docImage.sourceType = 100;
        docImage.fieldType = 207;
        YuvImage yuvImage = new YuvImage(buffer.buffer.array(), ImageFormat.NV21, buffer.params.width, buffer.params.height, null);
        ByteArrayOutputStream jbyte = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, buffer.params.width, buffer.params.height), 100, jbyte);
        jbyte.toByteArray();
        DocumentReader.Instance().latestResults.graphicResult.fields.add(docImage);
        Common.saveFrame(getApplicationContext(), buffer.buffer.array(), buffer.params.width, buffer.params.height, "S_100F+207", true);
    }

    /** The series capture of the test scenarios: when it started, its frames, its stage. */
    public long seriesStartTime;
    public int seriesFrameCount = 3;
    public int seriesFramesLeft;
    public int processingStage;
    public long flashRequestTime;
    public boolean irFrameReceived;

    /** Starts taking the series' frames: the next preview frames go to recognition. */
    public final void startSeries() {
        setFrameProcessingReady(true);
    }

    /**
     * Opens or closes frame intake, and in both cases drops the queued frame, so a frame from
     * before a pause is not recognized afterwards.
     */
    public final void setFrameProcessingReady(boolean ready) {
        RegulaLog.d("Recognition task frame finished without frame: " + ready);
        synchronized (lock) {
            latestFrame = null;
            readyForFrame = ready;
        }
    }

    /**
     * Recognition callback. It records the action in resultState and handles the UV, IR and
     * hologram stages. A COMPLETE result finishes the session; otherwise it updates status and
     * overlay from the document position, notifies the client, and then either recognizes the
     * queued frame or reopens intake.
     */
    @Override
    public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        RegulaLog.d("onFrameProcessingCompleted: action, " + action + ", error: " + error);

        synchronized (lock) {
            resultState = action;
        }

        // A finished UV step clears its frames so the next cycle captures fresh ones. Further
        // down, startUvFlashing restarts the flashing when results arrived.
        if (action == DocReaderAction.PROCESS_WHITE_UV_IMAGES) {
            uvFrameFirst = null;
            uvFrameSecond = null;
            whiteFrame = null;
            focusPauseEnabled = DeviceUtils.isSkipFocusingFrames();
        } else if (action == DocReaderAction.PROCESS_IR_FRAME && results != null) {
            // Receives the time measured when the left IR frame arrived.
            results.irElapsedTime = (int) elapsedMillis;
        } else if (action == DocReaderAction.PROCESS_WHITE_FLASHLIGHT || action == DocReaderAction.PROCESS) {
            // Hologram check toggles the torch: a PROCESS result with the torch on switches it off and
            // retries; a PROCESS_WHITE_FLASHLIGHT result with the torch off switches it on and retries. resetCaptureState
            // pauses frames for 300 ms around the toggle.
            if (DocumentReader.Instance().processParams().checkHologram) {
                switch (resultState) {
                    case DocReaderAction.PROCESS:
                        if (torchOn) {
                            resetCaptureState(false);
                            return;
                        }
                        break;
                    case DocReaderAction.PROCESS_WHITE_FLASHLIGHT:
                        frameStabilityCheck = false;
                        focusPauseEnabled = true;
                        if (!torchOn) {
                            resetCaptureState(true);
                            return;
                        } else {
                            resultState = DocReaderAction.PROCESS;
                        }
                }
                // Without results the previous tilt type is kept, so the animation does not
                // restart.
                int tiltType = results != null ? results.hologramTiltType : hologramTiltType;
                if (tiltType != hologramTiltType) {
                    hologramTiltType = tiltType;
                    animateHologramTilt();
                }
            } else {
                // Without hologram checks, every PROCESS or PROCESS_WHITE_FLASHLIGHT result
                // continues as PROCESS.
                focusPauseEnabled = DeviceUtils.isSkipFocusingFrames();
                resultState = DocReaderAction.PROCESS;
            }
        }

        switch (resultState) {
            case DocReaderAction.COMPLETE:
                // With take-picture enabled, a COMPLETE result triggers a still photo instead.
                // Controls and sensors stop, the shutter shows the processing state, and
                // recognizePicture handles the bitmap with the current scenario.
                if (DeviceUtils.isTakePictureEnabled()) {
                    setControlsEnabled(false);
                    exitButton.setEnabled(false);
                    stopSensorsAndOrientation();
                    pictureTaken = true;
                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            showPhotoProcessing(CaptureActivity2.this);
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(Bitmap bitmap) {
                            recognizePicture(CaptureActivity2.this, bitmap, DocumentReader.Instance().processParams().getScenario());
                        }
                    });
                } else {
                    // Otherwise the results go straight to handleResults, which either turns the
                    // page or finishes.
                    handleResults(results);
                }
                return;
            case DocReaderAction.PROCESS:
            case DocReaderAction.PROCESS_WHITE_UV_IMAGES:
                // Results pass their high-resolution flag on to the fragment's frame size.
                if (results != null) {
                    if (cameraFragment != null)
                        cameraFragment.updateFrameResolutionSize(results.highResolution);
                    if (action == DocReaderAction.PROCESS_WHITE_UV_IMAGES) startUvFlashing();
                }
                break;
            default:
                break;
        }

        // Status 1 means the results hold a position for the current page. A tilt above 5 or an
        // area below 50 shows a hint: for example, objIntAngleDev 7 asks to hold the document
        // straight, while angle 3 with objArea 40 says the document is too small. Without such a
        // problem, a quality result of 0 for page pageCount shows the glare hint.
        int status = 0;
        if (results != null) {
            boolean positionProblem = false;
            int progressState = R.string.strPerspectiveAngle;
            if (results.documentPosition.size() > pageCount) {
                ElementPosition currentPagePosition = results.documentPosition.get(pageCount);
                status = 1;
                showStatus(true, getString(R.string.strProcessingDocument));
                String perspectiveData = getString(progressState) + ": " + currentPagePosition.objIntAngleDev;
                showMetadataText("" + perspectiveData);
                RegulaLog.d("Document tilt angle:" + currentPagePosition.objIntAngleDev);
                RegulaLog.d("Document occupied area:" + currentPagePosition.objArea);
                if (currentPagePosition.objIntAngleDev > 5) {
                    positionProblem = true;
                    showStatus(false, getString(R.string.strHoldDocumentStraight));
                } else if (currentPagePosition.objArea < 50) {
                    positionProblem = true;
                    showStatus(false, getString(R.string.strDocumentTooSmall));
                }
            }
            if (!positionProblem && results.getQualityResult(0, -1, pageCount) == 0) {
                showStatus(false, getString(R.string.strGlaresOnDocument));
            }
        }

        // The overlay is redrawn only when detection flips between 0 and 1.
        if (status != detectionState) {
            synchronized (lock) {
                detectionState = status;
            }
            updateFrameOverlay(screenOrientationIndex);
        }
        // PROCESS reaches the client only when a document position was found, so empty frames are
        // not reported.
        if (action == DocReaderAction.PROCESS) {
            if (results != null && results.documentPosition.size() > 0) {
                DocumentReader.Instance().notifyClient(action, error);
            }
        } else {
            DocumentReader.Instance().notifyClient(action, error);
        }
        synchronized (lock) {
            RegulaLog.d("onCompleted: finished with status " + action);
            ImageInputBuffer tempImage = latestFrame;

            // After PROCESS the frame queued meanwhile is processed at once; recognizeFrame with
            // null just sets readyForFrame back to true.
            if (action == DocReaderAction.PROCESS) {
                RegulaLog.d("onCompleted: starting to process frame from memory");
                recognizeFrame(tempImage);
                latestFrame = null;
            } else {
                readyForFrame = true;
            }
        }
    }

    /**
     * Decides what follows a finished document. Another page is requested when multipage
     * processing is on, the scenario does not turn multipage off, no still picture was taken, and
     * the results report more pages. Otherwise the client gets completion or manual crop starts,
     * and the screen finishes. Null results skip the page turn and end with COMPLETE.
     */
    public final void handleResults(DocumentReaderResults results) {
        if (results != null) {
            CoreDetailedScenario currentScenario;
            int multiPageOff;
            if (!DocumentReader.Instance().processParams().getScenario().isEmpty()
                    && (currentScenario = CoreScenarioUtil.getDefaultScenario()) != null
                    && currentScenario.multiPageOff == 1) {
                multiPageOff = 1;
            } else {
                multiPageOff = 0;
            }
            // multiPageOff is 1 only for a resolvable scenario that sets it, so an empty scenario
            // name still allows multipage.
            if (multiPageOff == 0 && !pictureTaken && DocumentReader.Instance().processParams().multipageProcessing
                    && results.morePagesAvailable != 0) {
                RegulaLog.d("Visual Processing finished: More pages available for document");
                DocumentReader.Instance().notifyClient(DocReaderAction.MORE_PAGES_AVAILABLE, null);
                DocumentReader.Instance().startNewPage();
                // The next-page prompt lasts three half flip times; for example, a half time of
                // 500 ms keeps it for 1500 ms.
                int flipTimeHalf = R.integer.reg_card_flip_time_half;
                synchronized (lock) {
                    showMessage(false, getString(R.string.strPresentNextPage), getResources().getInteger(flipTimeHalf) * 3);
                    pageTurnPaused = true;
                }
                // With the animation on, the assist view fades out over 300 ms and the front image
                // fades in over half a flip time. FlipAlphaAnimationListener then receives both
                // flip sets, and FlipAnimationEndListener is attached to the flip-in set.
                if (DocumentReader.Instance().customization().isShowNextPageAnimation()) {
                    assistAnimationView.clearAnimation();
                    assistAnimationView.animate().alpha(0f).setDuration(300);
                    synchronized (lock) {
                        pageTurnPaused = true;
                    }
                    flipOutView.setImageDrawable(CustomizationHelper.getMultipageAnimationFrontDrawable(this));
                    flipInView.setImageDrawable(CustomizationHelper.getMultipageAnimationBackDrawable(this));
                    AnimatorSet flipOutSet;
                    AnimatorSet flipInSet;
                    // Portrait uses the portrait flip animators, and both landscape indices use
                    // the landscape ones.
                    if (screenOrientationIndex == 0) {
                        flipOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out);
                        flipInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in);
                    } else {
                        flipOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out_land);
                        flipInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in_land);
                    }
                    flipInSet.addListener(new FlipAnimationEndListener(this));
                    setFlipViewScale(flipInView, 1.8f);
                    setFlipViewScale(flipOutView, 1.8f);
                    Animation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setFillAfter(true);
                    fadeIn.setDuration(getResources().getInteger(flipTimeHalf));
                    fadeIn.setAnimationListener(new FlipAlphaAnimationListener(this, flipOutSet, flipInSet));
                    flipOutView.setVisibility(View.VISIBLE);
                    flipOutView.startAnimation(fadeIn);
                } else {
                    // Without the animation, the page-turn pause ends after the same three half
                    // flip times.
                    HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                pageTurnPaused = false;
                            }
                        }
                    }, getResources().getInteger(flipTimeHalf) * 3);
                }
                if (DocumentReader.Instance().functionality().isShowSkipNextPageButton()) {
                    skipPageButton.setVisibility(View.VISIBLE);
                }
                // Resets detection and state for the new page and advances pageCount, so
                // onCompleted reads the next documentPosition entry.
                synchronized (lock) {
                    detectionState = 0;
                    resultState = DocReaderAction.PROCESS;
                    pageCount++;
                }
                updateFrameOverlay(screenOrientationIndex);
                // Intake reopens at once, but pageTurnPaused still blocks frames until the pause
                // ends.
                readyForFrame = true;
                return;
            }
        }
        // Without manual crop the client gets COMPLETE. With manual crop and non-null results, the
        // completion is kept, the reader state is reset and manual crop starts with that
        // completion. In every case this screen then finishes.
        if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
            RegulaLog.d("Processing finished: sending broadcast");
            DocumentReader.Instance().notifyClient(DocReaderAction.COMPLETE, null);
        } else if (results != null) {
            IDocumentReaderCompletion completion = DocumentReader.Instance().completion;
            DocumentReader.Instance().resetState();
            DocumentReader.Instance().startManualCrop(this, completion);
        } else {
            DocumentReader.Instance().notifyClient(DocReaderAction.COMPLETE, null);
        }
        RegulaLog.d("Processing finished: closing CaptureActivity");
        finish();
    }

    /**
     * Starts recognition of one frame on a new thread. A null frame or buffer only reopens intake.
     * Otherwise intake closes, the frame becomes frameToProcess, and the thread attaches the BLE
     * torch state and optional face metadata. It then calls recognizeImageFrame for full-size
     * frames or recognizeVideoFrame for preview frames, and the result returns through
     * onCompleted.
     */
    public final void recognizeFrame(final ImageInputBuffer frame) {
        RegulaLog.d("recognizeImageProcessing");

        if (frame == null || frame.buffer == null) {
            readyForFrame = true;
            return;
        }
        readyForFrame = false;
        frameToProcess = frame;

        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageInputParam param = frameToProcess.params;
                param.uvTorchEnabled = bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
                DocumentReader.Instance().processParams().faceMetaData = defaultScenario.faceExt ? faceDetector.getFaceMetadata(frameToProcess.buffer, param.width, param.height, param.format, frameToProcess.rotation, 0) : null;
                // resolutionType 1 marks full-size frames from createFrameData. They are decoded
                // to a bitmap, and a failed decode returns without recognition.
                if (param.resolutionType == 1) {
                    Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(frameToProcess.buffer.array(), cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                    if (bitmap == null) return;
                    boolean needRefreshResolution = DocumentReader.Instance().recognizeImageFrame(bitmap, param, CaptureActivity2.this);
                    // When recognition asks for a resolution refresh during plain PROCESS, the
                    // fragment's frame resolution size is updated with false.
                    if (needRefreshResolution && resultState == DocReaderAction.PROCESS) {
                        cameraFragment.updateFrameResolutionSize(false);
                    }
                } else {
                    DocumentReader.Instance().recognizeVideoFrame(frameToProcess.buffer.array(), param, CaptureActivity2.this);
                }
            }
        }).start();
    }

    /**
     * Sends a series of lit frames as one recognition call. It returns at once while a recognition
     * is running. Otherwise it closes intake and, on a new thread, copies each frame's bytes,
     * size, page index, light, exposure and type into a CoreImageData array in argument order.
     * Parameters come from the first frame, with ppmIn taken from latestResults, so latestResults
     * must already exist.
     */
    public final void recognizeSerialFrames(final ImageInputBuffer... frames) {
        RegulaLog.d("recognizeSerialImages: starting recognizing serial images");
        if (!readyForFrame)
            return;
        readyForFrame = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                CoreImageData[] imageDatas = new CoreImageData[frames.length];

                for (int i = 0; i < frames.length; i++) {
                    CoreImageData currentImage = new CoreImageData();
                    currentImage.imgBytes = frames[i].buffer.array();
                    currentImage.height = frames[i].params.height;
                    currentImage.width = frames[i].params.width;
                    currentImage.pageIndex = frames[i].pageIndex;
                    currentImage.light = frames[i].params.lightType;
                    currentImage.exposure = frames[i].exposure;
                    currentImage.type = frames[i].params.type;
                    imageDatas[i] = currentImage;
                    ImageInputParam param = frames[i].params;
                    // Face metadata is computed for each frame, but each pass overwrites the
                    // previous one, so the last frame's metadata is what gets sent.
                    DocumentReader.Instance().processParams().faceMetaData = defaultScenario.faceExt ? faceDetector.getFaceMetadata(cameraFragment.getByteBuffer(frames[i].buffer.array()), param.width, param.height, param.format, frames[i].rotation, 0) : null;
                }

                ImageInputParam param = frames[0].params;
                param.ppmIn = DocumentReader.Instance().latestResults.ppmIn;
                param.uvTorchEnabled = bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
                DocumentReader.Instance().recognizeVideoFrame(imageDatas, param, CaptureActivity2.this);
            }
        }).start();
    }

    /**
     * Rearranges the screen for index 0 (portrait) or index 1 or 2 (landscape). It hides all
     * status, result and metadata variants, shows the one for the index, and points
     * resultStatusView, activeMetadataView and holoAnimationView at the matching views. It then
     * sets the frame ratio, torch status row and custom label, rotates the buttons and animation
     * views, and redraws the overlay.
     */
    public final void updateLayoutForOrientation(int orientationIndex) {
        // INVISIBLE rather than GONE keeps the status view's space in the layout when messages are
        // turned off.
        int visibilityLevel = CustomizationHelper.isShowStatusMessages2() ? View.VISIBLE : View.INVISIBLE;

        // The portrait main status is set to INVISIBLE rather than GONE, so its space in the
        // layout is kept.
        mainStatusClockView.setVisibility(View.GONE);
        currentStatusClockView.setVisibility(View.GONE);
        mainStatusCounterView.setVisibility(View.GONE);
        currentStatusCounterView.setVisibility(View.GONE);
        mainStatusPortView.setVisibility(View.INVISIBLE);
        currentStatusPortView.setVisibility(View.GONE);
        floatingCurrentStatusPortView.setVisibility(View.GONE);
        floatingCurrentStatusCounterView.setVisibility(View.GONE);
        floatingCurrentStatusClockView.setVisibility(View.GONE);

        floatingStatusView.setVisibility(View.GONE);
        floatingStatusLandscapeClockView.setVisibility(View.GONE);
        floatingStatusLandscapeCounterView.setVisibility(View.GONE);
        metadataView.setVisibility(View.GONE);
        metadataLandscapeClockView.setVisibility(View.GONE);
        metadataLandscapeCounterView.setVisibility(View.GONE);
        holoAnimationView.setVisibility(View.INVISIBLE);
        // Without a scenario, only the rotation and overlay steps below run.
        if (defaultScenario != null) {
            switch (orientationIndex) {
                case 1:
                    if (DeviceUtils.isShowMetadata()) activeMetadataView = metadataLandscapeClockView;
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusLandscapeClockView.setVisibility(visibilityLevel);
                    } else {
                        mainStatusClockView.setVisibility(visibilityLevel);
                    }
                    if (CustomizationHelper.getResultStatusPositionMultiplier2() >= 0) {
                        resultStatusView = floatingCurrentStatusClockView;
                    } else {
                        resultStatusView = currentStatusClockView;
                    }
                    overlayFrameView.setDocFrameRatio(getFrameRatio(1));
                    if (shouldUseBleDevice()) {
                        torchStatusLl.setVisibility(View.INVISIBLE);
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.VISIBLE);
                    }
                    if (CustomizationHelper.getCustomLabelStatus2() != null) {
                        customLabelLandscapeRightView.setVisibility(View.VISIBLE);
                        customLabelLandscapeLeftView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.GONE);
                    } else {
                        customLabelLandscapeLeftView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.GONE);
                        customLabelLandscapeRightView.setVisibility(View.GONE);
                    }
                    holoAnimationView = landHoloAnimationView;
                    break;
                case 2:
                    if (DeviceUtils.isShowMetadata())
                        activeMetadataView = metadataLandscapeCounterView;
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusLandscapeCounterView.setVisibility(visibilityLevel);
                    } else {
                        mainStatusCounterView.setVisibility(visibilityLevel);
                    }
                    if (CustomizationHelper.getResultStatusPositionMultiplier2() >= 0) {
                        resultStatusView = floatingCurrentStatusCounterView;
                    } else {
                        resultStatusView = currentStatusCounterView;
                    }
                    overlayFrameView.setDocFrameRatio(getFrameRatio(2));
                    if (shouldUseBleDevice()) {
                        torchStatusLl.setVisibility(View.INVISIBLE);
                        torchStatusLeftLl.setVisibility(View.VISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                    }
                    if (CustomizationHelper.getCustomLabelStatus2() != null) {
                        customLabelLandscapeLeftView.setVisibility(View.VISIBLE);
                        customLabelLandscapeRightView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.GONE);
                    } else {
                        customLabelLandscapeLeftView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.GONE);
                        customLabelLandscapeRightView.setVisibility(View.GONE);
                    }
                    holoAnimationView = landHoloAnimationView;
                    break;
                default:
                    if (DeviceUtils.isShowMetadata())
                        activeMetadataView = metadataView;
                    if (CustomizationHelper.getStatusPositionMultiplier2() >= 0) {
                        floatingStatusView.setVisibility(visibilityLevel);
                    } else {
                        mainStatusPortView.setVisibility(visibilityLevel);
                    }
                    if (CustomizationHelper.getResultStatusPositionMultiplier2() >= 0) {
                        resultStatusView = floatingCurrentStatusPortView;
                    } else {
                        resultStatusView = currentStatusPortView;
                    }
                    overlayFrameView.setDocFrameRatio(getFrameRatio(0));
                    if (shouldUseBleDevice()) {
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                        torchStatusLl.setVisibility(View.VISIBLE);
                    }
                    if (CustomizationHelper.getCustomLabelStatus2() != null) {
                        customLabelLandscapeLeftView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.VISIBLE);
                        customLabelLandscapeRightView.setVisibility(View.GONE);
                    } else {
                        customLabelLandscapeLeftView.setVisibility(View.GONE);
                        customLabelView.setVisibility(View.GONE);
                        customLabelLandscapeRightView.setVisibility(View.GONE);
                    }
                    holoAnimationView = portHoloAnimationView;
                    break;
            }
        }
        // While animationPaused is set, any orientation change clears and hides the help
        // animation.
        if (animationPaused) {
            assistAnimationView.clearAnimation();
            assistAnimationView.setVisibility(View.GONE);
        }

        // The buttons and animation views all receive this same rotation for the index.
        int degreeValue = LayoutOrientation.getDegreeValue(orientationIndex);

        flipInView.setRotation(degreeValue);
        flipOutView.setRotation(degreeValue);
        holoAnimationView.setRotation(degreeValue);

        skipPageButton.setRotation(degreeValue);
        swapCameraButton.setRotation(degreeValue);
        exitButton.setRotation(degreeValue);
        captureButton.setRotation(degreeValue);
        changeFrameButton.setRotation(degreeValue);
        lightButton.setRotation(degreeValue);
        updateFrameOverlay(orientationIndex);
        // Posted so the margins are computed after the view has been laid out in the new
        // arrangement.
        overlayFrameView.post(new LayoutMarginUpdater(this));
    }

    /**
     * Index 1 or 2 selects the landscape ratio, and any other index the portrait ratio. Both
     * depend on frameMode, the double page spread setting and the scenario.
     */
    public double getFrameRatio(int orientationIndex) {
        if (orientationIndex != 1 && orientationIndex != 2) {
            return CustomizationHelper.getCameraFramePortraitAspectRatio2(frameMode, DocumentReader.Instance().processParams().doublePageSpread, defaultScenario);
        }
        return CustomizationHelper.getCameraFrameLandscapeAspectRatio2(frameMode, DocumentReader.Instance().processParams().doublePageSpread, defaultScenario);
    }

    /**
     * Recolours and redraws the document frame for the given orientation. Mode "none" makes the
     * frame transparent with tag 2. Detection state 1 applies the active colour with tag 1,
     * schedules resetFrameRunnable after one second, and may schedule the capture button. Shape
     * settings and the background mask follow, then the frame is drawn with its offsets, and the
     * first call after the preview is ready may start the help animation.
     */
    public final void updateFrameOverlay(int orientationIndex) {
        // Nothing is drawn until onCameraOpened has set frameMode.
        if (frameMode == null) return;
        if (frameMode.equals("none")) {
            overlayFrameView.setDrawingColor(Color.TRANSPARENT);
            overlayFrameView.setTag(2);
        } else {
            if (detectionState == 1) {
                overlayFrameView.setDrawingColor(CustomizationHelper.getCameraFrameActiveColor2());
                overlayFrameView.setTag(1);
                HANDLER.removeCallbacks(resetFrameRunnable);
                // Removing the callback first keeps a single pending reset, so the active colour
                // lasts one second after the latest detection.
                HANDLER.postDelayed(resetFrameRunnable, 1000);

                if (captureButton.getVisibility() != View.VISIBLE && DeviceUtils.isShowCaptureButton(shouldUseBleDevice(), defaultScenario.seriesProcessMode)) {
                    long delaySeconds = DeviceUtils.getCaptureButtonDelayFromDetect(defaultScenario.seriesProcessMode);
                    HANDLER.postDelayed(new ShowViewRunnable(this), delaySeconds * 1000);
                }
            } else if ((Integer) overlayFrameView.getTag() != 0) {
                // When nothing is detected, only the tag returns to 0 here. The colour itself is
                // reset by resetFrameRunnable.
                overlayFrameView.setTag(0);
            }
            overlayFrameView.setStrokeWidth(CustomizationHelper.getCameraFrameBorderWidthPx(this));
            overlayFrameView.setShapeType(CustomizationHelper.getCameraFrameShapeType2());
            overlayFrameView.setCameraFrameLineLength(CustomizationHelper.getCameraFrameLineLengthPx(this));
            overlayFrameView.setCornerRadius(CustomizationHelper.getCameraFrameCornerRadius2());
            Paint.Cap defLineCap = Paint.Cap.ROUND;
            Paint.Cap lineCap = DocumentReader.Instance().customization().getCameraFrameLineCap();
            overlayFrameView.setCameraFrameLineCap(lineCap != null ? lineCap : defLineCap);
            if (CustomizationHelper.shouldShowBackgroundMask(defaultScenario, cameraId)) {
                // The mask alpha is a fraction from 0 to 1, scaled to the range 0 to 255; for
                // example, 0.5 gives 127 after truncation.
                int maskAlpha = (int) (CustomizationHelper.getBackgroundMaskAlpha2() * 255f);
                topTextViewGroup.setBackgroundColor(Color.argb(maskAlpha, 0, 0, 0));
                buttonsLayout.setBackgroundColor(Color.argb(maskAlpha, 0, 0, 0));
                overlayFrameView.setAlpha(CustomizationHelper.getBackgroundMaskAlpha2());
            } else {
                topTextViewGroup.setBackgroundColor(0);
                rightTextViewGroup.setBackgroundColor(0);
                leftTextViewGroup.setBackgroundColor(0);
                buttonsLayout.setBackgroundColor(0);
                overlayFrameView.setAlpha(0);
            }
        }
        overlayFrameView.setShowLogo(DocumentReader.Instance().verificationState.showLogo);
        overlayFrameView.setCustomDrawable(CustomizationHelper.getBorderBackgroundDrawable(this));
        overlayFrameView.setFrameSize(cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());

        // When the holder is taller than the preview, each offset is half the spare height minus a
        // bar height, clamped at 0. For example, holder 2000, preview 1600, buttons bar 150 and
        // top group 250 give topOffset 50 and bottomOffset 0.
        if (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight() > 0) {
            int topOffset = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - buttonsLayout.getHeight();
            if (topOffset <= 0) topOffset = 0;
            int bottomOffset = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - topTextViewGroup.getHeight();
            if (bottomOffset <= 0) bottomOffset = 0;
            overlayFrameView.drawRect(frameMode, orientationIndex, bottomOffset, topOffset, topTextViewGroup.getHeight() / 2);
        } else {
            overlayFrameView.drawRect(frameMode, orientationIndex, 0, 0, 0);
        }

        // Until the preview is marked ready, every call posts a one-second timer that sets
        // previewReady and redraws. After that, the help animation starts once, unless a page turn
        // is pausing.
        if (previewReady) {
            if (!helpAnimationShown && DocumentReader.Instance().customization().isShowHelpAnimation()) {
                helpAnimationShown = true;
                animationPaused = true;
                if (!pageTurnPaused) {
                    assistAnimationView.setRotation(LayoutOrientation.getDegreeValue(orientationIndex));
                    assistAnimationView.setImageDrawable(CustomizationHelper.getHelpAnimationDrawable(this, defaultScenario));
                    assistAnimationView.clearColorFilter();
                    assistAnimationView.post(new CardExitAnimationRunnable(this, orientationIndex));
                }
            }
        } else {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        previewReady = true;
                        updateFrameOverlay(screenOrientationIndex);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Restores the default frame colour and tag 0, then redraws. updateFrameOverlay posts this
     * after a detection.
     */
    public final Runnable resetFrameRunnable = new Runnable() {
        @Override
        public void run() {
            overlayFrameView.setDrawingColor(CustomizationHelper.getCameraFrameDefaultColor2());
            overlayFrameView.setTag(0);
            updateFrameOverlay(screenOrientationIndex);
        }
    };

    /**
     * Refreshes the focus-pause flag and the fixed-fps setting from DeviceUtils. It is used when
     * the fragment is created and before the switch to the IR camera.
     */
    public void setCameraFragmentParameters() {
        if (cameraFragment == null) return;
        focusPauseEnabled = DeviceUtils.isSkipFocusingFrames();
        cameraFragment.setFixedFps(DeviceUtils.isUseAuthenticator());
    }

    /**
     * Stores the new intent so that later getIntent calls return it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Closes intake and clicks the light button when torchOn differs from the wanted state. After
     * 300 ms it reopens intake with resultState back at PROCESS. onCompleted uses this for
     * hologram torch retries.
     */
    public final void resetCaptureState(boolean turnOn) {
        setFrameProcessingReady(false);
        if (turnOn && !torchOn) lightButton.callOnClick();
        else if (!turnOn && torchOn) lightButton.callOnClick();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                setFrameProcessingReady(true);
                resultState = DocReaderAction.PROCESS;
            }
        }, 300);
    }

    /**
     * Picks the customized torch icon for the given state.
     */
    public final Drawable getTorchDrawable(boolean turnOn) {
        if (turnOn) return CustomizationHelper.getTorchOnDrawable(this);
        else return CustomizationHelper.getTorchOffDrawable(this);
    }

    /**
     * The exit button is left out here; onCompleted disables it separately before taking a
     * picture.
     */
    public final void setControlsEnabled(boolean status) {
        captureButton.setEnabled(status);
        lightButton.setEnabled(status);
        swapCameraButton.setEnabled(status);
        changeFrameButton.setEnabled(status);
        overlayFocusView.setEnabled(status);
    }

    /**
     * Timed status message lasting 1000 ms: the main status when show is true, the result status
     * when it is false.
     */
    public final void showStatus(boolean show, String message) {
        showMessage(show, message, 1000);
    }

    /**
     * Routes text to the main status when progress is true and to the result status otherwise.
     * Nothing changes during a page-turn pause. showFor is a delay in ms, after which the main
     * status falls back to the looking-document text or the result status hides; -1 leaves the
     * text until it is replaced. Result messages are dropped while the hologram animation runs.
     */
    public final void showMessage(boolean progress, final String message, int showFor) {
        if (pageTurnPaused) return;
        if (progress) {
            if (!statusActive && CustomizationHelper.isShowStatusMessages2()) {
                mainStatusPortView.setText(message);
                mainStatusClockView.setText(message);
                mainStatusCounterView.setText(message);
                floatingStatusView.setText(message);
                floatingStatusLandscapeClockView.setText(message);
                floatingStatusLandscapeCounterView.setText(message);
                HANDLER.removeCallbacks(lookingDocumentRunnable);
                if (showFor != -1) HANDLER.postDelayed(lookingDocumentRunnable, showFor);
            }
        } else {
            if (holoAnimatorSet.isRunning()) return;
            if (CustomizationHelper.isShowResultStatusMessages2()) {
                // A custom result text stays in place; only its visibility and timing change.
                if (!resultStatusActive) {
                    resultStatusView.setText(message);
                }
                resultStatusView.setVisibility(View.VISIBLE);
                HANDLER.removeCallbacks(hideResultStatusRunnable);
                if (showFor != -1) HANDLER.postDelayed(hideResultStatusRunnable, showFor);
            }
        }
    }

    /**
     * Closes frame intake and drops the queued frame before the base class shows the dialog.
     * onDismiss or onResume can reopen intake later.
     */
    @Override
    public void showBTDeviceHelpDialog() {
        synchronized (lock) {
            latestFrame = null;
            readyForFrame = false;
        }
        super.showBTDeviceHelpDialog();
    }

    /**
     * Estimates device movement from linear acceleration. Samples less than 30 ms apart clear
     * deviceMoving without replacing the stored sample. Otherwise the change in summed
     * acceleration is divided by the elapsed ms and scaled by 10000, and a value above 150 marks
     * the device as moving and shows a keep-still hint. For example, a change of 0.5 over 40 ms
     * gives 125 (still), while 1.0 over 40 ms gives 250 (moving). Capture modes 1 and 2 skip all
     * of this.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (captureMode == 1 || captureMode == 2) return;
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float newAccelX = event.values[0];
            float newAccelY = event.values[1];
            float newAccelZ = event.values[2];
            long currentMillis = System.currentTimeMillis();
            if (currentMillis - lastSensorEventMillis > 30) {
                long deltaMillis = currentMillis - lastSensorEventMillis;
                lastSensorEventMillis = currentMillis;
                // Because the axes are summed, opposite changes on different axes cancel out, and
                // only the change in the total counts.
                float deltaMovement = Math.abs(newAccelX + newAccelY + newAccelZ - lastAccelX - lastAccelY - lastAccelZ) / deltaMillis * 10000;
                if (deltaMovement > 150) {
                    synchronized (lock) {
                        deviceMoving = true;
                    }
                    showStatus(false, getString(R.string.strKeepDeviceStill));
                } else {
                    synchronized (lock) {
                        deviceMoving = false;
                    }
                }
                lastAccelX = newAccelX;
                lastAccelY = newAccelY;
                lastAccelZ = newAccelZ;
            } else {
                synchronized (lock) {
                    deviceMoving = false;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Recognizes a still bitmap with the given scenario. When a frame is shown, its clipping rect
     * is converted to container coordinates and scaled to the bitmap with the axes swapped, as in
     * createFrameData. The current scenario name is saved, replaced by the argument for this call,
     * and passed with the bitmap to ScenarioCompletionListener.
     */
    public static void recognizePicture(CaptureActivity2 activity, Bitmap bitmap, String scenario) {
        ImageInputParam imageInputParam = activity.createImageParam(bitmap.getWidth(), bitmap.getHeight(), 254);
        if (!activity.frameMode.equals("none")) {
            Rect expectedFrameRect = activity.overlayFrameView.getClippingRect();
            int predictedOrientation = activity.cameraFragment.getCameraOrientation();
            Rect frameRectToSet = Common.convertRect(expectedFrameRect, activity.overlayFrameView, activity.cameraContainer, predictedOrientation == 270);
            float heightWidthRatio = (float) bitmap.getHeight() / activity.cameraContainer.getWidth();
            float widthHeightRatio = (float) bitmap.getWidth() / activity.cameraContainer.getHeight();
            int frameToSetLeft = (int) (frameRectToSet.top * widthHeightRatio);
            int frameToSetTop = (int) (frameRectToSet.left * heightWidthRatio);
            int frameToSetRight = (int) (frameRectToSet.bottom * widthHeightRatio);
            int frameToSetBottom = (int) (frameRectToSet.right * heightWidthRatio);
            imageInputParam.frameLeft = frameToSetLeft;
            imageInputParam.frameTop = frameToSetTop;
            imageInputParam.frameRight = frameToSetRight;
            imageInputParam.frameBottom = frameToSetBottom;
        }
        String documentScenario = DocumentReader.Instance().processParams().getScenario();
        DocumentReader.Instance().processParams().setScenario(scenario);
        DocumentReader.Instance().recognizeImage(bitmap, imageInputParam, new ScenarioCompletionListener(activity, documentScenario, bitmap));
    }

    /**
     * Builds input parameters with sensor exposure data, a rotation and a light type. For front
     * cameras the rotation adds the camera orientation modulo 360; for other cameras it subtracts
     * the orientation without wrapping. For example, degree value 90 and camera orientation 270
     * give 0 for a front camera and -180 for a back camera. The light type checks the IR camera
     * first, then the torch.
     */
    public final ImageInputParam createImageParam(int width, int height, int frameFormat) {
        ImageInputParam currentParam = new ImageInputParam(width, height, frameFormat);
        currentParam.sensorSensitivity = cameraFragment.getSensorSensitivity();
        currentParam.frameDuration = cameraFragment.getSensorFrameDuration();
        currentParam.exposureTime = cameraFragment.getSensorExposureTime();
        int correctedOrientation;
        if (cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            correctedOrientation = (LayoutOrientation.getDegreeValue(screenOrientationIndex) + cameraFragment.getCameraOrientation()) % 360;
        } else {
            correctedOrientation = LayoutOrientation.getDegreeValue(screenOrientationIndex) - cameraFragment.getCameraOrientation();
        }
        currentParam.rotation = correctedOrientation;
        if (irCameraActive) {
            currentParam.lightType = 24;
        } else if (torchOn) {
            currentParam.lightType = 67108870;
        } else {
            currentParam.lightType = 6;
        }
        return currentParam;
    }

    /**
     * Wraps a preview frame for recognition. Full-size previews are decoded to measure the bitmap,
     * and the method returns null when decoding fails; otherwise the fragment's frame size is
     * used. A non-zero lightType overrides the default from createImageParam.
     */
    public final ImageInputBuffer createFrameData(byte[] bytes, int lightType, int pageIndex) {
        ImageInputParam params;
        if (cameraFragment.isMaxPreviewSize()) {
            Bitmap imageBitmap = CameraUtil.decodeSampledBitmapFromByteArray(bytes, cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
            if (imageBitmap == null) return null;
            params = createImageParam(imageBitmap.getWidth(), imageBitmap.getHeight(), 254);
        } else {
            params = createImageParam(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraFragment.getFrameFormat());
        }
        if (lightType != 0) params.lightType = lightType;
        params.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
        params.uvTorchEnabled = bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
        params.format = cameraFragment.getFrameFormat();
        // The overlay's clipping rect is mapped into container coordinates, then scaled into frame
        // pixels with x and y swapped, since frame width runs along container height. For example,
        // a 1280x720 frame in a 1080x1920 container gives both ratios as about 0.667, so a rect
        // top of 300 becomes frameLeft 200.
        if (!frameMode.equals("none")) {
            Rect expectedFrameRect = overlayFrameView.getClippingRect();
            int predictedOrientation = cameraFragment.getCameraOrientation();

            Rect frameRectToSet = Common.convertRect(expectedFrameRect, overlayFrameView, cameraContainer, predictedOrientation == 270);

            float heightWidthRatio = (float) cameraFragment.getFrameHeight() / cameraContainer.getWidth();
            float widthHeightRatio = (float) cameraFragment.getFrameWidth() / cameraContainer.getHeight();

            int frameToSetLeft = (int) (frameRectToSet.top * widthHeightRatio);
            int frameToSetTop = (int) (frameRectToSet.left * heightWidthRatio);
            int frameToSetRight = (int) (frameRectToSet.bottom * widthHeightRatio);
            int frameToSetBottom = (int) (frameRectToSet.right * heightWidthRatio);

            params.frameLeft = frameToSetLeft;
            params.frameTop = frameToSetTop;
            params.frameRight = frameToSetRight;
            params.frameBottom = frameToSetBottom;
        }
        // rotation holds the absolute number of quarter turns; for example, degree value 0 and
        // camera orientation 270 give -3, which is stored as 3.
        int cyclesOfOrientationDiff = (LayoutOrientation.getDegreeValue(screenOrientationIndex) - cameraFragment.getCameraOrientation()) / 90;
        if (cyclesOfOrientationDiff < 0) cyclesOfOrientationDiff *= -1;
        ImageInputBuffer resultFrameData = new ImageInputBuffer();
        // The buffer is built from a copy of the incoming bytes, so it does not share the caller's
        // array.
        resultFrameData.buffer = cameraFragment.getByteBuffer(Arrays.copyOf(bytes, bytes.length));
        resultFrameData.params = params;
        resultFrameData.pageIndex = 0;
        // The pageIndex argument is stored in exposure, while pageIndex itself is set to 0.
        // recognizeSerialFrames copies both fields as they are.
        resultFrameData.exposure = pageIndex;
        resultFrameData.rotation = cyclesOfOrientationDiff;
        return resultFrameData;
    }

    /**
     * Shutter feedback: an untimed processing status, the progress bar, and a white flash on the
     * focus view that fades over 250 ms.
     */
    public static void showPhotoProcessing(CaptureActivity2 activity) {
        activity.showMessage(true, activity.getString(R.string.strPhotoProcessing), -1);
        activity.loadingProgressBar.setVisibility(View.VISIBLE);
        activity.overlayFocusView.setBackgroundColor(Color.WHITE);
        activity.overlayFocusView.animate().alpha(0f).setDuration(250).start();
    }

    /**
     * Starts a UV flashing cycle. It clears the UV and white frames, restarts the cycle timer,
     * locks camera settings and disables stability checks so flashing frames are not dropped, then
     * asks the BLE device to flash. It needs bleManager to be set.
     */
    public final void startUvFlashing() {
        uvFrameFirst = null;
        uvFrameSecond = null;
        whiteFrame = null;
        processStartMillis = System.currentTimeMillis();
        RegulaLog.d("startUVWhiteImageProcess");
        if (cameraFragment != null) {
            cameraFragment.cameraConfigLocker(true, true);
            cameraLocked = true;
        }
        frameStabilityCheck = false;
        bleManager.requestFlashing();
    }

    /**
     * Places the custom labels at a multiple of the overlay's half size from the edge, using half
     * the height in portrait and half the width in landscape. A negative multiplier leaves the
     * margins as they are. For example, overlay height 1000 and multiplier 0.8 give a top margin
     * of 400 px.
     */
    public final void updateCustomLabelMargins() {
        if (CustomizationHelper.getCustomStatusPositionMultiplier2() < 0) return;

        double horizontalOffset = overlayFrameView.getMeasuredHeight() / 2d * CustomizationHelper.getCustomStatusPositionMultiplier2();
        double verticalOffset = overlayFrameView.getMeasuredWidth() / 2d * CustomizationHelper.getCustomStatusPositionMultiplier2();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) customLabelView.getLayoutParams();
        params.topMargin = (int) horizontalOffset;
        customLabelView.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) customLabelLandscapeRightView.getLayoutParams();
        params1.rightMargin = (int) verticalOffset;
        customLabelLandscapeRightView.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) customLabelLandscapeLeftView.getLayoutParams();
        params2.leftMargin = (int) verticalOffset;
        customLabelLandscapeLeftView.setLayoutParams(params2);
    }

    /**
     * Same placement for the metadata views, with a fixed multiplier of 1.5; for example, overlay
     * height 1000 gives a top margin of 750 px.
     */
    public final void updateMetadataMargins() {
        double horizontalOffset = (overlayFrameView.getMeasuredHeight() / 2d) * 1.5d;
        double verticalOffset = (overlayFrameView.getMeasuredWidth() / 2d) * 1.5d;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) metadataView.getLayoutParams();
        params.topMargin = (int) horizontalOffset;
        metadataView.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) metadataLandscapeClockView.getLayoutParams();
        params1.rightMargin = (int) verticalOffset;
        metadataLandscapeClockView.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) metadataLandscapeCounterView.getLayoutParams();
        params2.leftMargin = (int) verticalOffset;
        metadataLandscapeCounterView.setLayoutParams(params2);
    }

    /**
     * Shows text in the current orientation's metadata view until one second after the latest
     * call. Nothing happens when metadata display is off.
     */
    public final void showMetadataText(String message) {
        if (!DeviceUtils.isShowMetadata()) return;
        activeMetadataView.setVisibility(View.VISIBLE);
        activeMetadataView.setText(message);
        HANDLER.removeCallbacks(hideMetadataRunnable);
        HANDLER.postDelayed(hideMetadataRunnable, 1000);
    }

    /**
     * Shows the tilt hint and restarts the hologram animation for hologramTiltType. Old animators
     * are cancelled and a fresh set is built from two endless back-and-forth rotations of 1200 ms,
     * one around Y and one around X. Types 1 and 2 play a single axis, swapped between portrait
     * and landscape. Types 4 and 8 play both axes with start and end angles set per orientation.
     * Type 0 hides the view and times the hint out at once.
     */
    public final void animateHologramTilt() {
        showMessage(false, getString(R.string.strTiltTheDocumentHologram), -1);
        for (Animator animationChild : holoAnimatorSet.getChildAnimations()) {
            animationChild.cancel();
        }
        holoAnimatorSet.cancel();
        holoAnimatorSet = new AnimatorSet();
        holoAnimationView.setRotationX(0f);
        holoAnimationView.setRotationY(0f);
        setFlipViewScale(holoAnimationView, 1.2f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(holoAnimationView, "rotationY", -30, 30);
        objectAnimator1.setDuration(1200);
        objectAnimator1.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator1.setRepeatCount(-1);
        objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(holoAnimationView, "rotationX", -30, 30);
        objectAnimator2.setDuration(1200);
        objectAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator2.setRepeatCount(-1);
        objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        switch (hologramTiltType) {
            case 1:
                if (screenOrientationIndex == 0) {
                    holoAnimatorSet.play(objectAnimator2);
                } else {
                    holoAnimatorSet.play(objectAnimator1);
                }
                break;
            case 2:
                if (screenOrientationIndex == 0) {
                    holoAnimatorSet.play(objectAnimator1);
                } else {
                    holoAnimatorSet.play(objectAnimator2);
                }
                break;
            case 8:
                switch (screenOrientationIndex) {
                    case 0:
                        objectAnimator1.setFloatValues(0, -30);
                        objectAnimator2.setFloatValues(0, -30);
                        break;
                    case 1:
                        objectAnimator1.setFloatValues(0, -30);
                        objectAnimator2.setFloatValues(0, 30);
                        break;
                    case 2:
                        objectAnimator1.setFloatValues(0, 30);
                        objectAnimator2.setFloatValues(0, -30);
                        break;
                }
                holoAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
                break;
            case 4:
                switch (screenOrientationIndex) {
                    case 0:
                        objectAnimator1.setFloatValues(30, 0);
                        objectAnimator2.setFloatValues(-30, 0);
                        break;
                    case 1:
                        objectAnimator1.setFloatValues(0, -30);
                        objectAnimator2.setFloatValues(0, -30);
                        break;
                    case 2:
                        objectAnimator1.setFloatValues(0, 30);
                        objectAnimator2.setFloatValues(0, 30);
                        break;
                }
                holoAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
                break;
            case 0:
                holoAnimationView.setVisibility(View.INVISIBLE);
                // showFor 0 posts the hide with no delay, so the hint disappears right away.
                showMessage(false, getString(R.string.strTiltTheDocumentHologram), 0);
                return;
        }
        holoAnimatorSet.start();
        holoAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets a camera distance scaled by screen density and sizes the view to half the frame's
     * clipping rect, with the sides swapped in landscape, then applies the scale. For example, an
     * 800x500 rect in portrait gives 400 by 250 before scaling. Without a clipping rect, the
     * layout size stays unchanged.
     */
    public final void setFlipViewScale(ImageView flipView, float scaleFactor) {
        float cameraDepth = getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.reg_camera_distance);
        flipView.setCameraDistance(cameraDepth);
        flipView.setCameraDistance(cameraDepth);
        ViewGroup.LayoutParams layoutParams = flipView.getLayoutParams();
        if (overlayFrameView.getClippingRect() != null) {
            if (screenOrientationIndex == 0) {
                layoutParams.height = overlayFrameView.getClippingRect().height() / 2;
                layoutParams.width = overlayFrameView.getClippingRect().width() / 2;
            } else {
                layoutParams.height = overlayFrameView.getClippingRect().width() / 2;
                layoutParams.width = overlayFrameView.getClippingRect().height() / 2;
            }
        }
        flipView.setScaleX(scaleFactor);
        flipView.setScaleY(scaleFactor);
        flipView.setLayoutParams(layoutParams);
    }

    /**
     * Posts the torch status text through the activity's handler, so callers on any thread can use
     * it.
     */
    public static void postTorchStatus(CaptureActivity2 activity, String message) {
        activity.HANDLER.post(new TorchStatusRunnable(activity, message));
    }

    /**
     * True only when the authenticator is in use and the scenario requires the UV torch. It reads
     * defaultScenario without a null check, so it expects the scenario check in onCreate to have
     * passed.
     */
    @Override
    public boolean shouldUseBleDevice() {
        return DeviceUtils.isUseAuthenticator() && defaultScenario.uvTorch;
    }

}
