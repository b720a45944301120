/*
 * Holds the settings for one document-processing run as public nullable fields and converts them
 * to and from JSON. The constructor fills defaults taken from the device locale (date pattern,
 * measure system) and a fresh ImageQA. fromJson overwrites fields from a JSON string, and
 * toJSONObject writes them back through the JsonUtil put helpers. getCoreJson starts from
 * toJSONObject and reshapes the result for the core engine: it drops one key, multiplies the
 * timeouts by 1000 and decides manualCrop and multipageProcessing from the reader's shared state;
 * getRfidCoreJson layers RFID keys on top of that. setLogs writes the static RegulaLog.isEnableLog
 * flag, so the logging state is shared by every instance and is not held per object.
 */
package com.ralnevio.documentreader.api.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.core.CoreDetailedScenario;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is provided to set additional parameters to the process.
 */
public class ProcessParam {
    /**
     * The constructor sets this to an empty string, and getScenario turns a null into an empty
     * string, because the field is public and callers may assign null directly.
     */
    @NonNull
    public String scenario;
    @Nullable
    public String dateFormat;
    /**
     * Serialized and parsed under the key "documentIdList", with a lowercase d.
     */
    @Nullable
    public int[] documentIDList;
    @Nullable
    public String[] doBarcodes;
    @Nullable
    public int[] fieldTypesFilter;
    /**
     * Assign this through setLogs so the global log flag and the core log setting follow it;
     * assigning the field directly changes neither.
     */
    @Nullable
    public Boolean logs;
    /**
     * Serialized and parsed under the key "uvTorchPresent", not under the field name.
     */
    @Nullable
    public Boolean uvTorchEnabled;
    @Nullable
    public Boolean debugSaveImages;
    @Nullable
    public Boolean debugSaveLogs;
    @Nullable
    public Boolean debugSaveCroppedImages;
    @Nullable
    public Boolean debugSaveRFIDSession;
    @Nullable
    public String sessionLogFolder;
    @Nullable
    public Boolean multipageProcessing;
    @Nullable
    public Boolean disableFocusingCheck;
    /**
     * Written by toJSONObject, but getCoreJson removes it, so the core engine never receives it.
     */
    @Nullable
    public String captureButtonScenario;
    @Nullable
    public Boolean returnUncroppedImage;
    @Nullable
    public Boolean returnCroppedBarcode;
    @Nullable
    public Boolean doublePageSpread;
    @Nullable
    public Boolean noGraphics;
    /**
     * JSONObject with arbitrary values that are passed along with the other parameters.
     */
    @Nullable
    public JSONObject customParams;
    @Nullable
    public Integer barcodeParserType;
    /**
     * Holds 0 for metric or 1 for imperial, as produced by detectMeasureSystem, unless JSON
     * supplies another value.
     */
    @Nullable
    public Integer measureSystem;
    @Nullable
    public Boolean integralImage;
    /**
     * This only requests manual crop. getCoreJson sends manualCrop=true only when
     * isManualCropAvailable agrees and documentPosition is null.
     */
    @Nullable
    public Boolean manualCrop;
    @Nullable
    public Boolean checkHologram;
    @Nullable
    public Boolean checkRequiredTextFields;
    @Nullable
    public Boolean depersonalizeLog;
    @Nullable
    public Integer minDPI;
    @Nullable
    public Integer perspectiveAngle;
    /**
     * Kept in the unit the caller gives; getCoreJson multiplies it by 1000 for the core, and
     * negative values are left out of both JSON forms.
     */
    @Nullable
    public Double timeout;
    @Nullable
    public Double timeoutFromFirstDetect;
    @Nullable
    public Double timeoutFromFirstDocType;
    @Nullable
    public int[] resultTypeOutput;
    @Nullable
    public Boolean generateDoublePageSpreadImage;
    /**
     * When set, this is sent as "docPosition" and it stops getCoreJson from enabling manualCrop.
     */
    @Nullable
    public ElementPosition documentPosition;
    @Nullable
    public ImageQA imageQA;
    @Nullable
    public Integer imageDpiOutMax;
    @Nullable
    public Boolean alreadyCropped;
    @Nullable
    public Integer forceDocID;
    @Nullable
    public Boolean matchTextFieldMask;
    @Nullable
    public Boolean fastDocDetect;
    @Nullable
    public Boolean updateOCRValidityByGlare;
    @Nullable
    public Double documentAreaMin;
    @Nullable
    public Integer forceDocFormat;
    @Nullable
    public Boolean multiDocOnImage;
    @Nullable
    public Integer shiftExpiryDate;
    @Nullable
    public Integer minimalHolderAge;
    @Nullable
    public String[] mrzFormatsFilter;
    @Nullable
    public Boolean forceReadMrzBeforeLocate;
    @Nullable
    public Boolean parseBarcodes;
    @Nullable
    public FaceMetaData[] faceMetaData;
    /**
     * Serialized and parsed under the key "returnPackageForReprocess".
     */
    @Nullable
    public Boolean shouldReturnPackageForReprocess;

    public ProcessParam() {
        // Creating any instance also turns the static log flag off, so it cancels logging that
        // another instance enabled through setLogs.
        this.scenario = "";
        RegulaLog.isEnableLog = false;
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // The short date pattern of the default locale is upper-cased, so a pattern such as M/d/yy
        // becomes M/D/YY.
        this.dateFormat = ((SimpleDateFormat) df).toLocalizedPattern().toUpperCase();
        // detectMeasureSystem is final, so a subclass override can't run here before that
        // subclass's own fields are set.
        this.measureSystem = detectMeasureSystem();
        this.imageQA = new ImageQA();
    }

    // 1 (imperial) for US, Liberia and Myanmar, 0 (metric) otherwise
    public final int detectMeasureSystem() {
        // The country is read at call time, so later changes to the default locale affect later
        // calls. A locale with no country gives an empty code and falls through to 0.
        String country = Locale.getDefault().getCountry();
        if ("US".equals(country) || "LR".equals(country) || "MM".equals(country)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Creates instance by string that contains complete JSONObject.
     *
     * @param json - JSONObject as String.
     * @return {@link ProcessParam}
     */
    @NonNull
    public ProcessParam fromJson(String json) {
        // Fills this same instance and returns it; it does not create a new object.
        JSONObject jsonObject = null;

        // If the input is null or empty, or parsing fails (the error is logged at debug level),
        // jsonObject stays null and every field keeps its current value.
        if (json != null && !json.isEmpty()) {
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }

        if (jsonObject != null) {
            // org.json's optString returns an empty string when "scenario" is absent, so an
            // earlier scenario is replaced in that case.
            this.scenario = jsonObject.optString("scenario");
            // The "log" key goes through setLogs, so parsing also updates the global log flag and
            // the reader's core-log setting.
            setLogs(JsonUtil.optBoolean(jsonObject, "log"));
            this.debugSaveLogs = JsonUtil.optBoolean(jsonObject, "debugSaveLogs");
            this.debugSaveImages = JsonUtil.optBoolean(jsonObject, "debugSaveImages");
            this.debugSaveCroppedImages = JsonUtil.optBoolean(jsonObject, "debugSaveCroppedImages");
            this.multipageProcessing = JsonUtil.optBoolean(jsonObject, "multipageProcessing");
            this.disableFocusingCheck = JsonUtil.optBoolean(jsonObject, "disableFocusingCheck");
            this.uvTorchEnabled = JsonUtil.optBoolean(jsonObject, "uvTorchPresent");
            // If "measureSystem" is absent or not numeric, this falls back to locale detection
            // instead of keeping the current value; for example, a value set earlier to 1 on a
            // metric-locale device becomes 0.
            this.measureSystem = jsonObject.optInt("measureSystem", detectMeasureSystem());
            this.captureButtonScenario = JsonUtil.optString(jsonObject, "captureButtonScenario");
            this.returnUncroppedImage = JsonUtil.optBoolean(jsonObject, "returnUncroppedImage");
            this.returnCroppedBarcode = JsonUtil.optBoolean(jsonObject, "returnCroppedBarcode");
            this.doublePageSpread = JsonUtil.optBoolean(jsonObject, "doublePageSpread");
            // Like measureSystem, a missing "dateFormat" resets the pattern to the locale's
            // upper-cased short pattern rather than keeping the current one.
            this.dateFormat = jsonObject.optString("dateFormat", ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase());
            this.integralImage = JsonUtil.optBoolean(jsonObject, "integralImage");
            this.sessionLogFolder = JsonUtil.optString(jsonObject, "sessionLogFolder");

            this.documentIDList = JsonUtil.optIntArray(jsonObject, "documentIdList");
            this.doBarcodes = JsonUtil.optStringArray(jsonObject, "doBarcodes");
            this.fieldTypesFilter = JsonUtil.optIntArray(jsonObject, "fieldTypesFilter");
            JSONObject tmpObject = jsonObject.optJSONObject("customParams");
            // customParams is replaced only when the JSON holds an object under that key;
            // otherwise the earlier value stays.
            if (tmpObject != null) {
                this.customParams = tmpObject;
            }
            this.debugSaveRFIDSession = JsonUtil.optBoolean(jsonObject, "debugSaveRFIDSession");
            this.manualCrop = JsonUtil.optBoolean(jsonObject, "manualCrop");
            this.barcodeParserType = JsonUtil.optInteger(jsonObject, "barcodeParserType");
            this.minDPI = JsonUtil.optInteger(jsonObject, "minDPI");
            this.perspectiveAngle = JsonUtil.optInteger(jsonObject, "perspectiveAngle");
            this.timeout = JsonUtil.optDouble(jsonObject, "timeout");
            this.timeoutFromFirstDetect = JsonUtil.optDouble(jsonObject, "timeoutFromFirstDetect");
            this.timeoutFromFirstDocType = JsonUtil.optDouble(jsonObject, "timeoutFromFirstDocType");
            this.checkHologram = JsonUtil.optBoolean(jsonObject, "checkHologram");
            this.checkRequiredTextFields = JsonUtil.optBoolean(jsonObject, "checkRequiredTextFields");
            this.depersonalizeLog = JsonUtil.optBoolean(jsonObject, "depersonalizeLog");
            this.resultTypeOutput = JsonUtil.optIntArray(jsonObject, "resultTypeOutput");
            this.generateDoublePageSpreadImage = JsonUtil.optBoolean(jsonObject, "generateDoublePageSpreadImage");
            this.imageDpiOutMax = JsonUtil.optInteger(jsonObject, "imageDpiOutMax");
            this.alreadyCropped = JsonUtil.optBoolean(jsonObject, "alreadyCropped");
            this.forceDocID = JsonUtil.optInteger(jsonObject, "forceDocID");
            this.matchTextFieldMask = JsonUtil.optBoolean(jsonObject, "matchTextFieldMask");
            this.fastDocDetect = JsonUtil.optBoolean(jsonObject, "fastDocDetect");
            this.updateOCRValidityByGlare = JsonUtil.optBoolean(jsonObject, "updateOCRValidityByGlare");
            // imageQA is public and may have been set to null, so it is recreated before the
            // nested "imageQa" object is handed to it.
            if (imageQA == null) {
                imageQA = new ImageQA();
            }
            imageQA.fromJson(jsonObject.optJSONObject("imageQa"));
            this.forceDocFormat = JsonUtil.optInteger(jsonObject, "forceDocFormat");
            this.noGraphics = JsonUtil.optBoolean(jsonObject, "noGraphics");
            this.documentAreaMin = JsonUtil.optDouble(jsonObject, "documentAreaMin");
            this.multiDocOnImage = JsonUtil.optBoolean(jsonObject, "multiDocOnImage");
            this.shiftExpiryDate = JsonUtil.optInteger(jsonObject, "shiftExpiryDate");
            this.minimalHolderAge = JsonUtil.optInteger(jsonObject, "minimalHolderAge");
            this.mrzFormatsFilter = JsonUtil.optStringArray(jsonObject, "mrzFormatsFilter");
            this.forceReadMrzBeforeLocate = JsonUtil.optBoolean(jsonObject, "forceReadMrzBeforeLocate");
            this.parseBarcodes = JsonUtil.optBoolean(jsonObject, "parseBarcodes");
            this.shouldReturnPackageForReprocess = JsonUtil.optBoolean(jsonObject, "returnPackageForReprocess");
        }

        return this;
    }

    /**
     * Creates String that contains JSONObject.
     *
     * @return String represents {@link ProcessParam} as JSONObject.
     */
    @NonNull
    public String toJson() {
        // The string is built by toJSONObject, so it carries the caller-facing keys, not the
        // reshaped form that getCoreJson returns.
        return toJSONObject().toString();
    }

    public void setScenario(@NonNull String scenario) {
        this.scenario = scenario;
    }

    @NonNull
    public String getScenario() {
        // Guards against a null assigned directly to the public field, so callers always get a
        // non-null string.
        return this.scenario == null ? "" : this.scenario;
    }

    public void setLogs(@Nullable Boolean logs) {
        this.logs = logs;

        // A null argument counts as false. Because the flag is static, this switches logging for
        // the whole process, not only for this instance.
        RegulaLog.isEnableLog = logs != null && logs;

        // The computed flag, not the raw argument, is passed to the reader singleton, so the core
        // receives false for null.
        DocumentReader.Instance().setEnableCoreLogs(RegulaLog.isEnableLog);
    }

    @Nullable
    public Boolean isLogEnable() {
        // Returns the stored value, which may be null even while the global flag is false.
        return logs;
    }

    @NonNull
    public JSONObject toJSONObject() {
        // Each call builds a new object, so callers such as getCoreJson can change it without
        // touching this instance's fields.
        JSONObject object = new JSONObject();
        JsonUtil.safePutObjectValue(object, "scenario", this.scenario);
        JsonUtil.safePutObjectValue(object, "uvTorchPresent", this.uvTorchEnabled);
        JsonUtil.safePutObjectValue(object, "log", this.logs);
        JsonUtil.safePutObjectValue(object, "debugSaveImages", this.debugSaveImages);
        JsonUtil.safePutObjectValue(object, "debugSaveLogs", this.debugSaveLogs);
        JsonUtil.safePutObjectValue(object, "dateFormat", this.dateFormat);
        JsonUtil.safePutObjectValue(object, "debugSaveCroppedImages", this.debugSaveCroppedImages);
        JsonUtil.safePutObjectValue(object, "sessionLogFolder", this.sessionLogFolder);
        JsonUtil.safePutIntegerArrayValue(object, "documentIdList", this.documentIDList);
        JsonUtil.safePutObjectArrayValue(object, "doBarcodes", this.doBarcodes);
        JsonUtil.safePutIntegerArrayValue(object, "fieldTypesFilter", this.fieldTypesFilter);
        JsonUtil.safePutObjectValue(object, "disableFocusingCheck", this.disableFocusingCheck);
        JsonUtil.safePutObjectValue(object, "captureButtonScenario", this.captureButtonScenario);
        JsonUtil.safePutObjectValue(object, "returnUncroppedImage", this.returnUncroppedImage);
        JsonUtil.safePutObjectValue(object, "returnCroppedBarcode", this.returnCroppedBarcode);
        JsonUtil.safePutObjectValue(object, "customParams", this.customParams);
        JsonUtil.safePutObjectValue(object, "debugSaveRFIDSession", this.debugSaveRFIDSession);
        JsonUtil.safePutObjectValue(object, "doublePageSpread", this.doublePageSpread);
        JsonUtil.safePutObjectValue(object, "barcodeParserType", this.barcodeParserType);
        JsonUtil.safePutObjectValue(object, "manualCrop", this.manualCrop);
        JsonUtil.safePutObjectValue(object, "multipageProcessing", this.multipageProcessing);
        JsonUtil.safePutObjectValue(object, "integralImage", this.integralImage);
        JsonUtil.safePutObjectValue(object, "checkHologram", this.checkHologram);
        JsonUtil.safePutObjectValue(object, "checkRequiredTextFields", this.checkRequiredTextFields);
        JsonUtil.safePutObjectValue(object, "depersonalizeLog", this.depersonalizeLog);

        // Negative values are omitted for minDPI, perspectiveAngle and the three timeouts. For
        // example, a timeout of -1.0 is left out, while 0.0 is written.
        if (this.minDPI != null && this.minDPI >= 0) {
            JsonUtil.safePutObjectValue(object, "minDPI", this.minDPI);
        }

        if (this.perspectiveAngle != null && this.perspectiveAngle >= 0) {
            JsonUtil.safePutObjectValue(object, "perspectiveAngle", this.perspectiveAngle);
        }

        if (this.timeout != null && this.timeout >= 0) {
            JsonUtil.safePutObjectValue(object, "timeout", this.timeout);
        }

        if (this.timeoutFromFirstDetect != null && this.timeoutFromFirstDetect >= 0) {
            JsonUtil.safePutObjectValue(object, "timeoutFromFirstDetect", this.timeoutFromFirstDetect);
        }

        if (this.timeoutFromFirstDocType != null && this.timeoutFromFirstDocType >= 0) {
            JsonUtil.safePutObjectValue(object, "timeoutFromFirstDocType", this.timeoutFromFirstDocType);
        }

        JsonUtil.safePutIntegerArrayValue(object, "resultTypeOutput", this.resultTypeOutput);
        JsonUtil.safePutObjectValue(object, "generateDoublePageSpreadImage", this.generateDoublePageSpreadImage);
        JsonUtil.safePutObjectValue(object, "imageDpiOutMax", this.imageDpiOutMax);
        JsonUtil.safePutObjectValue(object, "alreadyCropped", this.alreadyCropped);
        JsonUtil.safePutObjectValue(object, "forceDocID", this.forceDocID);
        JsonUtil.safePutObjectValue(object, "matchTextFieldMask", this.matchTextFieldMask);
        JsonUtil.safePutObjectValue(object, "fastDocDetect", this.fastDocDetect);
        JsonUtil.safePutObjectValue(object, "updateOCRValidityByGlare", this.updateOCRValidityByGlare);
        if (imageQA != null) {
            // The image-quality settings are nested under "imageQa" as their own object and are
            // read back from the same key by fromJson.
            JsonUtil.safePutObjectValue(object, "imageQa", imageQA.toJsonObject());
        }
        JsonUtil.safePutObjectValue(object, "forceDocFormat", this.forceDocFormat);
        JsonUtil.safePutObjectValue(object, "noGraphics", this.noGraphics);
        JsonUtil.safePutObjectValue(object, "documentAreaMin", this.documentAreaMin);
        JsonUtil.safePutObjectValue(object, "multiDocOnImage", this.multiDocOnImage);
        JsonUtil.safePutObjectValue(object, "shiftExpiryDate", this.shiftExpiryDate);
        JsonUtil.safePutObjectValue(object, "minimalHolderAge", this.minimalHolderAge);
        JsonUtil.safePutObjectArrayValue(object, "mrzFormatsFilter", this.mrzFormatsFilter);
        JsonUtil.safePutObjectValue(object, "forceReadMrzBeforeLocate", this.forceReadMrzBeforeLocate);
        JsonUtil.safePutObjectValue(object, "parseBarcodes", this.parseBarcodes);
        JsonUtil.safePutObjectValue(object, "returnPackageForReprocess", this.shouldReturnPackageForReprocess);
        JsonUtil.safePutObjectValue(object, "measureSystem", this.measureSystem);

        if (this.documentPosition != null) {
            // Position is written as a nested object under "docPosition"; fromJson does not read
            // this key.
            JsonUtil.safePutObjectValue(object, "docPosition", this.documentPosition.toJsonObject());
        }

        return object;
    }

    @NonNull
    public String getCoreJson() {
        // Starts from the caller-facing JSON, then changes keys on that copy.
        JSONObject object = toJSONObject();
        if (object.has("captureButtonScenario")) {
            object.remove("captureButtonScenario");
        }
        // the core expects timeouts in milliseconds
        if (timeout != null && timeout >= 0) {
            try {
                // A value of 2.5 becomes 2500. The cast truncates fractions, so 0.0004 becomes 0,
                // and values past the int range are clamped by the narrowing conversion.
                object.put("timeout", (int) (timeout * 1000f));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If one put fails here, the other timeout in this block is skipped and the error is
        // logged.
        try {
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
                object.put("timeoutFromFirstDetect", (int) (timeoutFromFirstDetect * 1000f));
            }
            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
                object.put("timeoutFromFirstDocType", (int) (timeoutFromFirstDocType * 1000f));
            }
        } catch (JSONException e) {
            RegulaLog.e(e);
        }

        // The caller's manualCrop value is always removed, so the core never receives false; the
        // key comes back only as true.
        object.remove("manualCrop");

        // An explicit documentPosition takes priority, so manual crop is not requested while a
        // position is supplied.
        if (documentPosition == null && isManualCropAvailable()) {
            JsonUtil.safePutBooleanValue(object, "manualCrop", true);
        }

        // Manual multipage mode in the reader forces multipageProcessing to true, even when this
        // instance holds false or null.
        if ((multipageProcessing == null || !multipageProcessing) && DocumentReader.Instance().functionality().isManualMultipageMode()) {
            JsonUtil.safePutBooleanValue(object, "multipageProcessing", true);
        }

        return object.toString();
    }

    @NonNull
    public String getRfidCoreJson() {
        // Inherits every adjustment made by getCoreJson, including the millisecond timeouts and
        // the manualCrop and multipage rules.
        String commonJson = getCoreJson();

        try {
            JSONObject object = new JSONObject(commonJson);

            // Writes the same value that toJSONObject already placed in the common JSON.
            JsonUtil.safePutObjectValue(object, "debugSaveRFIDSession", this.debugSaveRFIDSession);
            // "doLex" is always set to true for the RFID variant and is never set by the non-RFID
            // methods.
            JsonUtil.safePutObjectValue(object, "doLex", Boolean.TRUE);

            return object.toString();
        } catch (JSONException e) {
            RegulaLog.e(e);
        }

        // Returns an empty string, not JSON, if the common string can't be parsed again.
        return "";
    }

    public boolean isManualCropAvailable() {
        // All three checks must pass: the default scenario allows manual crop, this instance asks
        // for it, and doublePageSpread is not true. For example, manualCrop=true with
        // doublePageSpread=true gives false.
        CoreDetailedScenario currentScenario = CoreScenarioUtil.getDefaultScenario();

        return (currentScenario != null && currentScenario.manualCrop) &&
                this.manualCrop != null && this.manualCrop &&
                (doublePageSpread == null || !doublePageSpread);
    }
}
