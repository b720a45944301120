/*
 * Represents one decoded barcode: its type code, status, page index, raw bytes and optional extra
 * info. It is converted to and from a JSON layout with the keys bcType_DECODE, bcCodeResult,
 * page_idx, bcPDF417INFO and bcDataModule. The raw bytes travel as Base64 in the mData entry of
 * the first object in the bcDataModule array. DocumentReaderBarcodeResult calls the JSONObject
 * overload for each element of its array.
 */
package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.PDF417Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderBarcodeField {
    public int barcodeType;
    @Nullable
    public byte[] data;
    public int status;
    /**
     * Set only when parsing a field whose barcodeType is 5 and that carries a bcPDF417INFO object;
     * null otherwise.
     */
    @Nullable
    public PDF417Info pdf417Info;
    public int pageIndex;

    @Nullable
    public static DocumentReaderBarcodeField fromJson(String json) {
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
        try {
            JSONObject rootJson = new JSONObject();
            // toJson emits a one-element bcDataModule array, and that first element is the only
            // one fromJson reads, so a round trip keeps the bytes.
            rootJson.put("bcType_DECODE", barcodeType);
            rootJson.put("bcCodeResult", status);
            if (pdf417Info != null) {
                JSONObject bcPDF417INFOJson = new JSONObject();
                bcPDF417INFOJson.put("bcErrorLevel", pdf417Info.errorLevel);
                bcPDF417INFOJson.put("bcColumn", pdf417Info.columns);
                bcPDF417INFOJson.put("bcRow", pdf417Info.rows);
                rootJson.put("bcPDF417INFO", bcPDF417INFOJson);
            }
            JSONArray bcDataModuleJsonArray = new JSONArray();
            JSONObject dataJson = new JSONObject();
            // Null data is written as an empty string, which decodes back to an empty array rather
            // than to null.
            dataJson.put("mData", data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "");
            bcDataModuleJsonArray.put(dataJson);
            rootJson.put("bcDataModule", bcDataModuleJsonArray);
            rootJson.put("page_idx", pageIndex);

            return rootJson.toString();
        } catch (JSONException e) {
            // JSON errors are logged at error level and give null.
            RegulaLog.e(e);
        }
        return null;
    }

    @Nullable
    public static DocumentReaderBarcodeField fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        DocumentReaderBarcodeField barcode = new DocumentReaderBarcodeField();

        barcode.barcodeType = json.optInt("bcType_DECODE");
        barcode.status = json.optInt("bcCodeResult");
        barcode.pageIndex = json.optInt("page_idx");

        // bcPDF417INFO is read only when barcodeType is 5. getJSONObject throws when the key is
        // absent; the throw is logged, pdf417Info stays null, and parsing continues.
        if (barcode.barcodeType == 5) {
            try {
                JSONObject extendedDataObject = json.getJSONObject("bcPDF417INFO");

                barcode.pdf417Info = new PDF417Info();

                barcode.pdf417Info.errorLevel = extendedDataObject.optInt("bcErrorLevel");
                barcode.pdf417Info.columns = extendedDataObject.optInt("bcColumn");
                barcode.pdf417Info.rows = extendedDataObject.optInt("bcRow");

            } catch (JSONException e) {
                RegulaLog.d(e);
            }
        }
        // getJSONArray and getJSONObject(0) throw on a missing or empty bcDataModule array. The
        // catch leaves data null but still returns the field.
        try {
            JSONArray bcDataModuleJsonArray = json.getJSONArray("bcDataModule");
            JSONObject dataJson = bcDataModuleJsonArray.getJSONObject(0);

            // Reads back the Base64 text that toJson writes into mData.
            barcode.data = Base64.decode(dataJson.optString("mData"), Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (JSONException e) {
            RegulaLog.d(e);
        }

        return barcode;
    }
}
