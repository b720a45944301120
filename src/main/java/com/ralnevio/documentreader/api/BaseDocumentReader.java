/*
 * Shared base for the document reader. It sets up storage paths and migrates old database files,
 * and it starts asynchronous setup of the native core and database. It routes recognition either
 * to the local DocumentProcessor or, in online mode, to a network service, and delivers results to
 * client completions. initializeDocumentReader validates its inputs, then prepareInitialization
 * and checkNativeWrapper each hand work to a task on a fresh single-thread executor. The
 * registered completion, the RFID callbacks and the isShowing and isReading flags are per-session
 * state that resetState clears, and CANCEL or TIMEOUT notifications and activity finishing reset
 * that state automatically.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IRfidNotificationCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import device.DeviceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;

public abstract class BaseDocumentReader implements SessionManager {
    /**
     * The single processor for local recognition; its running flag decides whether new image or
     * frame work is accepted.
     */
    public final DocumentProcessor coreExecutor = new DocumentProcessor();
    public String externalRegulaPath;
    public String internalRegulaPath;
    public License license;
    public VerificationState verificationState;
    public String processingVideoPath;
    /**
     * The short notifyClient overloads pass these results on by default, and startManualCrop
     * refuses to start while this is null.
     */
    public DocumentReaderResults latestResults = null;
    /**
     * The completion registered for the current session; resetState clears it.
     */
    public IDocumentReaderCompletion completion = null;
    public UniversalDataTransceiver rfidTransceiver = null;
    public IRfidNotificationCompletion rfidNotificationCompletion = null;
    public UUID sessionId = null;
    /**
     * isShowing is passed to the activity-start check in startManualCrop, and resetState sets both
     * flags back to false.
     */
    public boolean isShowing = false;
    public boolean isReading = false;
    public AsyncTask<Void, Object, Void> recognitionTask = null;
    /**
     * A weak reference, so holding the encoder completion here does not keep it from being garbage
     * collected.
     */
    public WeakReference<IVideoEncoderCompletion> videoEncoderCompletion = null;

    /**
     * Each path is set only while it is still null, so later calls keep the first values. If
     * getExternalFilesDir returns null, the external path becomes a bare relative name.
     */
    public void initApplicationPath(Context context) {
        if (this.externalRegulaPath == null) {
            this.externalRegulaPath = new File(context.getExternalFilesDir(null), "Regula").getPath();
        }
        if (this.internalRegulaPath == null) {
            this.internalRegulaPath = new File(context.getFilesDir(), "Regula").getPath();
        }
        if (this.processingVideoPath == null) {
            this.processingVideoPath = new File(context.getFilesDir(), "ProcessingVideo").getPath();
        }
    }

    /**
     * Needs initApplicationPath first, since it builds its paths from those fields. An old
     * external db.dat is moved only when no internal copy exists, so an existing internal database
     * wins; resource.dat and any db directory are removed on every call.
     */
    public void performMigration(Context context) {
        File oldDbFile = new File(this.externalRegulaPath + "/db.dat");
        File newDbFile = new File(this.internalRegulaPath + "/db.dat");
        if (oldDbFile.exists() && !newDbFile.exists()) {
            Common.moveFile(this.externalRegulaPath, "db.dat", this.internalRegulaPath);
        }
        Common.deleteFile(this.internalRegulaPath + "/resource.dat");
        String dbDirPath = this.internalRegulaPath + "/db";
        File dbDir = new File(dbDirPath);
        if (dbDir.isDirectory() && dbDir.exists()) {
            Common.deleteDirectory(dbDirPath);
        }
    }

    /**
     * A null completion ends the call with only a log line, since no one can be told. An
     * already-ready reader reports isReady() together with error code 1, and a null context or
     * config reports code 2.
     */
    public void initializeDocumentReader(@NonNull final Context context, @NonNull final BaseDocReaderConfig config, @NonNull final IDocumentReaderInitCompletion completion) {
        if (completion == null) {
            RegulaLog.d("===IDocumentReaderInitCompletion is null===");
            return;
        }
        if (isReady()) {
            RegulaLog.d("===Document Reader initialized already===");
            completion.onInitCompleted(isReady(), new DocumentReaderException(1, "Document Reader initialized already"));
            return;
        }
        RegulaLog.d("===Document Reader init started===");
        if (context == null) {
            RegulaLog.d("Context passed is null, exiting");
            completion.onInitCompleted(isReady(), new DocumentReaderException(2, "Context passed is null"));
        } else if (config == null) {
            RegulaLog.d("Config passed is null, exiting");
            completion.onInitCompleted(isReady(), new DocumentReaderException(2, "Config passed is null"));
        } else {
            // Initialization continues off this thread, and the completion travels inside the
            // NativeWrapperInitTask.
            prepareInitialization(context, new NativeWrapperInitTask(this, context, config, completion));
        }
    }

    public void prepareInitialization(Context context, Runnable systemDataLoader) {
        // A fresh single-thread executor is made for each call, so the caller never waits for
        // AppDataSetupTask.
        Executors.newSingleThreadExecutor().execute(new AppDataSetupTask(this, context, systemDataLoader));
    }

    /**
     * Reports failure for a null context, and reports success at once when CoreWrapper.instance
     * already exists, which skips database setup. Otherwise paths and core logging are set through
     * DocumentReader.Instance(), not necessarily this object, and any exception there is reported
     * as failure before DatabaseInitTask is queued with the completion.
     */
    public void checkNativeWrapper(Context context, byte[] systemData, NativeWrapperCompletion completion) {
        if (context == null) {
            completion.onInitCompleted(false, new DocumentReaderException("Context cannot be null"));
            return;
        }
        Context appContext = context.getApplicationContext();
        if (CoreWrapper.instance != null) {
            completion.onInitCompleted(true, null);
            return;
        }
        try {
            DocumentReader.Instance().initApplicationPath(context);
            if (CoreWrapper.instance == null) {
                CoreWrapper.instance = new CoreWrapper();
            }
            DocumentReader.Instance().setEnableCoreLogs(DocumentReader.Instance().processParams().isLogEnable());
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onInitCompleted(false, new DocumentReaderException(e));
            return;
        }
        Executors.newSingleThreadExecutor().execute(new DatabaseInitTask(this, context, systemData, appContext, completion));
    }

    /**
     * Returns false when the input check fails; otherwise it returns what recognizeBitmap reports.
     */
    public boolean recognizeImageFrame(@NonNull Bitmap frame, @NonNull ImageInputParam params, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame, params)) {
            return false;
        }
        return this.coreExecutor.recognizeBitmap(12101, frame, params, completion);
    }

    public void recognizeVideoFrame(@NonNull byte[] frame, @NonNull ImageInputParam params, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame, params)) {
            return;
        }
        DocumentProcessor coreExecutor = this.coreExecutor;
        // A frame that arrives while processing is running is dropped with only a log line, and
        // the completion is not called for it.
        if (coreExecutor.running) {
            RegulaLog.d("Already in process");
        } else {
            RegulaLog.d("Recognize frame");
            coreExecutor.runProcessing(completion, new CoreFrameTask(coreExecutor, frame, params));
        }
    }

    public void recognizeImageFrame(@NonNull CoreImageData[] frame, @NonNull ImageInputParam params, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame, params)) {
            return;
        }
        this.coreExecutor.recognizeCoreImages(12104, frame, params, completion);
    }

    public void recognizeVideoFrame(@NonNull CoreImageData[] frame, @NonNull ImageInputParam params, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame, params)) {
            return;
        }
        this.coreExecutor.recognizeCoreImages(12101, frame, params, completion);
    }

    public void recognizeImage(@NonNull Bitmap image, @NonNull ImageInputParam params, @NonNull IDocumentReaderCompletion completion) {
        // Short-circuit order matters: startNewSession, inside performRecognizeImageInputCheck,
        // runs only after the validator passes and only when the processor is idle.
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, DeviceUtils.isOnlineMode(), image, params) || !performRecognizeImageInputCheck(completion)) {
            return;
        }
        // Online mode sends the image to the network service instead of the local processor.
        if (DeviceUtils.isOnlineMode()) {
            sendRecognizeRequestToService(new Bitmap[]{image}, params, completion);
        } else {
            this.coreExecutor.recognizeBitmap(12104, image, params, completion);
        }
    }

    public boolean performRecognizeImageInputCheck(IDocumentReaderCompletion completion) {
        if (this.coreExecutor.running) {
            // When the processor is busy, the caller's completion gets ERROR and no new session
            // starts.
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException("Recognition already in process"));
            return false;
        }
        startNewSession();
        return true;
    }

    public void notifyClient(int action, DocumentReaderException error) {
        notifyClient(action, this.latestResults, error);
    }

    public void notifyClient(IDocumentReaderCompletion completion, int action, DocumentReaderException error) {
        notifyClient(completion, action, this.latestResults, error);
    }

    public void notifyClientAndFinishActivity(Activity activity, int action, DocumentReaderException error) {
        notifyClientAndFinishActivity(activity, action, this.latestResults, error);
    }

    public void notifyClient(int action, DocumentReaderResults state, DocumentReaderException error) {
        notifyClient(this.completion, action, state, error);
    }

    /**
     * Every notifyClient and notifyClientAndFinishActivity overload ends here. CANCEL and TIMEOUT
     * reset state first, but the completion is already a parameter, so it is still called even
     * though resetState clears the registered field. For example, notifyClient(CANCEL, err) reads
     * this.completion and latestResults, then resets, then calls that completion.
     */
    public void notifyClient(IDocumentReaderCompletion completion, int action, DocumentReaderResults state, DocumentReaderException error) {
        if (action == DocReaderAction.CANCEL || action == DocReaderAction.TIMEOUT) {
            resetState();
        }
        if (completion != null) {
            completion.onCompleted(action, state, error);
        }
    }

    public void notifyClientAndFinishActivity(Activity activity, int action, DocumentReaderResults state, DocumentReaderException error) {
        // Copied before resetState, which nulls the field, so the registered completion is still
        // notified before the activity finishes.
        IDocumentReaderCompletion localCompletion = this.completion;
        resetState();
        notifyClient(localCompletion, action, state, error);
        activity.finish();
    }

    public void finishActivity(@NonNull Context context) {
        // setPackage limits the broadcast to this app's package, and state is reset right after
        // sending without waiting for any receiver.
        Intent broadcastIntent = new Intent("finishActivity");
        broadcastIntent.setPackage(context.getPackageName());
        context.sendBroadcast(broadcastIntent);
        resetState();
    }

    public final boolean deleteDatabaseFiles(String path) {
        // The && chain stops at the first delete that returns false, which leaves the later files
        // in place; the result is true only when all four deletes succeed.
        return Common.deleteFile(path + "/temp/db.dat") && Common.deleteFile(path + "/update/db.dat") && Common.deleteFile(path + "/db.dat") && Common.deleteFile(path + "/resource.dat");
    }

    /**
     * Each overload queues its task on a fresh executor, then at once reports
     * PROCESSING_ON_SERVICE with null results to the completion on the calling thread.
     */
    public void sendRecognizeRequestToService(final Bitmap[] images, final ImageInputParam params, @NonNull final IDocumentReaderCompletion completion) {
        NetworkService service = new NetworkService.Builder(DeviceUtils.getServiceUrl()).build();
        Executors.newSingleThreadExecutor().execute(new ImageProcessTask(this, images, params, completion, service));
        completion.onCompleted(DocReaderAction.PROCESSING_ON_SERVICE, null, null);
    }

    public void sendRecognizeRequestToService(final ImageInputData[] inputData, @NonNull final IDocumentReaderCompletion completion) {
        NetworkService service = new NetworkService.Builder(DeviceUtils.getServiceUrl()).build();
        Executors.newSingleThreadExecutor().execute(new ProcessRunnable(this, inputData, completion, service));
        completion.onCompleted(DocReaderAction.PROCESSING_ON_SERVICE, null, null);
    }

    public void sendRecognizeRequestToService(final byte[] imageData, @NonNull final IDocumentReaderCompletion completion) {
        NetworkService service = new NetworkService.Builder(DeviceUtils.getServiceUrl()).build();
        Executors.newSingleThreadExecutor().execute(new Base64ProcessTask(this, imageData, completion, service));
        completion.onCompleted(DocReaderAction.PROCESSING_ON_SERVICE, null, null);
    }

    public final void performServiceRequest(String requestDataStr, @NonNull IDocumentReaderCompletion completion, NetworkService service) {
        // The completion is wrapped in MainThreadCompletion before the service gets it.
        service.performRequest(requestDataStr, new MainThreadCompletion(completion));
    }

    public void sendRfidNotification(int type, @Nullable Bundle data) {
        // Read once into a local, so an unregister between the check and the call cannot cause a
        // NullPointerException.
        IRfidNotificationCompletion localRfidNotificationCompletion = this.rfidNotificationCompletion;
        if (localRfidNotificationCompletion == null) {
            return;
        }
        localRfidNotificationCompletion.onRfidNotification(type, data);
    }

    public void registerCompletion(IDocumentReaderCompletion completion) {
        this.completion = completion;
    }

    public void registerRfidNotificationCompletion(IRfidNotificationCompletion completion) {
        this.rfidNotificationCompletion = completion;
    }

    public void unregisterRfidNotificationCompletion() {
        this.rfidNotificationCompletion = null;
    }

    public void unregisterRfidReceivers() {
        // Only the transceiver's request, tag and completion references are cleared; the
        // transceiver object itself stays in the field.
        UniversalDataTransceiver localTransceiver = this.rfidTransceiver;
        if (localTransceiver != null) {
            localTransceiver.rfidReaderRequest = null;
            localTransceiver.nfcTag = null;
            localTransceiver.completion = null;
        }
        unregisterRfidNotificationCompletion();
    }

    /**
     * The checks run in order: activity-start validation, then the manual-crop process parameter,
     * then latestResults. The last two report ERROR with code 1.
     */
    public final void startManualCrop(@NonNull Context context, @NonNull IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, this.isShowing)) {
            return;
        }
        if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, "ManualCrop setting is not turn on in the processParams"));
            return;
        }
        if (this.latestResults == null) {
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(1, "Latest document reader results are empty"));
            return;
        }
        try {
            // The completion is registered before the activity starts; on failure, resetState
            // unregisters it again after the ERROR callback.
            registerCompletion(completion);
            Intent intent = new Intent(context, CropImageActivity.class);
            // NEW_TASK is required when the context is not an Activity, for example an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(DocReaderAction.ERROR, null, new DocumentReaderException(e));
            resetState();
        }
    }

    public final void startManualCrop(@NonNull Context context, @NonNull IDocumentReaderCompletion completion, int status, @Nullable DocumentReaderResults results) {
        // Below API level S the context must be a ComponentActivity that is at least RESUMED. If
        // it is not resumed, the completion gets the passed status and results with error code 202
        // instead. A context that is not a ComponentActivity throws inside the try and is treated
        // as resumed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // treated as resumed unless the lifecycle says otherwise
            boolean stateAtLeast = true;
            try {
                if (!((ComponentActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    stateAtLeast = false;
                }
            } catch (Exception e) {
            }
            boolean inResumed = stateAtLeast;
            if (!inResumed) {
                completion.onCompleted(status, results, new DocumentReaderException(202, "Processing error when app is in background"));
                return;
            }
        }
        startManualCrop(context, completion);
    }

    /**
     * Clears per-session state only; latestResults and sessionId are left as they are.
     */
    public final void resetState() {
        this.completion = null;
        unregisterRfidReceivers();
        this.isShowing = false;
        this.isReading = false;
    }

    /**
     * The init callback; the early-success path in checkNativeWrapper passes a null exception.
     */
    public interface NativeWrapperCompletion {
        void onInitCompleted(boolean success, @Nullable DocumentReaderException documentReaderException);
    }
}
