/*
 * Wraps image bytes inherited from DocReaderBitmap and converts them to and from a JSON object
 * with a single Base64 image key. fromJson decodes that key into data. toJson writes the text from
 * imageBase64 when it is not null.
 */
package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

public class DocumentReaderImageContainer extends DocReaderBitmap {

    @Nullable
    public static DocumentReaderImageContainer fromJson(String json) {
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

    @Nullable
    public String toJson() {
        // A failure while building is logged and gives null. Without an image the result is an
        // empty JSON object.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            String imageBase64 = imageBase64();
            if (imageBase64 != null) {
                jsonObj.put("image", imageBase64);
            }
        } catch (Exception e) {
            RegulaLog.d(e);
            jsonObj = null;
        }

        return jsonObj != null ? jsonObj.toString() : null;
    }

    @Nullable
    public static DocumentReaderImageContainer fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            DocumentReaderImageContainer imageContainer = new DocumentReaderImageContainer();

            // A missing image key decodes an empty string into an empty array. Invalid Base64
            // makes decode throw, and only the string overload catches and logs that.
            imageContainer.data = Base64.decode(jsonObject.optString("image"), Base64.NO_PADDING | Base64.NO_WRAP);

            return imageContainer;
        }

        return null;
    }

}
