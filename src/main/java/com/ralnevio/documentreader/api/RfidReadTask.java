/*
 * Reads an RFID chip through the given NFC tag as a background task. It connects the tag and sends
 * optional reprocessing settings to the native core. It then calls the core's ReadRFID method with
 * processing and scenario JSON and parses the returned string into a result map. Errors reach the
 * completion through progress updates, and the final map goes to the base class's handleResult.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.rfid.ReprocParams;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

import org.json.JSONObject;

public final class RfidReadTask extends BaseResultTask {

    public IUniversalNfcTag nfcTag;
    public IDocumentReaderCompletion completion;

    public RfidReadTask(IUniversalNfcTag nfcTag, IDocumentReaderCompletion completion) {
        this.nfcTag = nfcTag;
        this.completion = completion;
    }

    /**
     * Clears the shared reader's transceiver fields, not this task's own; it is called both on
     * cancel and after a normal finish.
     */
    public final void clearReferences() {
        DocumentReader.Instance().rfidTransceiver.completion = null;
        DocumentReader.Instance().rfidTransceiver.nfcTag = null;
        DocumentReader.Instance().rfidTransceiver.rfidReaderRequest = null;
    }

    @Override
    public final Map<String, Object> doInBackground(Object... params) {
        nfcTag.connect();
        // Raises a lower timeout to 15000 and leaves a higher one alone, e.g. 5000 becomes 15000
        // while 20000 stays.
        if(nfcTag.getTransceiveTimeout() < 15000) {
            nfcTag.setTransceiveTimeout(15000);
        }
        ReprocParams reprocParams = DocumentReader.Instance().rfidScenario().getReprocessParams();

        // The same core call is made either way: without reprocess params the config argument is
        // null, otherwise it is {"reprocParams":{"serviceUrl":...,"failIfNoService":...}}.
        if (reprocParams == null) {
            CoreWrapper.instance.processImageBytes(null, 12523, null, null);
        } else {
            JSONObject config = new JSONObject();
            JSONObject params2 = new JSONObject();
            JsonUtil.safePutKeyValue(params2, "serviceUrl", reprocParams.getServiceUrl());
            JsonUtil.safePutObjectValue(params2, "failIfNoService", reprocParams.getFailIfNoService());
            JsonUtil.safePutObjectValue(config, "reprocParams", params2);
            String jsonString = config.toString();
            RegulaLog.d("Reprocessing params: " + jsonString);
            RegulaLog.d("Result of set up reprocessing params: " + CoreWrapper.instance.processImageBytes(null, 12523, null, jsonString));
        }

        JSONObject jsonParams = new JSONObject();
        JsonUtil.safePutKeyValue(jsonParams, "processParam", DocumentReader.Instance().processParams().getRfidCoreJson());
        // The scenario options are built from whatever latestResults the shared reader holds when
        // the task runs.
        JsonUtil.safePutKeyValue(jsonParams, "RFIDTEST_OPTIONS", DocumentReader.Instance().rfidScenario().toCoreJson(DocumentReader.Instance().latestResults));
        try {
            // The native core is invoked reflectively through its "ReadRFID" method
            Object nativeCore = CoreWrapper.instance.getNativeWrapperInstance();
            return DocReaderResultsJsonParser.parseCoreResults((String) ReferenceManager.executeCallback(nativeCore,
                    ReferenceManager.getExecutionCallbackMethod(nativeCore, "ReadRFID", String.class), jsonParams.toString()));
        } catch (Exception e) {
            RegulaLog.d(e);
            // The completion gets action 3 with null results on the main thread. The exception
            // reaches it only if it is a DocumentReaderException, and null then goes on to
            // onPostExecute.
            publishProgress(3, null, e);
        }

        return null;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        clearReferences();
    }

    @Override
    public final void onPostExecute(Map<String, Object> results) {
        super.handleResult((Map) results);
        nfcTag = null;
        completion = null;
        clearReferences();
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        completion.onCompleted((int) values[0], (DocumentReaderResults) values[1],
                values[2] instanceof DocumentReaderException ? (DocumentReaderException) values[2] : null);
    }
}
