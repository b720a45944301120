/*
 * Holds one image field of a result: its field type, light index, source container type, bounding
 * rectangle and page index, plus image bytes inherited from DocReaderBitmap. fromJson decodes the
 * Base64 value into data and parses fieldRect through DocReaderFieldRect. toJson writes the same
 * keys, taking the image text from imageBase64. DocumentReaderGraphicResult builds these from each
 * entry of its valueList arrays.
 */
package com.ralnevio.documentreader.api.results;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.eGraphicFieldType;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

public class DocumentReaderGraphicField extends DocReaderBitmap {
    public int fieldType;
    /**
     * Starts at 0 here, but fromJson falls back to 6 when lightIndex is missing, so a parsed field
     * and a newly constructed one can differ.
     */
    public int light = 0;
    public int sourceType;
    public DocReaderFieldRect boundRect;
    public int pageIndex;

    @Nullable
    public static DocumentReaderGraphicField fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;

        try {
            JSONObject jsonObj = new JSONObject(json);

            return fromJson(jsonObj);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    /**
     * Errors are logged and the keys put so far are still returned, so the result is never null.
     */
    @NonNull
    public String toJson() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("fieldType", fieldType);
            jsonObj.put("lightIndex", light);
            jsonObj.put("pageIndex", pageIndex);
            jsonObj.put("containerType", sourceType);

            // The rectangle and the image are written only when present. A missing value key reads
            // back as empty bytes.
            if (boundRect != null) {
                String boundRectJson = boundRect.toJson();
                if (boundRectJson != null) {
                    jsonObj.put("fieldRect", new JSONObject(boundRectJson));
                }
            }

            String imageBase64 = imageBase64();

            if (imageBase64 != null) {
                jsonObj.put("value", imageBase64);
            }
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return jsonObj.toString();
    }

    @Nullable
    public static DocumentReaderGraphicField fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                DocumentReaderGraphicField graphicField = new DocumentReaderGraphicField();

                // Missing keys fall back to 201 for fieldType, 6 for lightIndex, and 0 for
                // containerType and pageIndex.
                graphicField.fieldType = jsonObject.optInt("fieldType", 201);
                graphicField.light = jsonObject.optInt("lightIndex", 6);
                // An absent value key decodes from an empty string into an empty byte array. An
                // invalid Base64 string makes decode throw; the throw is logged and the method
                // returns null.
                graphicField.data = Base64.decode(jsonObject.optString("value"), Base64.NO_PADDING | Base64.NO_WRAP);
                graphicField.sourceType = jsonObject.optInt("containerType", 0);
                // A missing fieldRect passes null to the parser, which leaves boundRect null.
                graphicField.boundRect = DocReaderFieldRect.fromJson(jsonObject.optJSONObject("fieldRect"));
                graphicField.pageIndex = jsonObject.optInt("pageIndex");

                return graphicField;
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }

        return null;
    }


    /**
     * Looks up a display name for fieldType through eGraphicFieldType.getTranslation, using the
     * given Context.
     */
    public String getFieldName(@NonNull Context context) {
        return eGraphicFieldType.getTranslation(context, fieldType);
    }
}
