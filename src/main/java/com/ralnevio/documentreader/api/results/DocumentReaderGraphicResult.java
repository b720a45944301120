/*
 * Gathers all graphic fields of a result and maps them to and from a two-level JSON layout: a
 * fieldList array whose objects each hold a valueList array of field objects. fromJson flattens
 * every valueList entry of every fieldList element into one list, in order, and parses each entry
 * through DocumentReaderGraphicField.fromJson. toJson always writes a single fieldList element
 * that carries every field in its valueList, so the grouping of the input is not kept.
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

public class DocumentReaderGraphicResult {
    @NonNull
    public List<DocumentReaderGraphicField> fields = new ArrayList<>();

    @Nullable
    public static DocumentReaderGraphicResult fromJson(String json) {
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
        // Null entries are skipped. A graphic field's toJson never returns null, so every non-null
        // field is written.
        if(fields != null) {


            try {
                JSONArray fieldList = new JSONArray();
                for (DocumentReaderGraphicField graphic : fields) {
                    if (graphic == null) {
                        continue;
                    }

                    String graphicJson = graphic.toJson();

                    if (graphicJson != null) {
                        fieldList.put(new JSONObject(graphicJson));
                    }
                }

                JSONObject valueList = new JSONObject();
                valueList.put("valueList", fieldList);

                JSONArray array = new JSONArray();

                array.put(valueList);

                JSONObject rootJson = new JSONObject();
                rootJson.put("fieldList", array);

                return rootJson.toString();
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
        return null;
    }

    @Nullable
    public static DocumentReaderGraphicResult fromJson(JSONObject jsonResult) {
        if (jsonResult != null) {
            DocumentReaderGraphicResult result = new DocumentReaderGraphicResult();

            List<DocumentReaderGraphicField> fields = new ArrayList<>();

            // A missing or non-array fieldList, elements that are not objects, and missing
            // valueList arrays are skipped rather than failing. In those cases the result is empty
            // but not null.
            JSONArray fieldArray = jsonResult.optJSONArray("fieldList");
            JSONObject field;
            JSONArray valueArray;
            JSONObject valueObj;
            DocumentReaderGraphicField value;

            if (fieldArray != null) {
                for (int i = 0; i < fieldArray.length(); ++i) {
                    field = fieldArray.optJSONObject(i);

                    if (field != null) {
                        valueArray = field.optJSONArray("valueList");

                        if (valueArray != null) {
                            for (int j = 0; j < valueArray.length(); ++j) {

                                valueObj = valueArray.optJSONObject(j);

                                if (valueObj != null) {
                                    try {
                                        // A value without its own fieldType takes the one from its
                                        // fieldList element, or 0 when that is absent too; an
                                        // existing fieldType is kept. The put changes the caller's
                                        // JSON in place.
                                        if (!valueObj.has("fieldType")) {
                                            valueObj.put("fieldType", field.optInt("fieldType"));
                                        }
                                    } catch (JSONException e) {
                                        RegulaLog.e(e);
                                    }

                                    value = DocumentReaderGraphicField.fromJson(valueObj);
                                    // Entries that fail to parse, such as ones with invalid
                                    // Base64, are left out without stopping the loop.
                                    if (value != null) {
                                        fields.add(value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result.fields = fields;

            return result;
        }

        return null;
    }
}
