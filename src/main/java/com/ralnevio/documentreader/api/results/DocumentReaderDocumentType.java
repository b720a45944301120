/*
 * Describes a recognized document type: its ID, name, page index, and the descriptive attributes
 * and integer list held in the nested FDSIDList object. fromJson reads ID, DocumentName and
 * page_idx from the top level, and reads the d-prefixed attributes, ICAOCode and List from
 * FDSIDList. toJson writes the same layout back. The string overload only parses the text and
 * passes it to the JSONObject overload.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderDocumentType {
    public int documentID;
    @Nullable
    public String name;
    public int pageIndex;
    public int dType;
    public boolean dMRZ;
    @Nullable
    public String dCountryName;
    @Nullable
    public String dYear;
    public int dFormat;
    @Nullable
    public String ICAOCode;
    @Nullable
    public String dDescription;

    /**
     * Null when the List array is absent or empty; otherwise it holds one int per array entry, in
     * order.
     */
    @Nullable
    public int[] FDSID;

    @Nullable
    public static DocumentReaderDocumentType fromJson(String json) {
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
            rootJson.put("ID", documentID);
            // org.json removes a key when it is put with a null value, so a null name,
            // dCountryName, dYear, ICAOCode or dDescription is left out of the output.
            rootJson.put("DocumentName", name);

            JSONObject listJson = new JSONObject();
            listJson.put("dType", dType);
            listJson.put("dMRZ", dMRZ);
            listJson.put("dCountryName", dCountryName);
            listJson.put("dYear", dYear);
            listJson.put("dFormat", dFormat);
            listJson.put("ICAOCode", ICAOCode);
            listJson.put("dDescription", dDescription);

            JSONArray listJsonArray = new JSONArray();
            // When FDSID is null no List key is written, which fromJson reads back as a null
            // FDSID. An empty array writes an empty List, which also parses back to null.
            if (FDSID != null) {
                for (int i : FDSID) {
                    listJsonArray.put(i);
                }
                listJson.put("List", listJsonArray);
            }
            rootJson.put("FDSIDList", listJson);
            rootJson.put("page_idx", pageIndex);
            return rootJson.toString();
        } catch (JSONException e) {
            RegulaLog.e(e);
        }
        return null;
    }

    @Nullable
    public static DocumentReaderDocumentType fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                DocumentReaderDocumentType documentType = new DocumentReaderDocumentType();

                documentType.documentID = jsonObject.optInt("ID");
                documentType.name = jsonObject.optString("DocumentName");

                // When FDSIDList is absent only documentID and name are set. Everything else,
                // including the page index, keeps its zero or null default.
                JSONObject listObject = jsonObject.optJSONObject("FDSIDList");

                if (listObject != null) {
                    documentType.dType = listObject.optInt("dType");
                    documentType.dMRZ = listObject.optBoolean("dMRZ");
                    documentType.dCountryName = listObject.optString("dCountryName");
                    documentType.dYear = listObject.optString("dYear");
                    documentType.dFormat = listObject.optInt("dFormat");
                    documentType.ICAOCode = listObject.optString("ICAOCode");
                    // Unlike the other strings, dDescription has an explicit null fallback, so an
                    // absent key gives null rather than an empty string.
                    documentType.dDescription = listObject.optString("dDescription", null);
                    // page_idx comes from the top-level object but is read only inside this
                    // branch.
                    documentType.pageIndex = jsonObject.optInt("page_idx");


                    JSONArray fdsidJsonArray = listObject.optJSONArray("List");

                    if (fdsidJsonArray != null && fdsidJsonArray.length() > 0) {
                        documentType.FDSID = new int[fdsidJsonArray.length()];

                        for (int x = 0; x < fdsidJsonArray.length(); x++) {
                            // Non-numeric entries read as 0 instead of failing the parse.
                            documentType.FDSID[x] = fdsidJsonArray.optInt(x);
                        }
                    }
                }

                return documentType;
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }

        return null;
    }
}
