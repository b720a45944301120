/*
 * Collects every barcode field of a result and maps it to and from a JSON object whose
 * pArrayFields array holds one element per barcode. fromJson walks that array, hands each object
 * to DocumentReaderBarcodeField.fromJson, and keeps the non-null results in order. toJson does the
 * reverse through each field's toJson. A page_idx on the outer object is copied into each element
 * before parsing, so it overrides any per-element value.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderBarcodeResult {
    @NonNull
    public List<DocumentReaderBarcodeField> fields = new ArrayList<>();

    @Nullable
    public static DocumentReaderBarcodeResult fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;

        try {
            JSONObject object = new JSONObject(json);

            return fromJson(object);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public String toJson() {
        // Null entries and fields whose toJson fails are skipped, so the output array can be
        // shorter than the list. An empty list gives an empty pArrayFields array.
        if(fields != null) {
            try {
                JSONArray pArrayFieldsJson = new JSONArray();
                for (DocumentReaderBarcodeField barcode : fields) {
                    if (barcode == null) {
                        continue;
                    }

                    String barcodeJson = barcode.toJson();

                    if (barcodeJson != null) {
                        pArrayFieldsJson.put(new JSONObject(barcodeJson));
                    }
                }

                JSONObject rootJson = new JSONObject();
                rootJson.put("pArrayFields", pArrayFieldsJson);
                return rootJson.toString();
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
        return null;
    }

    @Nullable
    public static DocumentReaderBarcodeResult fromJson(JSONObject json) {
        if (json != null) {
            try {
                DocumentReaderBarcodeResult barcodeResult = new DocumentReaderBarcodeResult();

                List<DocumentReaderBarcodeField> barcodes = new ArrayList<>();

                // A missing pArrayFields key makes getJSONArray throw, and the whole parse then
                // returns null instead of an empty result. The same happens for any element that
                // is not a JSON object, because getJSONObject throws too.
                JSONArray parsingFieldsArray = json.getJSONArray("pArrayFields");

                JSONObject element;

                for (int i = 0; i < parsingFieldsArray.length(); i++) {
                    element = parsingFieldsArray.getJSONObject(i);
                    if(element != null) {
                        // This put changes the caller's JSON in place, writing the outer page
                        // index into each barcode object.
                        if (json.has("page_idx")) {
                            element.put("page_idx", json.optInt("page_idx"));
                        }
                        DocumentReaderBarcodeField barcode = DocumentReaderBarcodeField.fromJson(element);

                        if (barcode != null) {
                            barcodes.add(barcode);
                        }
                    }
                }

                barcodeResult.fields = barcodes;

                return barcodeResult;
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }

        return null;
    }
}
