package com.ralnevio.documentreader.api.results;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.LCID;
import com.ralnevio.documentreader.api.enums.eVisualFieldType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains the information about the string field data (including MRZ)
 */

public class DocumentReaderTextField {
    public int fieldType = 0;

    public int lcid = 0;

    @NonNull
    public List<DocumentReaderValue> values = new ArrayList<DocumentReaderValue>();

    public int status = 0;

    /**
     * Get string value of stored data
     *
     * @return value of document field
     */
    @Nullable
    public DocumentReaderValue value() {
        DocumentReaderValue value = null;
        // Source priority: 3, then 102, then 18, then 17; other sources are ignored
        for (DocumentReaderValue docReaderValue : values) {

            int sourceType = docReaderValue.sourceType;

            // Source 3 wins at once. Otherwise 102 beats 18, which beats 17, whatever the list
            // order. Example: sources 17, 18, 102 give the 102.
            if (sourceType == 3) {
                value = docReaderValue;
                break;
            } else if (sourceType == 102) {
                value = docReaderValue;
            } else if (sourceType == 18) {
                if (value == null || value.sourceType != 102) {
                    value = docReaderValue;
                }
            } else if (sourceType == 17) {
                if (value == null || (value.sourceType != 102 && value.sourceType != 18)) {
                    value = docReaderValue;
                }
            }

        }
        return value;
    }

    /**
     * Get string value of stored data by specified source
     *
     * @param source source index of value data
     * @return value of document field
     */
    @Nullable
    public DocumentReaderValue value(int source) {
        // Exact match only; the first value with that source is returned, and null if none
        // matches.
        for (DocumentReaderValue docReaderValue : values) {
            if (docReaderValue.sourceType == source)
                return docReaderValue;
        }
        return null;
    }

    /**
     * Get the field name
     *
     * @return name of the field, represented by eVisualFieldType
     */
    @Nullable
    public String getFieldName(@NonNull Context context) {
        return eVisualFieldType.getTranslation(context, fieldType);
    }

    /**
     * Get the field's Locale Name
     *
     * @return the field's Locale name
     */
    public String getLcidName(@NonNull Context context) {
        return LCID.getTranslation(context, lcid);
    }

    /**
     * Returns a JSON representation of the DocumentReaderTextField object
     *
     * @return String representation of the DocumentReaderTextField object
     */
    @Nullable
    public String toJson(){
        try {
            JSONObject json = new JSONObject();

            json.put("fieldType", fieldType);
            json.put("lcid", lcid);
            json.put("status", status);
    
            if(values != null) {
                JSONArray valArray = new JSONArray();
                for (DocumentReaderValue val : values) {
                    // Null entries and values whose JSON is null are skipped, so the array can be
                    // shorter than the list.
                    if (val == null){
                        continue;
                    }
                    DocumentReaderValue value = val;
                    String valJson = value.toJson();
                    if (valJson != null) {
                        JSONObject valObject = new JSONObject(valJson);
                        valArray.put(valObject);
                    }
                }
                json.put("values", valArray);
            }
            
            return json.toString();
        } catch (Exception e) {
            // Any failure returns null for the whole field rather than partial JSON.
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Factory constructor DocumentReaderTextField from specified JSON string representation
     *
     * @return instance of DocumentReaderTextField
     */
    @Nullable
    public static DocumentReaderTextField fromJson(String rep) {
        if(rep == null || rep.isEmpty()) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(rep);

            return fromJson(json);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    @Nullable
    public static DocumentReaderTextField fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        DocumentReaderTextField instance = new DocumentReaderTextField();

        // A missing fieldType gives 0; lcid and status also default to 0.
        instance.fieldType = jsonObject.optInt("fieldType");
        instance.lcid = jsonObject.optInt("lcid", 0);
        instance.status = jsonObject.optInt("status", 0);

        JSONArray valArrayJson = jsonObject.optJSONArray("values");

        if (valArrayJson != null) {

            for (int i = 0; i < valArrayJson.length(); i++) {
                JSONObject valJson = valArrayJson.optJSONObject(i);
                if (valJson != null) {
                    // Entries that are not objects, or that fail to parse, are dropped without an
                    // error.
                    DocumentReaderValue val = DocumentReaderValue.fromJson(valJson);
                    if (val != null) {
                        instance.values.add(val);
                    }
                }
            }

        }
        return instance;
    }
}
