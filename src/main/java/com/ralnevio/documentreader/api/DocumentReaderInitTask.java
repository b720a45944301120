/*
 * Initialises the document reader on a background thread and reports the outcome on the main
 * thread. doInBackground gets or creates a stored user id and registers a UniversalDataTransceiver
 * as the native core's sender. It then reads the bundled resource asset, builds an init JSON from
 * paths, process parameters, blacklist and license data, and hands it to the core. It copies the
 * core's JSON reply into DocumentReader.Instance()'s license, verificationState, version and
 * availableScenarios. onPostExecute turns verificationState.resultCode into the error given to the
 * callback, then drops the callback.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.helpers.Adb;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;
import com.ralnevio.documentreader.api.params.Device7310Config;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import com.ralnevio.documentreader.api.nfc.NfcState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocumentReaderInitTask extends AsyncTask {
    /**
     * Set to null in onPostExecute once the result has been delivered.
     */
    public IDocumentReaderInitCompletion callback;
    /**
     * Held weakly so the task does not keep the context alive; doInBackground calls get() without
     * a null check everywhere except the NFC step.
     */
    public WeakReference<Context> contextRef;
    public BaseDocReaderConfig config;
    /**
     * Filled in doInBackground, either from preferences or from a new random UUID.
     */
    public String userId;

    @Override
    public final void onPostExecute(Object o) {
        Void result = (Void) o;
        VerificationState verificationState = DocumentReader.Instance().verificationState;
        switch (verificationState.resultCode) {
            case 0:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), null);
                break;
            case 1:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(101, verificationState.statusText));
                break;
            case 2:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(102, verificationState.statusText));
                break;
            case 3:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(103, verificationState.statusText));
                break;
            case 4:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(104, verificationState.statusText));
                break;
            case 5:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(105, verificationState.statusText));
                break;
            case 6:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(106, verificationState.statusText));
                break;
            case 7:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(107, verificationState.statusText));
                break;
            case 10:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(110, verificationState.statusText));
                break;
            case 11:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(111, verificationState.statusText));
                break;
            default:
                this.callback.onInitCompleted(DocumentReader.Instance().isReady(), new DocumentReaderException(3, verificationState.statusText));
                break;
        }
        // After one delivery the task no longer holds the callback.
        this.callback = null;
    }

    public DocumentReaderInitTask(Context context, BaseDocReaderConfig config, IDocumentReaderInitCompletion callback) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        Void[] voids = (Void[]) objects;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.contextRef.get());
        // The id is saved under RGLUserID the first time and read back on later runs, so it stays
        // the same.
        this.userId = defaultSharedPreferences.getString("RGLUserID", null);
        if (this.userId == null) {
            this.userId = UUID.randomUUID().toString();
            defaultSharedPreferences.edit().putString("RGLUserID", this.userId).apply();
        }
        UniversalDataTransceiver transceiver = new UniversalDataTransceiver();
        Object nativeCore = CoreWrapper.instance.getNativeWrapperInstance();
        // The adapter wraps the transceiver and is handed to the core's SetSender; the same
        // transceiver is then stored as the reader's rfidTransceiver.
        DataTransceiverAdapter adapter = new DataTransceiverAdapter(transceiver);
        // Register the transceiver as the native core's data sender
        ReferenceManager.executeCallback(nativeCore, ReferenceManager.getExecutionCallbackMethod(nativeCore, "SetSender", Object.class),
                adapter);
        DocumentReader.Instance().rfidTransceiver = transceiver;
        CoreWrapper coreWrapper = CoreWrapper.instance;
        Context context = this.contextRef.get();
        byte[] resourceData;
        try {
            // Reads the asset one byte at a time into memory. An error part way through keeps the
            // bytes read so far. A missing asset leaves resourceData null, and the core is still
            // called.
            InputStream stream = this.contextRef.get().getAssets().open("Regula/resource.dat");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                for (int read = stream.read(); read != -1; read = stream.read()) {
                    output.write(read);
                }
                stream.close();
            } catch (IOException e) {
                RegulaLog.e(e);
            }
            resourceData = output.toByteArray();
        } catch (IOException e) {
            RegulaLog.d(e);
            resourceData = null;
        }
        BaseDocReaderConfig baseDocReaderConfig = this.config;
        JSONObject initJson = new JSONObject();
        JSONObject processParamJson = new JSONObject();
        JSONObject systemInfo = new JSONObject();
        try {
            // If the process parameter JSON does not parse, the empty object created above is
            // used, and delayedNNLoad is the only value added to it.
            processParamJson = new JSONObject(DocumentReader.Instance().processParams().getCoreJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonUtil.safePutObjectValue(processParamJson, "delayedNNLoad", baseDocReaderConfig.isDelayedNNLoad());
        // initParam holds the reader's external and internal paths, in the form produced by
        // InitParam.toJson().
        JsonUtil.safePutKeyValue(initJson, "initParam",
                new InitParam(DocumentReader.Instance().externalRegulaPath, DocumentReader.Instance().internalRegulaPath).toJson());
        JsonUtil.safePutObjectValue(initJson, "processParam", processParamJson);
        JsonUtil.safePutObjectValue(initJson, "blacklist", baseDocReaderConfig.getBlackList());
        String initData;
        buildInitData:
        {
            // For a Device7310Config, the license comes from the BLE device instead of from the
            // config.
            if (baseDocReaderConfig instanceof Device7310Config) {
                Device7310Config device7310Config = (Device7310Config) baseDocReaderConfig;
                // Array.newInstance(byte.class, 1, 1) builds a byte[1][1], so licenseHolder[0]
                // holds a one-byte array until LicenseReadCallback overwrites it with the
                // delivered bytes.
                byte[][] licenseHolder = (byte[][]) Array.newInstance(byte.class, 1, 1);
                CountDownLatch latch = new CountDownLatch(1);
                device7310Config.getBleWrapper().readLicense();
                device7310Config.getBleWrapper().addCallback(new LicenseReadCallback(device7310Config, licenseHolder, latch));
                try {
                    // Waits at most 10 seconds for the callback; neither a timeout nor an
                    // interruption stops the task, which goes on with whatever licenseHolder[0]
                    // then holds.
                    latch.await(10L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    RegulaLog.d(e);
                }
                byte[] license = licenseHolder[0];
                if (license == null) {
                    // No license was read from the device
                    initData = null;
                    // Leaves the block, so the core gets null init data and systemInfo is never
                    // built.
                    break buildInitData;
                }
                // Base64 flag 2 is NO_WRAP, so the license is encoded as a single line with no
                // line breaks.
                JsonUtil.safePutKeyValue(systemInfo, "license", Base64.encodeToString(license, 2));
                JsonUtil.safePutObjectValue(systemInfo, "torchId", Adb.fdzk(device7310Config.getBleWrapper().getHardwareId()));
            } else {
                // Any config that is not a Device7310Config is cast to DocReaderConfig, so a
                // config of another type throws ClassCastException here.
                JsonUtil.safePutKeyValue(systemInfo, "license",
                        Base64.encodeToString(((DocReaderConfig) baseDocReaderConfig).getLicense(), 2));
            }
            JsonUtil.safePutObjectValue(systemInfo, "licenseUpdate", baseDocReaderConfig.isLicenseUpdate());
            JsonUtil.safePutKeyValue(systemInfo, "userId", this.userId);
            JsonUtil.safePutKeyValue(systemInfo, "apiVersion", "6.5.7488");
            // systemInfo is placed in initJson as a JSON string, not as a nested object.
            JsonUtil.safePutKeyValue(initJson, "systemInfo", systemInfo.toString());
            initData = initJson.toString();
        }
        // The core receives the resource bytes and the init JSON and returns its reply as a
        // string, which is logged as the license result.
        String licenseResult = coreWrapper.processImageBytes(context, 12100, resourceData, initData);
        RegulaLog.d("License result: " + licenseResult);
        JSONObject resultJson;
        try {
            // If the reply does not parse, resultJson stays null and none of the reader state
            // below is touched, so onPostExecute reports whatever verificationState already held.
            resultJson = new JSONObject(licenseResult);
        } catch (Exception e) {
            RegulaLog.d(e);
            resultJson = null;
        }
        if (resultJson != null) {
            License license = DocumentReader.Instance().license;
            JSONObject licenseJson = resultJson.optJSONObject("license");
            Objects.requireNonNull(license);
            try {
                // expiryDate arrives in seconds and Date expects milliseconds, so 86400 becomes
                // 86400000. If the license object is missing, licenseJson is null and has()
                // throws; the catch below then leaves expiryDate, countryFilter and rfidAvailable
                // unchanged.
                license.expiryDate = licenseJson.has("expiryDate") ? new Date(licenseJson.getLong("expiryDate") * 1000L) : null;
                // optString returns "" for a missing key, so countryFilter is replaced only when
                // the key is present and not empty; "DEU, FRA" becomes [DEU, FRA] after trimming.
                String countryFilter = licenseJson.optString("countryFilter");
                if (countryFilter != null && !countryFilter.isEmpty()) {
                    license.countryFilter = new ArrayList<>();
                    for (String country : countryFilter.split(",")) {
                        license.countryFilter.add(country.trim());
                    }
                }
                // True only when an info object exists and its rfid value is true.
                license.rfidAvailable = licenseJson.has("info") && licenseJson.optJSONObject("info").optBoolean("rfid");
            } catch (Exception e) {
                RegulaLog.d(e);
            }
            VerificationState verificationState = DocumentReader.Instance().verificationState;
            Objects.requireNonNull(verificationState);
            // Each verificationState field keeps its old value when its parent object is missing;
            // inside an object that is present, absent keys fall back to false, "Not checked" or
            // 0.
            JSONObject initializedJson = resultJson.optJSONObject("initialized");
            if (initializedJson != null) {
                verificationState.rfidInitialized = initializedJson.optBoolean("rfid", false);
            }
            JSONObject licenseStateJson = resultJson.optJSONObject("license");
            if (licenseStateJson != null) {
                verificationState.statusText = licenseStateJson.optString("message", "Not checked");
                verificationState.showLogo = licenseStateJson.optBoolean("showLogo", false);
                verificationState.licenseValid = licenseStateJson.optBoolean("status", false);
                // An absent errorCode gives 0, which onPostExecute reports as success with no
                // error.
                verificationState.resultCode = licenseStateJson.optInt("errorCode", 0);
            }
            // version is always replaced; fromJson receives null when coreInfo is absent.
            DocumentReader.Instance().version = DocReaderVersion.fromJson(resultJson.optJSONObject("coreInfo"));
            JSONArray scenarios = resultJson.optJSONArray("scenario");
            if (scenarios != null) {
                for (int i = 0; i < scenarios.length(); i++) {
                    // Each listed scenario is registered through CoreScenarioUtil; a scenario for
                    // which addNewScenario returns null is not added to availableScenarios.
                    CoreDetailedScenario coreScenario = CoreScenarioUtil.addNewScenario(scenarios.optString(i));
                    if (coreScenario != null) {
                        DocumentReaderScenario documentReaderScenario = new DocumentReaderScenario();
                        documentReaderScenario.name = coreScenario.name;
                        documentReaderScenario.caption = coreScenario.caption;
                        documentReaderScenario.description = coreScenario.description;
                        DocumentReader.Instance().availableScenarios.add(documentReaderScenario);
                    }
                }
            }
            // When CameraUtil.isWP7Device() is true, test scenarios are created as well as the
            // listed ones.
            if (CameraUtil.isWP7Device()) {
                CoreScenarioUtil.createTestScenarios();
            }
            Reference<Context> reference = this.contextRef;
            Context currentContext;
            if (reference != null) {
                currentContext = reference.get();
            } else {
                currentContext = null;
            }
            // Set to true when the context can still be reached and the platform returns a default
            // NFC adapter; a context that has been collected gives false.
            NfcState.enabled = (currentContext != null ? NfcAdapter.getDefaultAdapter(currentContext) : null) != null;
            RegulaLog.d("API version: 6.5.7488");
        }
        // The return value carries nothing; onPostExecute reads the shared verificationState
        // instead.
        return null;
    }
}
