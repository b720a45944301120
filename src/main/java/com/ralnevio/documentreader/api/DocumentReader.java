package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.completions.IRfidNotificationCompletion;
import com.ralnevio.documentreader.api.completions.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.ITccParamsCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.documentreader.api.params.Device7310Config;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.ParamsCustomization;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.RfidScenario;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.params.rfid.TccParams;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import com.ralnevio.documentreader.api.nfc.NfcState;
import device.DeviceUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Facade over the core engine, reached through Instance(); every configuration object is created
 * in the constructor, so the getters below never return null unless a field is reassigned from
 * outside.
 */
public final class DocumentReader extends BaseDocumentReader {
    public static DocumentReader sharedInstance;

    public AsyncTask<Object, Object, Map<String, Object>> rfidReadTask;
    public AsyncTask<Void, Integer, DatabaseDownloadTask.DatabaseResult> dbUpdateTask;
    @Nullable
    public DocReaderVersion version;
    public final Object sessionLock = new Object();
    @NonNull
    public List<DocumentReaderScenario> availableScenarios;
    public Functionality functionalityParams;
    public ParamsCustomization customizationParams;
    public ProcessParam processParam;
    public RfidScenario rfidScenarioConfig;

    public DocumentReader() {
        latestResults = new DocumentReaderResults();
        availableScenarios = new ArrayList<>();
        functionalityParams = new Functionality();
        customizationParams = new ParamsCustomization();
        processParam = new ProcessParam();
        rfidScenarioConfig = new RfidScenario();
        verificationState = new VerificationState();
        license = new License();
    }

    /**
     * Shared instance of the Document Reader Object
     *
     * @return the shared DocumentReader instance
     */
    @NonNull
    public static DocumentReader Instance() {
        // Lazy creation with no synchronization: two threads calling Instance() at the same moment
        // can each build their own object, and one of them is then lost.
        if (sharedInstance == null) {
            sharedInstance = new DocumentReader();
        }
        return sharedInstance;
    }

    /**
     * Performs module initialization.
     *
     * @param context    context of the application
     * @param config     DocReaderConfig object
     * @param finalCompl initial DocReader completion object
     */
    public void initializeReader(@NonNull final Context context, @NonNull final DocReaderConfig config, @NonNull final IDocumentReaderInitCompletion finalCompl) {
        initializeDocumentReader(context, config, finalCompl);
    }

    /**
     * Performs module initialization.
     *
     * @param context    context of the application
     * @param config     Device7310Config object
     * @param finalCompl initial DocReader completion object
     */
    public void initializeReader(@NonNull final Context context, @NonNull final Device7310Config config, @NonNull final IDocumentReaderInitCompletion finalCompl) {
        initializeDocumentReader(context, config, finalCompl);
    }


    /**
     * Prepares the database with the given ID
     *
     * @param context      context of the application
     * @param databaseID   database ID
     * @param prepareCompl completion for function result
     */
    public void prepareDatabase(@NonNull Context context, @NonNull String databaseID, @NonNull final IDocumentReaderPrepareCompletion prepareCompl) {
        // The completion is checked first because every later failure is reported through it; with
        // no completion the call does nothing and reports nothing.
        if (prepareCompl == null) {
            RegulaLog.d("Completion is null, ignore");
            return;
        }
        if (context == null) {
            RegulaLog.d("Failed: Context cannot be null");
            prepareCompl.onPrepareCompleted(false, new DocumentReaderException(2, "Context cannot be null"));
            return;
        }
        if (databaseID == null) {
            RegulaLog.d("Failed: Database cannot be null");
            prepareCompl.onPrepareCompleted(false, new DocumentReaderException(2, "Database cannot be null"));
            return;
        }
        // Work continues only after checkNativeWrapper has finished, and the callback keeps the
        // context and the database ID until then.
        checkNativeWrapper(context, null, new NativeInitCallback(this, prepareCompl, context, databaseID));

    }

    /**
     * Runs the automatic database update
     *
     * @param context       context of the application
     * @param database      override a database ID
     * @param prepareCompl  completion for function result
     */
    public void runAutoUpdate(@NonNull Context context, @NonNull String database, @NonNull final IDocumentReaderPrepareCompletion prepareCompl) {
        // Unlike prepareDatabase, context and database are checked before the completion, so each
        // null check must guard the completion call itself.
        if (context == null) {
            RegulaLog.d("Show scanner failed: Context cannot be null");
            if (prepareCompl != null) {
                prepareCompl.onPrepareCompleted(false, new DocumentReaderException(2, "Context cannot be null"));
            }
            return;
        }
        if (database == null) {
            RegulaLog.d("Completion is null, ignore");
            if (prepareCompl != null) {
                prepareCompl.onPrepareCompleted(false, new DocumentReaderException(2, "Database cannot be null"));
            }
            return;
        }
        if (prepareCompl == null) {
            RegulaLog.d("Completion is null, ignore");
            return;
        }
        checkNativeWrapper(context, null, new InitCompletionListener(this, prepareCompl, database));
    }

    /**
     * Cancels a running database update and deletes the database files if the core is initialized
     */
    public boolean cancelDBUpdate() {
        // Only a task that is RUNNING is cancelled; a pending or finished task gives false and
        // leaves the files on disk.
        if (dbUpdateTask != null && dbUpdateTask.getStatus() == AsyncTask.Status.RUNNING) {
            boolean cancelResult = dbUpdateTask.cancel(true);

            // Files are deleted only while the core is loaded, because the path they live under is
            // taken from internalRegulaPath.
            if (CoreWrapper.instance != null) {
                //if core is initialized clear database files
                deleteDatabaseFiles(internalRegulaPath);
            }
            return cancelResult;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // Ready needs both a loaded core and a passed authenticity check; a core that is loaded
        // but not verified still counts as not ready.
        return CoreWrapper.instance != null && verificationState.isAuthenticityChecked;
    }

    /**
     * Get status string describing current states
     *
     * @return DocReader current status
     */
    public @NonNull
    String getStatus() {
        return isReady() ? verificationState.statusText : "Not initialized";
    }

    /**
     * Removes all PKD certificates from the core
     */
    public void clearPKDCertificates() {
        // With no core loaded this does nothing; no error is reported.
        if (CoreWrapper.instance != null) {
            Object instance = CoreWrapper.instance.getNativeWrapperInstance();
            ReferenceManager.executeCallback(instance, ReferenceManager.getExecutionCallbackMethod(instance, "ClearPKDCertificates"));
        }
    }

    public void addPKDCertificates(@NonNull List<PKDCertificate> certificates) {
        if (CoreWrapper.instance != null) {
            Object instance = CoreWrapper.instance.getNativeWrapperInstance();
            // The array has to be of the core's own certificate class, not Object[], because the
            // core method is looked up by that exact array type.
            Object[] pkdCertificatesArray = (Object[]) Array.newInstance(CoreWrapper.getPKDCertificateClass(), certificates.size());
            for (int i = 0; i < certificates.size(); i++) {
                PKDCertificate c = certificates.get(i);
                Object certificate = null;
                try {
                    // If a certificate cannot be created, its slot in the array stays null, so the
                    // core can receive null entries.
                    certificate = CoreWrapper.getPKDCertificateClass().newInstance();
                } catch (InstantiationException e) {
                    RegulaLog.d(e);
                } catch (IllegalAccessException e) {
                    RegulaLog.d(e);
                }
                if (certificate != null) {
                    // copy every non-final public field to the core's certificate object
                    Field[] fields = c.getClass().getFields();
                    for (Field field : fields) {
                        // Final fields are skipped, since reflection cannot set them; a field that
                        // the core class does not have is logged and skipped.
                        if (!Modifier.isFinal(field.getModifiers())) {
                            try {
                                CoreWrapper.getPKDCertificateClass().getField(field.getName()).set(certificate, field.get(c));
                            } catch (IllegalAccessException e) {
                                RegulaLog.d(e);
                            } catch (NoSuchFieldException e) {
                                RegulaLog.d(e);
                            }
                        }
                    }
                }
                Array.set(pkdCertificatesArray, i, certificate);
            }
            ReferenceManager.executeCallback(instance,
                    ReferenceManager.getExecutionCallbackMethod(instance, "AddPKDCertificates", pkdCertificatesArray.getClass()),
                    new Object[]{pkdCertificatesArray});
        }
    }

    /**
     * Starts a new recognition session
     * Clears previous results.
     */
    @Override
    public void startNewSession() {
        if (isReady()) {
            // The new ID and the cleared results are changed together under sessionLock, so a
            // reader holding the lock never sees a new session with old results.
            synchronized (sessionLock) {
                sessionId = UUID.randomUUID();

                // The results object is cleared in place rather than replaced, so code holding the
                // old reference sees it empty.
                if (latestResults != null) {
                    latestResults.clear();
                } else {
                    latestResults = new DocumentReaderResults();
                }
                if (DeviceUtils.isVideoCaptureSessionEnabled()) {
                    latestResults.videoCaptureSessionId = sessionId.toString();
                }
                RegulaLog.d("Start new session, results cleared");
            }
            DocumentProcessor coreExecutor = this.coreExecutor;
            ProcessParam param = processParams();
            // While processing is running, only the local session state is reset and the core is
            // not told about it.
            if (coreExecutor.running) {
                RegulaLog.d("Already in process");
            } else {
                JSONObject object = new JSONObject();
                JsonUtil.safePutKeyValue(object, "processParam", param.getCoreJson());
                String response = coreExecutor.callCore(12105, null, object.toString());
                if (response != null && !response.isEmpty()) {
                    try {
                        // The core may return the folder it logs the session to; that folder is
                        // stored on the current ProcessParam.
                        param.sessionLogFolder = new JSONObject(response).optString("sessionLogFolder");
                    } catch (Exception e) {
                        RegulaLog.d(e);
                    }
                }
            }
        } else {
            RegulaLog.d("Start new session failed: DocumentReader not init");
        }
    }

    /**
     * Starts a new page in recognition session.
     */
    public void startNewPage() {
        // Unlike startNewSession, this sends the command without checking isProcessing first.
        if (isReady()) {
            DocumentProcessor coreExecutor = this.coreExecutor;
            ProcessParam param = processParams();
            JSONObject object = new JSONObject();
            JsonUtil.safePutKeyValue(object, "processParam", param.getCoreJson());
            coreExecutor.callCore(12106, null, object.toString());
        } else {
            RegulaLog.d("Start new page failed: DocumentReader not init");
        }
    }

    /**
     * Reads RFID chip data from IUniversalNfcTag.
     *
     * @param tag        instance of the IUniversalNfcTag interface from detected tag object
     * @param completion completion for the RFID reading
     */
    public void readRFID(@NonNull IUniversalNfcTag tag, @NonNull IDocumentReaderCompletion completion) {
        readRFID(tag, completion, null);
    }

    /**
     * Reads RFID chip data from IsoDep.
     *
     * @param isoDep     instance of the IsoDep class from detected tag object
     * @param completion completion for the RFID reading
     */
    public void readRFID(@NonNull IsoDep isoDep, @NonNull IDocumentReaderCompletion completion) {
        IUniversalNfcTag tag = new IsoDepTag(isoDep);
        readRFID(tag, completion, null);
    }

    /**
     * Reads RFID chip data from IUniversalNfcTag.
     *
     * @param tag           instance of the IUniversalNfcTag interface from detected tag object
     * @param completion    completion for the RFID reading
     * @param readerRequest instance of the IRfidReaderRequest interface
     */
    public void readRFID(@NonNull IUniversalNfcTag tag, @NonNull IDocumentReaderCompletion completion, @Nullable IRfidReaderRequest readerRequest) {
        if (!DocumentReaderValidator.performProcessingRfidInputCheck(completion, tag)) {
            return;
        }

        // The transceiver is updated on every call, even when a read is already in progress, so a
        // running task can pick up the new tag and the new completion.
        rfidTransceiver.completion = completion;
        rfidTransceiver.rfidReaderRequest = readerRequest;
        rfidTransceiver.nfcTag = tag;
        // Only one read task at a time: a new one starts only when there is none yet or the last
        // one has FINISHED.
        if (rfidReadTask == null || rfidReadTask.getStatus() == AsyncTask.Status.FINISHED) {
            // The interrupt flag is reset before the task starts, so a stop from an earlier read
            // cannot end this one.
            NfcState.readInterrupted = false;
            rfidReadTask = new RfidReadTask(tag, completion).execute();
        }
    }

    /**
     * Reads RFID chip data from IsoDep.
     *
     * @param isoDep      instance of the IsoDep class from detected tag object
     * @param completion  completion for the RFID reading
     * @param rfidRequest instance of the IRfidReaderRequest interface
     */
    public void readRFID(@NonNull IsoDep isoDep, @NonNull IDocumentReaderCompletion completion, @Nullable IRfidReaderRequest rfidRequest) {
        IUniversalNfcTag tag = new IsoDepTag(isoDep);
        readRFID(tag, completion, rfidRequest);
    }

    /**
     * Shows default static UI for scanner
     *
     * @param context    context of the application
     * @param completion completion for scanner
     */
    public void showScanner(@NonNull Context context, @NonNull IDocumentReaderCompletion completion) {
        // A cameraID of -1 is passed when the caller does not choose a camera.
        showScanner(context, -1, completion);
    }

    /**
     * Shows default static UI for scanner
     *
     * @param context    context of the application
     * @param cameraID   ID of camera
     * @param completion completion object
     */
    public void showScanner(@NonNull Context context, int cameraID, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isShowing, DeviceUtils.isServiceProcessing())) {
            return;
        }
        try {
            registerCompletion(completion);
            // In manual multipage mode the caller starts sessions, so earlier pages are kept here.
            if (!Instance().functionality().isManualMultipageMode()) {
                startNewSession();
            }
              Intent intent = new Intent(context, CameraPermissionsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cameraID", cameraID);
            intent.putExtra("camActivityType", CaptureActivity3.class);
            context.startActivity(intent);
            // isShowing is set only after the activity starts successfully; on failure resetState
            // clears the state and the completion gets action 3.
            this.isShowing = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(e));
            resetState();
        }
    }

    /**
     * Stops scanner and closes activity with static UI
     *
     * @param context context of the application
     */
    public void stopScanner(@NonNull Context context) {
        finishActivity(context);
    }

    /**
     * Shows default static UI for RFID reader
     *
     * @param context    context of the application
     * @param completion completion for RFID reader
     */
    public void startRFIDReader(@NonNull Context context, @NonNull IDocumentReaderCompletion completion) {
        startRFIDReader(context, completion, null);
    }

    /**
     * Shows default static UI for RFID reader
     *
     * @param context     context of the application
     * @param completion  completion for RFID reader
     * @param rfidRequest instance of the IRfidReaderRequest interface
     */
    public void startRFIDReader(@NonNull Context context, @NonNull IDocumentReaderCompletion completion, @Nullable IRfidReaderRequest rfidRequest) {
        startRFIDReader(context, completion, rfidRequest, null);
    }

    /**
     * Shows default static UI for RFID reader
     *
     * @param context    context of the application
     * @param completion completion for RFID reader
     * @param rfidRequest instance of the IRfidReaderRequest interface
     * @param rfidNotificationCompletion instance of the IRfidNotificationCompletion interface
     */
    public void startRFIDReader(@NonNull Context context, @NonNull IDocumentReaderCompletion completion, @Nullable IRfidReaderRequest rfidRequest, @Nullable IRfidNotificationCompletion rfidNotificationCompletion) {
        if (!DocumentReaderValidator.performRfidActivityStartInputCheck(context, completion, isReading)) {
            return;
        }
        try {
            registerCompletion(completion);
            rfidTransceiver.rfidReaderRequest = rfidRequest;
            rfidTransceiver.completion = completion;
            registerRfidNotificationCompletion(rfidNotificationCompletion);
            Intent intent = new Intent(context, RfidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (functionality().getStartDocReaderForResult()) {
                // When results are wanted back in the caller, the task is cleared so RfidActivity
                // starts at the root of a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            this.isReading = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(e));
            resetState();
        }
    }

    /**
     * Stops RFID reader and closes activity with static UI
     *
     * @param context context of the application
     */
    public void stopRFIDReader(@NonNull Context context) {
        finishActivity(context);
    }

    /**
     * Shutdowns SDK modules and resets the reader state
     */
    public void deinitializeReader() {
        // The core shuts down first, then the files and state are removed. The configuration
        // objects are kept; resetConfiguration clears those.
        coreExecutor.callCore(12107, null, null);
        String processingVideoPath = this.processingVideoPath;
        if (processingVideoPath != null) {
            FileUtil.deleteDirectory(processingVideoPath);
        }
        // New verification and license objects make isReady() false until the reader is
        // initialised again.
        verificationState = new VerificationState();
        license = new License();

        CoreScenarioUtil.clearScenarios();
    }

    /**
     * Removes the database files
     *
     * @param context context of the application
     * @return true if the database was removed
     */
    public boolean removeDatabase(@NonNull Context context) {
        if (context == null) {
            return false;
        }
        // The path is set up from the context first, because the reader may not have been
        // initialised and internalRegulaPath could still be empty.
        initApplicationPath(context);
        try {
            return deleteDatabaseFiles(internalRegulaPath);
        } catch (Exception e) {
            RegulaLog.e(e);
            return false;
        }
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParam parameters
     *
     * @param image      Bitmap input image
     * @param completion document reader completion
     */

    public void recognizeImage(@NonNull Bitmap image, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), image)) {
            return;
        }
        // The image is described by its own width and height; the third argument is a fixed value.
        ImageInputParam imageInputParam = new ImageInputParam(image.getWidth(), image.getHeight(), 254);
        recognizeImage(image, imageInputParam, completion);
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParam parameters
     *
     * @param data       byte array input image
     * @param completion document reader completion
     */
    public void recognizeImage(@NonNull byte[] data, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), new Object[]{data})
        || !performRecognizeImageInputCheck(completion)) {
            return;
        }

        // In service mode the raw bytes go to the service and the local core is never called.
        if (DeviceUtils.isServiceProcessing()) {
            sendRecognizeRequestToService(data, completion);
            return;
        }
        coreExecutor.recognizeBinary(data, completion);
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParam parameters
     */
    public void recognizeImage(@NonNull Context context, @NonNull byte[] data, @NonNull final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), new Object[]{data})) {
            return;
        }

        // This path wraps the caller's completion in ManualCropCompletion, and unlike the overload
        // without a context it does not run performRecognizeImageInputCheck.
        IDocumentReaderCompletion manualCropCompletion = new ManualCropCompletion(this, context, completion);
        if (DeviceUtils.isServiceProcessing()) {
            sendRecognizeRequestToService(data, manualCropCompletion);
            return;
        }
        coreExecutor.recognizeBinary(data, manualCropCompletion);
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParam parameters
     *
     * @param context    context of the application
     * @param image      Bitmap input image
     * @param completion document reader completion
     */
    public void recognizeImage(@NonNull Context context, Bitmap image, IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), image)) {
            return;
        }
        recognizeImage(image, new ManualCropCompletion(this, context, completion));
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParams parameters
     *
     * @param images     array of image input
     * @param completion document reader completion
     */

    public void recognizeImages(@NonNull ImageInputData[] images, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), images)
            || !performRecognizeImageInputCheck(completion)) {
            return;
        }

        if (DeviceUtils.isServiceProcessing()) {
            sendRecognizeRequestToService(images, completion);
            return;
        }
        coreExecutor.recognizeImageInputs(images, completion);
    }

    /**
     * Performing character recognition on the passed image with default ImageInputParam parameters
     *
     * @param images     array of image input
     * @param completion document reader completion
     */
    public void recognizeImages(@NonNull Bitmap[] images, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isServiceProcessing(), images)
            || !performRecognizeImageInputCheck(completion)) {
            return;
        }

        if (DeviceUtils.isServiceProcessing()) {
            sendRecognizeRequestToService(images, null, completion);
            return;
        }
        ImageInputData[] imageInputDataArray = new ImageInputData[images.length];
        for (int i = 0; i < images.length; i++) {
            // Each bitmap gets the same fixed first value and takes its array index as its page
            // index, so input order sets the page numbers: 0, 1, 2 and so on.
            imageInputDataArray[i] = new ImageInputData(images[i], 6, i);
        }

        coreExecutor.recognizeImageInputs(imageInputDataArray, completion);
    }

    /**
     * Set VideoEncoderCompletion
     * Callback when video encoded
     */
    public void setVideoEncoderCompletion(IVideoEncoderCompletion completion) {
        // Only a weak reference is kept, so the caller must hold the completion itself or it can
        // be garbage collected before the video is encoded.
        videoEncoderCompletion = new WeakReference<>(completion);
    }

    /**
     * Get current customization params
     *
     * @return ParamsCustomization
     */
    public @NonNull
    ParamsCustomization customization() {
        return customizationParams;
    }


    /**
     * Get current functionality params
     *
     * @return Functionality
     */
    public @NonNull Functionality functionality() {
        return functionalityParams;
    }


    /**
     * Get current license object
     *
     * @return License
     */
    public @NonNull
    License license() {
        return this.license;
    }

    /**
     * Get current recognition process params
     *
     * @return ProcessParam
     */
    public @NonNull
    ProcessParam processParams() {
        return processParam;
    }

    public @NonNull RfidScenario rfidScenario() {
        return rfidScenarioConfig;
    }

    /**
     * Reset current configuration
     */
    public void resetConfiguration() {
        // New objects replace the old ones, so references taken earlier from the getters stop
        // having any effect.
        customizationParams = new ParamsCustomization();
        processParam = new ProcessParam();
        functionalityParams = new Functionality();
        rfidScenarioConfig = new RfidScenario();
    }

    /**
     * Return sessionId
     *
     * @return String sessionId
     */
    @Nullable
    public String getVideoCaptureSessionId() {
        return sessionId != null ? sessionId.toString() : null;
    }

    /**
     * Checks if there are available scenarios based on the current license config.
     * And if device has BT module
     *
     * @return true if RFID is available or at least one available scenario uses UV illumination.
     */
    public boolean isAuthenticatorAvailableForUse() {
        // Both scenarios and the BT device API are needed; after that, RFID or any scenario that
        // uses a UV torch is enough.
        if (CoreScenarioUtil.isScenariosExist() && functionality().isBTDeviceApiPresent()) {
            if (isRFIDAvailableForUse()) {
                return true;
            } else {
                return CoreScenarioUtil.hasAnyScenarioWithUvTorch();
            }
        } else {
            return false;
        }
    }

    /**
     * Checks if there are RFID group in last recognized document and if NFC adapter is enabled, support NFC
     *
     * @return true if RFID detected and NFC adapter is enabled, false otherwise.
     */
    public boolean isRFIDAvailableForUse() {
        // A BT device API counts as a replacement for an enabled NFC adapter.
        return verificationState.isDocumentValid && license.isRfidAvailable() && (NfcState.isAdapterEnabled
                || Instance().functionality().isBTDeviceApiPresent());
    }

    /**
     * Enable Core SDK logs
     *
     * @param isEnableLog bool value
     */
    public void setEnableCoreLogs(Boolean isEnableLog) {
        // A null value turns logging off in both the core and RegulaLog.
        if (isEnableLog == null) {
            if (CoreWrapper.instance != null) {
                CoreWrapper.instance.setLogsEnabled(false);
            }
            RegulaLog.isEnableLog = false;
        } else {
            if (CoreWrapper.instance != null) {
                CoreWrapper.instance.setLogsEnabled(isEnableLog);
            }
            RegulaLog.isEnableLog = isEnableLog;
        }
    }

    /**
     * Set TccParams object to recognition process
     *
     * @param tccParams TCC server parameters to get TCC key
     * @param setTccParamsCompletion completion for tcc server request
     */
    public void setTccParams(@NonNull TccParams tccParams, @NonNull ITccParamsCompletion setTccParamsCompletion) {
        // Here a null tccParams is reported through the completion before the completion itself is
        // null-checked, so a null completion at the same time throws an exception.
        if (tccParams == null) {
            setTccParamsCompletion.onSetTccParamsCompleted(false, new DocumentReaderException("Input params cannot be null"));
            return;
        }
        if (setTccParamsCompletion == null) {
            RegulaLog.d("===ITccParamsCompletion is null===");
            return;
        }

        DocumentProcessor coreExecutor = this.coreExecutor;
        if (coreExecutor.running) {
            setTccParamsCompletion.onSetTccParamsCompleted(false, new DocumentReaderException("Already in process"));
            return;
        }
        JSONObject object = new JSONObject();
        JsonUtil.safePutKeyValue(object, "tccParams", tccParams.toJson());
        JsonCallTask command = new JsonCallTask(coreExecutor, object);
        RegulaLog.d("Processing started");
        // The request runs on the executor's thread, so the completion is called asynchronously.
        coreExecutor.backgroundExecutor.execute(new TccParamsParsingTask(coreExecutor, command, setTccParamsCompletion));
    }
}
