/*
 * Holds one recognized value: its source, validity, page, symbol probability, an optional bounding
 * rectangle and a map of integer comparison codes, with JSON conversion both ways. The string
 * fromJson parses the text and hands it to the object overload, logging any failure and returning
 * null. toJson writes each field under its key, nesting the rectangle and the comparison map as
 * objects, and gives null if building fails.
 */
package com.ralnevio.documentreader.api.results;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DocumentReaderValue {
    public DocumentReaderValue() {}

    @Nullable
    public static DocumentReaderValue fromJson(String jsonValue) {
        if (jsonValue == null || jsonValue.isEmpty()) return null;

        try {
            JSONObject jObject = new JSONObject(jsonValue);
            return fromJson(jObject);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public String toJson() {
        try {
            JSONObject jObject = new JSONObject();
            // org.json drops a key whose value is put as null, so a null originalValue or value
            // produces no key at all.
            jObject.put("originalValue", originalValue);
            jObject.put("sourceType", sourceType);
            jObject.put("validity", validity);
            jObject.put("value", value);
            jObject.put("page_idx", pageIndex);
            jObject.put("symbolProbability", probability);
            // The rectangle is written only when set, as four int edges under "boundRect".
            if (boundRect != null) {
                JSONObject rectJson = new JSONObject();
                rectJson.put("bottom", boundRect.bottom);
                rectJson.put("left", boundRect.left);
                rectJson.put("right", boundRect.right);
                rectJson.put("top", boundRect.top);
                jObject.put("boundRect", rectJson);
            }
            if (comparison != null) {
                JSONObject compJson = new JSONObject();
                // JSON object keys must be strings, so each integer key is written in decimal,
                // e.g. {1 → 2} becomes {"1": 2}; fromJson parses the keys back with
                // Integer.parseInt.
                for (Map.Entry<Integer, Integer> entry : comparison.entrySet()) {
                    if (entry == null) continue;

                    Integer key = entry.getKey();
                    Integer val = entry.getValue();
                    compJson.put(String.valueOf(key), val);
                }
                jObject.put("comparison", compJson);
            }
            return jObject.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public static DocumentReaderValue fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        DocumentReaderValue r = new DocumentReaderValue();
        r.originalValue = jsonObject.optString("originalValue");
        // optInt gives 0 when "sourceType" is missing, not the field's default of -1.
        r.sourceType = jsonObject.optInt("sourceType");
        r.validity = jsonObject.optInt("validity");
        // Each "^" becomes a line break, e.g. "A^B" becomes "A\nB"; toJson writes value as it is,
        // so a round trip keeps the line breaks.
        r.value = jsonObject.optString("value").replace("^", "\n");
        r.pageIndex = jsonObject.optInt("page_idx");
        r.probability = jsonObject.optInt("symbolProbability");

        JSONObject json = jsonObject.optJSONObject("boundRect");
        if (json != null) {
            r.boundRect = new Rect();
            r.boundRect.bottom = json.optInt("bottom");
            r.boundRect.left = json.optInt("left");
            r.boundRect.right = json.optInt("right");
            r.boundRect.top = json.optInt("top");
        }

        // The same local is reused for the nested comparison object once the rectangle has been
        // read.
        json = jsonObject.optJSONObject("comparison");
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String jKey = it.next();
                if (jKey != null && !jKey.isEmpty()) {
                    // A non-numeric key throws NumberFormatException, which this overload does not
                    // catch; the string overload catches it, logs it and returns null. Empty keys
                    // are skipped before parsing.
                    int _key = Integer.parseInt(jKey);
                    int val = json.optInt(jKey);
                    r.comparison.put(_key, val);
                }
            }
        }

        return r;
    }

    /**
     * -1 until fromJson sets it from "sourceType".
     */
    public int sourceType = -1;
    public int validity = 0;
    @Nullable public String originalValue;
    @Nullable public String value;
    /**
     * Never null, and fromJson adds entries to it rather than replacing it.
     */
    @NonNull public Map<Integer, Integer> comparison = new HashMap<>();
    public int pageIndex;
    public int probability = 0;
    @Nullable public Rect boundRect;
}
