/*
 * Groups the image quality checks for one page with an overall result and a count, using the JSON
 * keys "Count", "result", "page_idx" and "List". toJson turns each check's toJson string back into
 * a JSONObject before adding it to the array, and fromJson rebuilds each check through
 * ImageQuality.fromJson. Any failure is logged and gives null.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Image quality data
 */
public class ImageQualityGroup {
    /**
     * Read from "Count" and written back as it is; nothing here keeps it equal to
     * imageQualityList.size().
     */
    public int count;
    @NonNull
    public List<ImageQuality> imageQualityList = new ArrayList<>();
    public int result;
    /**
     * Index of the page
     */
    public int pageIndex;

    @Nullable
    public static ImageQualityGroup fromJson(String jsonValue) {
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

            jObject.put("Count", count);
            jObject.put("result", result);
            jObject.put("page_idx", pageIndex);

            // Null entries, and entries whose toJson gives null, are left out of "List".
            if (imageQualityList != null) {
                JSONArray jsonList = new JSONArray();

                for (ImageQuality f : imageQualityList) {
                    if (f == null) continue;

                    String json = f.toJson();
                    if (json != null) {
                        jsonList.put(new JSONObject(json));
                    }
                }

                jObject.put("List", jsonList);
            }

            return jObject.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public static ImageQualityGroup fromJson(JSONObject jsonObject) {
        // A missing "List" leaves the list empty rather than null.
        if (jsonObject == null) return null;
        ImageQualityGroup r = new ImageQualityGroup();
        r.count = jsonObject.optInt("Count");
        r.result = jsonObject.optInt("result");
        r.pageIndex = jsonObject.optInt("page_idx");

        JSONArray jsonArray = jsonObject.optJSONArray("List");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries that are not objects give null from optJSONObject and are skipped.
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    ImageQuality iq = ImageQuality.fromJson(item);
                    if (iq != null) {
                        r.imageQualityList.add(iq);
                    }
                }
            }
        }

        return r;
    }
}
