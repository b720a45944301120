/*
 * Holds a decoded barcode's text, type and corner points, and converts it to and from a JSON
 * string. fromJson reads "data", "type" and an optional "corners" array, and passes each corner
 * element to Coordinate.fromJson. toJson writes the same keys back, building each corner through
 * Coordinate.toJson.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class BarcodeData {
    @Nullable
    public String data;
    @Nullable
    public String type;
    @Nullable
    public Coordinate[] corners = new Coordinate[4];

    @Nullable
    public static BarcodeData fromJson(String jsonString) {
        if (jsonString == null || jsonString.isEmpty())
            return null;

        JSONObject object;
        try {
            object = new JSONObject(jsonString);

            BarcodeData barcodeData = new BarcodeData();
            // optString yields an empty string, not null, when the key is absent, so data and type
            // are non-null after a successful parse.
            barcodeData.data = object.optString("data");
            barcodeData.type = object.optString("type");

            JSONArray coordinatesArray = object.optJSONArray("corners");

            if (coordinatesArray != null && coordinatesArray.length() > 0) {
                barcodeData.corners = new Coordinate[coordinatesArray.length()];

                for (int x = 0; x < coordinatesArray.length(); x++) {
                    // A corner element that is not a JSON object makes Coordinate.fromJson log and
                    // return null. That leaves a null slot instead of aborting the whole parse.
                    barcodeData.corners[x] = Coordinate.fromJson(coordinatesArray.get(x).toString());
                }

            }

            return barcodeData;

        } catch (Exception e) {
            // Any parse failure, such as malformed JSON, is logged and turns into a null result.
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("data", data);
            object.put("type", type);
            // When corners is null the method returns null, even though data and type were already
            // put. Null entries and corners whose toJson fails are skipped, so the written array
            // can be shorter than corners.
            if(corners != null) {
                JSONArray jsonArray = new JSONArray();

                for (Coordinate coordinate : corners) {
                    if (coordinate != null) {
                        String coordinateJson = coordinate.toJson();
                        if (coordinateJson != null) {
                            jsonArray.put(new JSONObject(coordinateJson));
                        }
                    }
                }
                object.put("corners", jsonArray);
                return object.toString();
            }
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
