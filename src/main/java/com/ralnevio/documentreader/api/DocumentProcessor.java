/*
 * Sends work to the native core through CoreWrapper and parses the results off the main thread.
 * Each recognize method checks the shared running flag, wraps its input in a ResultSupplier and
 * passes it to runProcessing. runProcessing queues a ResultParsingTask on the background executor;
 * that task calls the supplier, parses the string and posts the outcome to the main executor.
 * running is true only while a core call is in progress, so a request made during a call is
 * dropped. initialize sends command 12109 and reports through the completion that the callback
 * carries.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParams;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.ImageInputData;

import org.json.JSONException;
import org.json.JSONObject;

public final class DocumentProcessor extends TaskExecutors {
    /**
     * Produces the core's raw result string; ResultParsingTask calls it on the background thread,
     * so the core call it wraps runs there too.
     */
    public interface ResultSupplier {
        String getResultString();
    }

    public void runProcessing(@NonNull IDocumentReaderCompletion completion, @NonNull ResultSupplier resultSupplier) {
        RegulaLog.d("Processing started");

        backgroundExecutor.execute(new ResultParsingTask(this, resultSupplier, completion));
    }

    /**
     * Builds a JSON object under the key initParam and calls the core on the caller's own thread.
     * A null or empty reply counts as failure and is reported as a DocumentReaderException with
     * code 1. Otherwise a true downloadDbJson in the reply starts the reader's auto-update, and a
     * false or missing value completes preparation at once. The callback must be a
     * PrepareInitCallback, or the cast throws ClassCastException.
     */
    public void initialize(InitParam initParam, ProcessListener callback) throws JSONException {
        JSONObject params = new JSONObject();
        JsonUtil.safePutKeyValue(params, "initParam", initParam.toJson());

        String initResult = callCore(12109, null, params.toString());

        boolean success;
        boolean autoUpdateRequired = false;

        if (initResult == null || initResult.isEmpty()) {
            success = false;
        } else {
            success = true;
            // A non-empty reply that is not valid JSON throws JSONException out of this method
            // before any completion is called.
            JSONObject result = new JSONObject(initResult);
            autoUpdateRequired = result.optBoolean("downloadDbJson");
        }

        PrepareInitCallback resultCallback = (PrepareInitCallback) callback;

        if (success) {
            if (autoUpdateRequired) {
                resultCallback.documentReader.runAutoUpdate(resultCallback.context, resultCallback.configString, resultCallback.completion);
            } else {
                resultCallback.completion.onPrepareCompleted(true, null);
            }
        } else {
            resultCallback.completion.onPrepareCompleted(false, new DocumentReaderException(1, "Processed core data cannot be null"));
        }
    }

    /**
     * Sends the command, the byte array and the params string to the core, with null as the first
     * argument. Any exception is logged and the method returns null, which is then passed on to
     * the parser; running is cleared in either case.
     */
    public String callCore(int processCommand, byte[] callback, String inputParams) {
        RegulaLog.d("Process: Passing to CORE");

        running = true;
        long now = System.currentTimeMillis();
        RegulaLog.d("InputParams: " + inputParams);

        String result = null;
        try {
            result = CoreWrapper.instance.processImageBytes(null, processCommand, callback, inputParams);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms", (System.currentTimeMillis() - now)));
        running = false;

        return result;
    }

    /**
     * Builds the core params from the image input plus the reader's current process params and
     * functionality, then delegates to callCore, which sets and clears running.
     */
    public String processImageBytes(byte[] buffer, ImageInputParam imageInput, int processCommand) {
        RegulaLog.d("Process: Passing to CORE");

        long dateStart = System.currentTimeMillis();

        String callback = null;
        String inputParams = CoreProcessParams.getCoreProcessParams(imageInput,
                DocumentReader.Instance().processParams(), DocumentReader.Instance().functionality(), null);
        RegulaLog.d("InputParams: " + inputParams);
        callback = callCore(processCommand, buffer, inputParams);
        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms", (System.currentTimeMillis() - dateStart)));

        return callback;
    }

    /**
     * Works like processImageBytes but sends an array of CoreImageData through processImages; it
     * sets and clears running itself and returns null if the core throws.
     */
    public String processCoreImages(CoreImageData[] coreImages, ImageInputParam imageInput, int processCommand) {
        RegulaLog.d("Process: Passing to CORE");
        running = true;

        long dateStart = System.currentTimeMillis();
        String callback = null;
        String inputParams = CoreProcessParams.getCoreProcessParams(imageInput,
                DocumentReader.Instance().processParams(), DocumentReader.Instance().functionality(), null);
        RegulaLog.d("InputParams: " + inputParams);

        try {
            callback = CoreWrapper.instance.processImages(processCommand, coreImages, inputParams);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms", (System.currentTimeMillis() - dateStart)));
        running = false;

        return callback;
    }

    /**
     * Returns without a word while a core call is running, so the completion is never called for a
     * dropped request.
     */
    public void recognizeBinary(@NonNull final byte[] bytes, @NonNull final IDocumentReaderCompletion completion) {
        if (running) {
            RegulaLog.d("Already in process");
            return;
        }

        RegulaLog.d("Recognize binary data");

        runProcessing(completion, new CoreBase64ProcessTask(this, bytes));
    }

    /**
     * Unlike the other entry points, reports whether the request was queued: false while a core
     * call is running, true otherwise.
     */
    public boolean recognizeBitmap(final int image, @NonNull final Bitmap bitmap, @NonNull final ImageInputParam imageInput, @NonNull final IDocumentReaderCompletion completion) {
        if (running) {
            RegulaLog.d("Already in process");
            return false;
        }

        RegulaLog.d("Recognize bitmap: command=" + image);

        runProcessing(completion, new BitmapImageProcessor(this, bitmap, completion, imageInput, image));

        return true;
    }

    public void recognizeCoreImages(final int command, @NonNull final CoreImageData[] coreInputImage, @NonNull final ImageInputParam imageInput, @NonNull final IDocumentReaderCompletion completion) {
        if (running) {
            RegulaLog.d("Already in process");
            return;
        }
        RegulaLog.d("Recognize core image data: command" + command + " core image size:" + coreInputImage.length);

        runProcessing(completion, new ResultSupplier() {
            @Override
            public String getResultString() {
                return processCoreImages(coreInputImage, imageInput, command);
            }
        });
    }

    public void recognizeImageInputs(@NonNull final ImageInputData[] images, @NonNull final IDocumentReaderCompletion completion) {
        if (running) {
            RegulaLog.d("Already in process");
            return;
        }
        RegulaLog.d("Recognize ImageInputData: " + images.length);

        runProcessing(completion, new ImagesToCoreTask(this, images, completion));
    }

    public interface ProcessListener {
    }
}
