/*
 * Holds a status code and a list of recognized text fields, and converts them to and from JSON
 * text. The string fromJson parses the text into a JSONObject and hands it to the object overload.
 * toJson writes "status" and a "fields" array, and turns each field's own toJson string back into
 * a JSONObject before adding it. Parse or build errors are logged and give null. sortByFieldType
 * reorders the fields in place through FieldTypeComparator.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Denotes the state of processing text data
 */
public class DocumentReaderTextResult {

    /**
     * Extracted data from the document
     */
    @NonNull public List<DocumentReaderTextField> fields = new ArrayList<>();

    /**
     * Starts at 2, the same fallback fromJson uses when "status" is missing or not an int.
     */
    public int status = 2;

    public DocumentReaderTextResult() {
    }

    @Nullable
    public static DocumentReaderTextResult fromJson(String jsonValue) {
        // Null or empty text returns null at once, without being handed to the JSON parser.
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

            jObject.put("status", status);

            if (fields != null) {
                JSONArray jsonList = new JSONArray();

                for (DocumentReaderTextField f : fields) {
                    // Null fields are skipped, and so is any field whose toJson gives null, so the
                    // array can hold fewer entries than fields.
                    if (f == null) continue;

                    String json = f.toJson();
                    if (json != null) {
                        jsonList.put(new JSONObject(json));
                    }
                }

                jObject.put("fields", jsonList);
            }

            return jObject.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    @Nullable
    public static DocumentReaderTextResult fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        DocumentReaderTextResult r = new DocumentReaderTextResult();
        r.status = jsonObject.optInt("status", 2);

        JSONArray jsonArray = jsonObject.optJSONArray("fields");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an entry that is not an object; only non-null
                // results of DocumentReaderTextField.fromJson are added.
                DocumentReaderTextField f = DocumentReaderTextField.fromJson(jsonArray.optJSONObject(i));
                if (f != null) {
                    r.fields.add(f);
                }
            }
        }

        return r;
    }

    /**
     * @param isDescendingOrder is a sorting order: if true sorts in descending order, otherwise in ascending order.
     */
    public void sortByFieldType(boolean isDescendingOrder) {
        // Collections.sort is stable, so fields of equal fieldType keep their relative order; with
        // false, types 3, 1, 2 become 1, 2, 3.
        Collections.sort(fields, new FieldTypeComparator(isDescendingOrder));
    }
}
