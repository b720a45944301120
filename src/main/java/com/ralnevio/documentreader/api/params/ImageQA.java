/*
 * Holds optional image-quality thresholds, check flags and a list of expected passing checks, and
 * converts them to and from JSON. fromJson fills the fields from a JSON object, and toJsonObject
 * writes them back under the same keys. expectedPass is kept as int codes in memory but exchanged
 * as strings in JSON, translated in both directions through eImageQualityCheckType.
 */
package com.ralnevio.documentreader.api.params;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.enums.eImageQualityCheckType;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Set of image quality check options
 */
public class ImageQA {

    public @Nullable Integer dpiThreshold;
    public @Nullable Integer angleThreshold;
    public @Nullable Boolean focusCheck;
    public @Nullable Boolean glaresCheck;
    public @Nullable Boolean colornessCheck;
    public @Nullable Boolean moireCheck;

    public ImageQA(){}

    public @Nullable int[] expectedPass;

    public void fromJson(JSONObject json) {
        // A null object leaves every field as it was, while a non-null one overwrites all seven
        // fields, including expectedPass.
        if (json == null)
            return;

        dpiThreshold = JsonUtil.optInteger(json, "dpiThreshold");
        angleThreshold = JsonUtil.optInteger(json, "angleThreshold");
        focusCheck = JsonUtil.optBoolean(json, "focusCheck");
        glaresCheck = JsonUtil.optBoolean(json, "glaresCheck");
        colornessCheck = JsonUtil.optBoolean(json, "colornessCheck");
        moireCheck = JsonUtil.optBoolean(json, "moireCheck");

        // Stays null when optStringArray yields null, and that null then replaces any earlier
        // expectedPass value below.
        int[] expectedPass = null;
        String[] expectedPassJson = JsonUtil.optStringArray(json, "expectedPass");
        if (expectedPassJson != null){
            List<Integer> expList = new ArrayList<>();

            for(String imgQualityExp : expectedPassJson){
                // Names that fromValue can't map give null and are dropped, so three names with
                // one unknown end up as a two-element array.
                Integer val = eImageQualityCheckType.fromValue(imgQualityExp);

                if (val != null)
                    expList.add(val);
            }

            // The primitive array is sized only after filtering, since its length is known only
            // once unmapped names are skipped.
            expectedPass = new int[expList.size()];

            for (int i=0 ; i < expectedPass.length ; i++)
                expectedPass[i] = expList.get(i);
        }

        this.expectedPass = expectedPass;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        JsonUtil.safePutObjectValue(json, "dpiThreshold", dpiThreshold);
        JsonUtil.safePutObjectValue(json, "angleThreshold", angleThreshold);

        JsonUtil.safePutObjectValue(json, "focusCheck", focusCheck);
        JsonUtil.safePutObjectValue(json, "glaresCheck", glaresCheck);
        JsonUtil.safePutObjectValue(json, "colornessCheck", colornessCheck);
        JsonUtil.safePutObjectValue(json, "moireCheck", moireCheck);

        // Starts empty, so a null expectedPass is passed on as an empty array rather than as null.
        String[] expectedPass = new String[0];

        if (this.expectedPass != null){
            List<String> expList = new ArrayList<>();

            for(int imgQualityExp : this.expectedPass){
                // Codes with no name in eImageQualityCheckType are skipped, matching how fromJson
                // drops unknown names.
                String val = eImageQualityCheckType.valueOf(imgQualityExp);

                if (val != null)
                    expList.add(val);
            }

            expectedPass = expList.toArray(new String[0]);
        }

        JsonUtil.safePutObjectArrayValue(json, "expectedPass", expectedPass);

        return json;
    }
}
