/*
 * Answers requests from the native core through send. Each call registers a CountDownLatch and a
 * placeholder response in RequestCache under a random UUID key, then dispatches on the command
 * number: an APDU exchange with the NFC tag, an HTTP task, a notification to the completion,
 * random bytes, certificate or signature requests to rfidReaderRequest, or image decoding through
 * an optional WLTDecoder class. Asynchronous callbacks look up their response by the same key,
 * fill it and count the latch down. send then waits on the latch if required, removes both cache
 * entries and returns the response.
 */
package com.ralnevio.documentreader.api;

import android.util.Base64;

import androidx.annotation.Keep;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.common.utils.ApplicationUtil;
import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IRfidPKDCertificateCompletion;
import com.ralnevio.documentreader.api.completions.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.IRfidTASignatureCompletion;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.params.rfid.authorization.PAResourcesIssuer;
import com.ralnevio.documentreader.api.params.rfid.authorization.TAChallenge;
import com.ralnevio.documentreader.api.results.DocumentReaderNotification;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import com.ralnevio.documentreader.api.nfc.NfcState;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UniversalDataTransceiver implements CoreWrapper.DataTransceiver {

    /**
     * All three collaborators are assigned from outside and may be null; send checks each one
     * before using it.
     */
    public IRfidReaderRequest rfidReaderRequest;
    public IUniversalNfcTag nfcTag;
    public IDocumentReaderCompletion completion;

    public UniversalDataTransceiver() {
    }

    @Keep
    @Override
    public RequestResponseData send(RequestResponseData data) {
        // The random key keeps the latch and response of this call apart from those of concurrent
        // calls, and the callbacks below capture it to find their own entry.
        String hash = UUID.randomUUID().toString();
        boolean waitForResponse;
        // Seconds to wait on the latch; this stays 10 unless command 300 starts an HTTP task,
        // which raises it to 60.
        int timeout = 10;
        // The count starts at 1, so a single countDown from a callback releases the waiting
        // thread.
        CountDownLatch latch = new CountDownLatch(1);

        // Synchronous commands never wait; network-related ones wait only with INTERNET permission
        switch (data.command) {
            case 100:
            case 101:
            case 400:
                waitForResponse = false;
                break;
            case 102:
            case 200:
            case 300:
                waitForResponse = PermissionUtil.isPermissionGranted(ApplicationUtil.getApplicationContext(), "android.permission.INTERNET");
                break;
            default:
                waitForResponse = true;
                break;
        }

        RequestCache.getInstance().latches.put(hash, latch);
        // The placeholder has command 1, so a case that does nothing still leaves a response to
        // return; cases that produce data set command to 0.
        RequestResponseData dataStub = new RequestResponseData();
        dataStub.command = 1;
        RequestCache.getInstance().responses.put(hash, dataStub);
        RegulaLog.d("Core code command: " + data.command + ", hash: " + hash);

        switch (data.command) {
            case 100: {
                // Getting APDU and sending it to TAG
                RequestCache.getInstance().getResponse(hash).command = 1;
                IUniversalNfcTag tag = this.nfcTag;
                if (tag != null) {
                    byte[] buffer = tag.sendApduCommand(data.buffer);
                    RequestResponseData responseObject = RequestCache.getInstance().getResponse(hash);
                    // A null or empty reply from the tag puts the fixed two-byte buffer in the
                    // response and sets NfcState.apduFailed, while the command stays 1.
                    if (buffer == null || buffer.length == 0) {
                        RegulaLog.d("Buffer from TAG is null or empty");
                        if (responseObject != null) {
                            responseObject.buffer = new byte[]{0x6F, 0x00};
                        }
                        NfcState.apduFailed = true;
                    } else {
                        if (responseObject != null) {
                            RegulaLog.d("APDU response was set to response object");
                            responseObject.command = 0;
                            responseObject.buffer = buffer;
                        }
                    }
                } else {
                    // With no tag, the placeholder is returned unchanged.
                    RegulaLog.d("Nfc tag is null");
                }
                break;
            }
            case 300: {
                // Without INTERNET permission no task starts, and waitForResponse is already false
                // for 300, so send returns the placeholder at once.
                if (PermissionUtil.isPermissionGranted(ApplicationUtil.getApplicationContext(), "android.permission.INTERNET")) {
                    // Each request gets a new single-thread executor; the task receives this
                    // transceiver, the request and the hash key.
                    Executors.newSingleThreadExecutor().execute(new HttpRequestTask(this, data, hash));
                    timeout = 60;
                }
                break;
            }
            case 101: {
                // Without a completion nothing is reported; command 101 never waits, so the
                // placeholder returns immediately.
                if (completion == null) {
                    break;
                }
                DocumentReaderNotification notification = new DocumentReaderNotification();
                // If the JSON can't be parsed or lacks "code" or "value", the error is logged and
                // the notification is still delivered, without those fields set from the request.
                try {
                    JSONObject jsonObject = new JSONObject(data.getJson());

                    int code = jsonObject.getInt("code");
                    int value = jsonObject.getInt("value");
                    RegulaLog.d("Core code command: " + data.command + " | code: " + code + " | value: " + value);
                    notification.code = code;
                    notification.value = value;
                } catch (JSONException e) {
                    RegulaLog.d(e);
                }

                // The notification is attached to the latest results when they exist, otherwise to
                // a new DocumentReaderResults.
                DocumentReaderResults results = DocumentReader.Instance().latestResults;
                if (results == null) {
                    results = new DocumentReaderResults();
                }
                results.documentReaderNotification = notification;
                // ResultCompletionTask runs on a new single-thread executor rather than on this
                // thread, so send does not wait for it.
                Executors.newSingleThreadExecutor().execute(new ResultCompletionTask(this, results));
                break;
            }

            case 400: {
                // The high half of one random UUID and the low half of another are converted with
                // longToByteArray and joined into the response buffer.
                byte[] mostBits = Common.longToByteArray(UUID.randomUUID().getMostSignificantBits());
                byte[] leastBits = Common.longToByteArray(UUID.randomUUID().getLeastSignificantBits());

                byte[] rand = Common.concatenateByteArrays(mostBits, leastBits);

                RequestCache.getInstance().getResponse(hash).command = 0;
                RequestCache.getInstance().getResponse(hash).buffer = rand;

                break;
            }

            case 102: {

                // requestJson and type stay null if the request JSON can't be parsed, and the null
                // type then ends the request below without waiting.
                JSONObject requestJson = null;
                String type = null;
                try {
                    JSONObject jsonRequest = new JSONObject(data.getJson());
                    requestJson = jsonRequest.optJSONObject("SDK_Scenario_Step").optJSONObject("SDK_Request");
                    type = requestJson.optString("@Type");
                } catch (JSONException e) {
                    RegulaLog.e(e);
                }

                RegulaLog.d("Certificate type: " + type);

                // The response starts as the request JSON itself with command 0; a callback that
                // receives certificates or a signature replaces json with the built step.
                RequestCache.getInstance().getResponse(hash).command = 0;
                if (requestJson != null) {
                    RequestCache.getInstance().getResponse(hash).json = requestJson.toString().getBytes();
                }

                IRfidReaderRequest rfidReaderRequest = this.rfidReaderRequest;

                // With no type or no rfidReaderRequest, waiting is switched off and send returns
                // the echoed request at once.
                if (type == null || rfidReaderRequest == null) {
                    waitForResponse = false;
                    break;
                }

                // A final copy lets the anonymous callbacks capture the type.
                final String requestType = type;
                switch (requestType) {
                    case "PA_Resources": {
                        JSONObject issuerObject = requestJson.optJSONObject("Issuer");
                        PAResourcesIssuer issuer = PAResourcesIssuer.fromJson(issuerObject);
                        // Passes the bytes of the SerialNumber "#text" string and the parsed
                        // issuer to the request handler.
                        rfidReaderRequest.onRequestPACertificates(
                                requestJson.optJSONObject("SerialNumber").optString("#text").getBytes(),
                                issuer,
                                new IRfidPKDCertificateCompletion() {
                                    @Override
                                    public void onCertificatesReceived(PKDCertificate[] certificates) {
                                        RequestResponseData data = RequestCache.getInstance().getResponse(hash);
                                        // If the entry has already been removed by send, the
                                        // callback returns without touching the latch.
                                        if (data == null) {
                                            return;
                                        }
                                        // A null array leaves the echoed request JSON in place,
                                        // but the latch is still released.
                                        if (certificates != null) {
                                            String json = buildScenarioStepJson(UniversalDataTransceiver.this, certificates, requestType);
                                            data.json = json.getBytes();
                                        }
                                        CountDownLatch latch = RequestCache.getInstance().getLatch(hash);
                                        if(latch != null) {
                                            latch.countDown();
                                        }
                                    }
                                });
                        break;
                    }
                    case "TA_Resources": {
                        // Only the CAR string is passed; for this type buildScenarioStepJson also
                        // adds each certificate's private key.
                        rfidReaderRequest.onRequestTACertificates(
                                requestJson.optString("CAR"),
                                new IRfidPKDCertificateCompletion() {
                                    @Override
                                    public void onCertificatesReceived(PKDCertificate[] certificates) {
                                        RequestResponseData data = RequestCache.getInstance().getResponse(hash);
                                        if (data == null) {
                                            return;
                                        }
                                        if (certificates != null) {
                                            String json = buildScenarioStepJson(UniversalDataTransceiver.this, certificates, requestType);
                                            data.json = json.getBytes();
                                        }
                                        CountDownLatch latch = RequestCache.getInstance().getLatch(hash);
                                        if(latch != null) {
                                            latch.countDown();
                                        }
                                    }
                                });
                        break;
                    }
                    case "TA_Signature": {
                        TAChallenge challenge = TAChallenge.fromJson(requestJson.optJSONObject("Challenge"));
                        rfidReaderRequest.onRequestTASignature(challenge, new IRfidTASignatureCompletion() {
                            @Override
                            public void onSignatureReceived(byte[] signature) {
                                RequestResponseData data = RequestCache.getInstance().getResponse(hash);
                                if (data == null) {
                                    return;
                                }
                                if (signature != null) {
                                    // The single signature is wrapped in an Object[] so
                                    // buildScenarioStepJson can treat it as a one-item list.
                                    String json = buildScenarioStepJson(UniversalDataTransceiver.this, new Object[]{signature}, requestType);
                                    data.json = json.getBytes();
                                }
                                CountDownLatch latch = RequestCache.getInstance().getLatch(hash);
                                if(latch != null) {
                                    latch.countDown();
                                }
                            }
                        });
                        break;
                    }
                    default:
                        // Any other @Type has no handler, so waiting is switched off.
                        waitForResponse = false;
                        break;
                }

                break;
            }
            case 401: {

                // Decodes the request's base64 "image" through a WLTDecoder class found by
                // reflection; if that class is absent or the call doesn't return a String, command
                // is set to 1 and no json is written.
                RequestResponseData response = RequestCache.getInstance().getResponse(hash);
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject signatureRequest = new JSONObject(data.getJson());
                    String imageB64 = signatureRequest.getString("image");
                    String faceImageB64 = null;
                    Class decoderClass;
                    try {
                        decoderClass = Class.forName("com.ralnevio.wltdecoder.WLTDecoder");
                    } catch (ClassNotFoundException e) {
                        decoderClass = null;
                        RegulaLog.d("WLTDecoder is absent. You should include WLTDecoder to your project.");
                    }
                    if (decoderClass != null) {
                        // decodeWTLtoImage is looked up with a single String parameter and called
                        // with imageB64 through ReferenceManager.
                        Method method = ReferenceManager.getExecutionCallbackMethod(decoderClass, "decodeWTLtoImage", new Class[]{String.class});
                        Object result = ReferenceManager.executeCallback(decoderClass, method, imageB64);
                        if (result instanceof String) {
                            faceImageB64 = (String) result;
                        }
                    }
                    if (faceImageB64 != null) {
                        jsonObject.put("image", faceImageB64);
                        response.command = 0;
                        response.json = jsonObject.toString().getBytes();
                    } else {
                        response.command = 1;
                    }
                } catch (JSONException e) {
                    RegulaLog.d(e);
                }
                break;
            }
            default:
                break;
        }

        // Only commands flagged to wait block here. await returns as soon as a callback counts
        // down, otherwise after timeout seconds, and an interrupt is only logged.
        if (waitForResponse) {
            try {
                latch.await(timeout, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                RegulaLog.d(e);
            }
        }
        // The response is read after the wait, so data a callback wrote before counting down is
        // included. Both entries are then removed, so a later callback finds nothing.
        RequestResponseData response = RequestCache.getInstance().getResponse(hash);
        RequestCache.getInstance().responses.remove(hash);
        RequestCache.getInstance().latches.remove(hash);
        RegulaLog.d("Return async value for hash: " + hash);
        return response;
    }

    /**
     * Builds {"SDK_Scenario_Step": {name: [items]}}. Each item holds base64 (NO_WRAP) of a
     * certificate's binaryData, plus its privateKey for TA_Resources, or of the raw bytes for
     * TA_Signature. The name is PA_Certificate, TA_Certificate or TA_Signature, following the
     * request type.
     */
    public static String buildScenarioStepJson(UniversalDataTransceiver transceiver, Object[] certificates, String paCertificate) {
        JSONObject step = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            String name = "";
            for (Object cert : certificates) {
                JSONObject obj = new JSONObject();
                // The two certificate types share the "Data" field; the second switch adds the
                // type-specific key and sets the array name.
                switch (paCertificate) {
                    case "PA_Resources":
                    case "TA_Resources": {
                        obj.put("Data", Base64.encodeToString(((PKDCertificate)cert).binaryData, Base64.NO_WRAP));
                    }
                }
                switch (paCertificate) {
                    case "PA_Resources": {
                        name = "PA_Certificate";
                        break;
                    }
                    case "TA_Resources": {
                        obj.put("PrivateKey", Base64.encodeToString(((PKDCertificate)cert).privateKey, Base64.NO_WRAP));
                        name = "TA_Certificate";
                        break;
                    }
                    case "TA_Signature": {
                        obj.put("Data", Base64.encodeToString((byte[])cert, Base64.NO_WRAP));
                        name = "TA_Signature";
                        break;
                    }
                }
                arr.put(obj);
            }

            JSONObject certs = new JSONObject();
            certs.put(name, arr);
            step.put("SDK_Scenario_Step", certs);
        } catch (JSONException e) {
            RegulaLog.e(e);
        }

        return step.toString();
    }

}
