/*
 * Drives one live scan. onFrame accepts a preview frame only while nothing blocks it, records it
 * in frameState under frameLock and hands the work to a single-thread executor; onCompleted and
 * handleProcessingResult then decide whether to finish, turn the page or keep looking, and post
 * every UI change to the shared main-thread HANDLER. The overlay (RglFragmentUi) is used only
 * after onUiReady sets uiReady, and its buttons and touches come back through onButtonClicked and
 * onFragmentTouchEvent. The scan ends through finishWithResult, which hands the action and error
 * to DocumentReader.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraCallbacks;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.internal.utils.RegFaceDetector;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import device.DeviceUtils;
import onlineprocessing.OnlineProcessingHelper;

/**
 * The scanner that showScanner opens: the camera fragment streams preview frames, each one is
 * recognized (by the core, or collected and sent to the online processing service), the overlay
 * UI (RglFragmentUi) shows the frame, statuses and buttons, and the results go back to the reader's
 * completion when the document is read or the user leaves.
 */
public class CaptureActivity3 extends BluetoothDeviceActivity implements CameraCallbacks, IDocumentReaderCompletion, RglFragmentUi.UICallbacks {
    /** Guards the frame being recognized, the overlay UI and the animation flag. */
    public static final Object frameLock = new Object();
    /** Guards the images collected for online processing. */
    public final Object stateLock = new Object();

    /** The frame in recognition and the capture flags. */
    public static final class FrameState {
        /**
         * The frame currently in recognition; null when there is none.
         */
        public ImageInputBuffer frame;
        /**
         * Set by the capture button; blocks preview frames until resetFrameState clears it.
         */
        public boolean capturing;
        /**
         * Volatile because onCompleted writes it without the lock; it starts true so the first
         * frame is accepted.
         */
        public volatile boolean recognitionFinished = true;
    }

    /** The BLE torch's events for this screen. */
    public static final class BleCallback extends BleWrapperCallback {
        public final CaptureActivity3 activity;

        public BleCallback(CaptureActivity3 activity) {
            this.activity = activity;
        }

        @Override
        public void onBatteryValueReceived(int value) {
            // The update is posted to the main-thread handler, where views may be touched.
            activity.HANDLER.post(new BatteryLevelNotifier(this, value));
        }
    }

    public final FrameState frameState = new FrameState();
    public final BleCallback bleCallback = new BleCallback(this);
    /**
     * One worker, so recognition and online-collection tasks run one at a time in submission
     * order.
     */
    public final ExecutorService recognitionExecutor = Executors.newSingleThreadExecutor();
    public RegCameraFragment cameraFragment;
    public RglFragmentUi ui;
    public boolean uiReady;
    public FrameLayout overlayLayout;
    public RegFaceDetector faceDetector;
    public CoreDetailedScenario scenario;
    /** 0 portrait, 1 and 2 landscape. */
    public int orientation;
    public String frameMode;
    /**
     * Read from the reader's functionality when the screen is constructed, before onCreate.
     */
    public int captureMode = DocumentReader.Instance().functionality().getCaptureMode();
    /** 0 looking for the document, 1 done. */
    public int state;
    /**
     * Counts accepted frames; each frame's frameInfo takes the value before the increment.
     */
    public int frameCount;
    public ArrayList<String> onlineProcessingImages = new ArrayList<>();
    public boolean onlineRequestActive;
    public boolean animationRunning;
    public boolean nextPageFlipPending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class refused and finished the screen, so no views or camera are set up.
        if (isFinishCreationActivity) {
            return;
        }
        setContentView(R.layout.reg_activity_capture_overlay);
        overlayLayout = findViewById(R.id.overlayUi);
        scenario = CoreScenarioUtil.getDefaultScenario();
        // -1 means the intent asked for no camera, so DeviceUtils picks one for the scenario.
        int cameraId = getIntent().getIntExtra("cameraID", -1);
        if (cameraId == -1) {
            cameraId = DeviceUtils.getCameraId(this, scenario);
        }
        frameMode = DeviceUtils.getFrameMode(scenario, DocumentReader.Instance().processParams().isManualCropAvailable(), cameraId);
        faceDetector = new RegFaceDetector(getApplicationContext());
        // Camera API 2 selects the Camera2 fragment; any other value uses the Camera1 fragment.
        cameraFragment = DeviceUtils.getCameraApi() == 2 ? new Camera2Fragment() : new CameraFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cameraID", cameraId);
        cameraFragment.setArguments(arguments);
        // commitAllowingStateLoss lets the transaction go through even if the state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.cameraUi, cameraFragment).commitAllowingStateLoss();
        // Posting to the view defers the overlay setup until after onCreate returns.
        overlayLayout.post(new OverlayUiSetupRunnable(this));
        overlayLayout.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the BLE callback and unbinds the service bound in the base onCreate.
        completeUsingBleDevice();
        // shutdown lets queued recognition tasks finish but refuses new ones.
        recognitionExecutor.shutdown();
        if (faceDetector != null) {
            faceDetector.release();
        }
        // Clears every pending task on the shared handler, including delayed flip resets and
        // completion notices, so none runs after the screen is gone.
        HANDLER.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back counts as leaving, action 2, the same as the exit button.
        finishWithResult(2, null);
    }

    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleCallback;
    }

    @Override
    public void performRequestFromCore(RequestResponseData requestResponseData, boolean success, String errorString) {
    }

    @Override
    public boolean shouldUseBleDevice() {
        return DeviceUtils.isUseAuthenticator() && DocumentReader.Instance().functionality().isBTDeviceApiPresent();
    }

    // ---- camera ----

    @Override
    public void onCameraOpened(boolean permissionGranted) {
        if (!permissionGranted) {
            // Without camera permission the scan ends with action 3 and an exception with code 1.
            finishWithResult(3, new DocumentReaderException(1, getString(R.string.strCameraUnavailable)));
            return;
        }
        showMessage(true, getString(R.string.strPlaceDocumentInFrame), -1);
    }

    /** A preview frame: recognized unless one is already in recognition or the scan is paused. */
    @Override
    public void onFrame(byte[] bytes) {
        synchronized (frameLock) {
            // A frame is dropped once the scan is done (state 1), while one is still in
            // recognition, or during a capture, an animation or an online request.
            if (state != 0 || !frameState.recognitionFinished || frameState.capturing || animationRunning || onlineRequestActive) {
                return;
            }
            ImageInputBuffer frame = new ImageInputBuffer();
            frame.buffer = ByteBuffer.wrap(bytes);
            frame.width = cameraFragment.getFrameWidth();
            frame.height = cameraFragment.getFrameHeight();
            frame.frameInfo = frameCount++;
            frame.params = new ImageInputParam(frame.width, frame.height, cameraFragment.getFrameFormat());
            frame.params.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
            frame.params.sensorSensitivity = cameraFragment.getSensorSensitivity();
            frame.params.exposureTime = cameraFragment.getSensorExposureTime();
            frameState.frame = frame;
            // Until onCompleted or resetFrameState sets it back, every later frame is dropped.
            frameState.recognitionFinished = false;
        }
        // In online mode the bytes are decoded as a compressed picture: a decodable one is
        // collected, otherwise the collected images are processed, and the frame state is released
        // at once since no core recognition follows.
        if (DeviceUtils.isOnlineMode()) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            recognitionExecutor.execute(bitmap != null ? new OnlineImageCollector(this, bitmap) : new OnlineImagesProcessor(this));
            resetFrameState(true);
        } else if (isUvTorchEnabled()) {
            // With the UV torch on, the frame goes as a one-element image batch instead of through
            // the frame task.
            recognitionExecutor.execute(new ImageFrameRecognitionTask(this, new ImageInputBuffer[]{frameState.frame}));
        } else {
            recognitionExecutor.execute(new FrameRecognitionTask(this));
        }
    }

    /** The frame (or picture) recognized by the core. */
    @Override
    public void onCompleted(int action, @Nullable DocumentReaderResults results, @Nullable DocumentReaderException error) {
        // Cleared first, so the next preview frame can be accepted whatever the result.
        frameState.recognitionFinished = true;
        if (action == DocReaderAction.ERROR) {
            // Errors end the scan on the main thread with action 3 and the core's exception.
            HANDLER.post(new CompletionNotifyTask(this, 3, error));
            return;
        }
        handleProcessingResult(results, action);
    }

    /**
     * COMPLETE ends the scan with the results; PROCESS_WHITE_FLASHLIGHT and MORE_PAGES_AVAILABLE
     * turn the page first; any other result keeps looking, with the status the core gave.
     */
    public void handleProcessingResult(DocumentReaderResults results, int action) {
        if (results != null) {
            // A null result keeps the earlier results as the latest ones.
            DocumentReader.Instance().latestResults = results;
        }
        if (action == DocReaderAction.COMPLETE || action == DocReaderAction.TIMEOUT) {
            // State 1 stops onFrame from accepting frames; COMPLETE or TIMEOUT is passed on as the
            // final action.
            state = 1;
            HANDLER.post(new CompletionNotifyTask(this, action, null));
        } else if (action == DocReaderAction.PROCESS_WHITE_FLASHLIGHT || action == DocReaderAction.MORE_PAGES_AVAILABLE) {
            // The flag stays set until showNextPageFlip runs and clears it.
            nextPageFlipPending = true;
            HANDLER.post(new LoadingStateUpdater(this));
        } else {
            // Both tasks go to the same handler, so the status text is updated before the capture
            // reset runs.
            HANDLER.post(new TextInputRecognitionTask(this, getString(R.string.strLookingDocument)));
            HANDLER.post(new CaptureResetTask(this));
        }
    }

    public void resetFrameState(boolean ready) {
        synchronized (frameLock) {
            // ready false keeps frames blocked after the reset; true lets the next one in.
            frameState.frame = null;
            frameState.capturing = false;
            frameState.recognitionFinished = ready;
        }
    }

    public boolean isBleUsable() {
        // Needs a bound manager, a live connection and a screen that uses the device.
        return bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
    }

    public boolean isUvTorchEnabled() {
        return scenario != null && scenario.uvTorch && isBleUsable();
    }

    /** Faces on the frame, for scenarios that read the portrait; null otherwise. */
    public FaceMetaData[] detectFaces(ByteBuffer buffer, int width, int height, int format, int cycle) {
        return getFaceMetaData(buffer, width, height, format, cycle);
    }

    public FaceMetaData[] getFaceMetaData(ByteBuffer buffer, int width, int height, int format, int cycle) {
        // Faces are searched only for scenarios with faceExt and when a detector exists; the
        // fragment's camera orientation is passed along.
        if (scenario == null || !scenario.faceExt || faceDetector == null) {
            return null;
        }
        return faceDetector.getFaceMetadata(buffer, width, height, format, cameraFragment.getCameraOrientation(), cycle);
    }

    // ---- pictures ----

    public void pictureTaken(Bitmap bitmap, String scenarioName) {
        recognizeBitmap(bitmap, scenarioName);
    }

    /** Recognizes a picture with the given scenario, then goes back to the process scenario. */
    public void recognizeBitmap(Bitmap bitmap, String scenarioName) {
        // The scenario is set on the reader's shared process params; the previous name is handed
        // to the completion so it can be set back.
        String processScenario = DocumentReader.Instance().processParams().getScenario();
        DocumentReader.Instance().processParams().setScenario(scenarioName);
        DocumentReader.Instance().recognizeImage(bitmap, new RecognizeBitmapCompletion(this, processScenario));
    }

    // ---- online processing ----

    /** Sends the collected images to the online processing service; its answer ends the scan. */
    public void performOnlineProcessing(List images) {
        OnlineProcessingConfig config = OnlineProcessingHelper.getOnlineProcessingConfig();
        // Without a config, or while a request is in flight, the call does nothing.
        if (config == null || onlineRequestActive) {
            return;
        }
        // Set before the request starts, so onFrame drops frames and a second call returns early.
        onlineRequestActive = true;
        String[] encoded = new String[images.size()];
        for (int i = 0; i < encoded.length; i++) {
            // Elements of the raw list are turned into text with String.valueOf.
            encoded[i] = String.valueOf(images.get(i));
        }
        // The body combines the config's process params, the reader's functionality and the
        // encoded images.
        String body = CoreProcessParams.getCoreProcessParams(null, config.getProcessParam(), DocumentReader.Instance().functionality(), config, encoded);
        HANDLER.post(new CaptureViewSetup(this));
        NetworkService service = new NetworkService.Builder(config).build();
        // Each request gets its own thread, so the network call never blocks the main thread or
        // the recognition worker.
        Executors.newSingleThreadExecutor().execute(() -> service.performRequest(body, new CaptureCompletionListener(this)));
    }

    // ---- overlay UI ----

    public void showMessage(boolean progress, String message, int showFor) {
        // Messages sent before onUiReady are dropped.
        if (!uiReady) {
            return;
        }
        // progress selects the status line; otherwise the text goes to the result status.
        if (progress) {
            ui.setStatusText(message);
        } else {
            ui.setResultStatusText(message);
        }
    }

    public void disableCaptureControls() {
        if (!uiReady) {
            return;
        }
        ui.setCaptureBtnEnable(false);
        ui.setLightButtonEnable(false);
        ui.setSwapButtonEnable(false);
    }

    /** Turns the page: the flip animation, then frames of the next page. */
    public void showNextPageFlip() {
        // Cleared first, so a later handleProcessingResult can ask for another turn.
        nextPageFlipPending = false;
        DocumentReader.Instance().startNewPage();
        showMessage(true, getString(R.string.strPresentNextPage), -1);
        synchronized (frameLock) {
            // Set under the lock because onFrame reads it there; frames are dropped until
            // ResetFlagTask runs.
            animationRunning = true;
        }
        if (uiReady) {
            ui.setFlipAnimationVisible(true);
        }
        // The delay is three half-flip times, e.g. 900 ms for a 300 ms half flip.
        HANDLER.postDelayed(new ResetFlagTask(this), getResources().getInteger(R.integer.reg_card_flip_time_half) * 3L);
        // recognitionFinished becomes true now, but frames still wait for the animation flag.
        resetFrameState(true);
    }

    /** Ends the scan: the reader's completion gets the action and the latest results. */
    public void finishWithResult(int action, DocumentReaderException error) {
        DocumentReader.Instance().notifyClientAndFinishActivity(this, action, error);
    }

    @Override
    public void onFragmentTouchEvent(MotionEvent event) {
        // Focus is requested when the finger lifts, and only if the camera supports autofocus.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && cameraFragment.checkIsAutoFocusAvailable()) {
            cameraFragment.autoFocus(new Point((int) event.getX(), (int) event.getY()), new AutoFocusListener(this));
        }
    }

    @Override
    public void onUiReady() {
        uiReady = true;
        ui.setCloseBtnVisible(DeviceUtils.isShowCloseButton());
        ui.setLightBtnVisible(DeviceUtils.isShowTorchButton() && cameraFragment.checkIfTorchAvailable());
        // The capture button depends on whether the BLE device is usable and on the scenario's
        // series mode.
        ui.setCaptureBtnVisible(DeviceUtils.isShowCaptureButton(isBleUsable(), scenario != null && scenario.seriesProcessMode));
        // A "none" frame mode hides the change-frame button.
        ui.setChangeFrameBtnVisible(DeviceUtils.isShowChangeFrameButton() && !"none".equals(frameMode));
        ui.setSelectedScenario(scenario);
        ui.drawFrame(frameMode, CustomizationHelper.getCameraFrameDefaultColor2());
        showMessage(true, getString(R.string.strPlaceDocumentInFrame), -1);
    }

    @Override
    public void onAnimationShowing(boolean isAnimationShowing) {
        synchronized (frameLock) {
            // Taken under frameLock because onFrame reads this flag there.
            animationRunning = isAnimationShowing;
        }
    }

    @Override
    public void onButtonClicked(int id) {
        if (id == R.id.exitBtn) {
            // Exit ends the scan with action 2 and skip with action 1, both without an error.
            finishWithResult(2, null);
        } else if (id == R.id.skipPageBtn) {
            finishWithResult(1, null);
        } else if (id == R.id.lightBtn) {
            // The torch flips from the fragment's current state, and the icon follows the new one.
            boolean on = !cameraFragment.isFlashLightOn();
            cameraFragment.flashLight(on);
            ui.setLightBtnImageDrawable(on ? CustomizationHelper.getTorchOnDrawable(this) : CustomizationHelper.getTorchOffDrawable(this));
        } else if (id == R.id.captureBtn) {
            // capturing stops preview frames from being taken while the picture is in flight; the
            // callback depends on whether a frame is still being recognized.
            frameState.capturing = true;
            cameraFragment.takePicture(null, frameState.recognitionFinished ? new PictureTakenCallback(this) : new PictureCaptureCallback(this));
        } else if (id == R.id.changeFrameBtn) {
            // Toggles between "max" and "document"; any other mode becomes "max".
            frameMode = "max".equals(frameMode) ? "document" : "max";
            ui.drawFrame(frameMode, CustomizationHelper.getCameraFrameDefaultColor2());
        } else if (id == R.id.swapCameraBtn) {
            // Only cameras 0 and 1 are used; any other current id switches to 0.
            cameraFragment.switchCamera(cameraFragment.getCamId() == 0 ? 1 : 0);
        } else {
            RegulaLog.d("Unknown button " + id);
        }
    }
}
