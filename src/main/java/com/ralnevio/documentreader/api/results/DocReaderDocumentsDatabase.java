/*
 * Immutable description of a documents database: its id, version, date, description, and its
 * country and document counts. Only parsing is offered. The string overload builds a JSONObject
 * and hands it to the object overload, which reads each key with opt accessors, so missing keys
 * give empty strings or zero. DocReaderVersion reads its DocList entry through the string
 * overload.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class DocReaderDocumentsDatabase {
    public final String databaseID;
    public final String version;
    public final String date;
    public final String databaseDescription;
    public final int countriesNumber;
    public final int documentsNumber;

    public DocReaderDocumentsDatabase(String id,
                               String version,
                               String date,
                               String databaseDescription,
                               int numOfCountries,
                               int numOfDocuments) {
        this.databaseID = id;
        this.version = version;
        this.date = date;
        this.databaseDescription = databaseDescription;
        this.countriesNumber = numOfCountries;
        this.documentsNumber = numOfDocuments;
    }

    /**
     * Returns null for null, empty or malformed input. Parse errors are logged, not thrown.
     */
    public static DocReaderDocumentsDatabase fromJson(String docListString) {
        if (docListString == null || docListString.isEmpty())
            return null;

        JSONObject object;
        try {
            object = new JSONObject(docListString);

            return fromJson(object);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    /**
     * Once the object is non-null this cannot fail, because every read uses an opt accessor.
     */
    public static DocReaderDocumentsDatabase fromJson(final JSONObject object) {
        if (object == null) {
            return null;
        }

        int countriesNumber = object.optInt("countriesNumber");
        int documentsNumber = object.optInt("documentsNumber");
        // The JSON key names differ from the field names: description fills databaseDescription
        // and export_date fills date.
        String databaseDescription = object.optString("description");
        String date = object.optString("export_date");
        String version = object.optString("version");

        String id = object.optString("id");

        return new DocReaderDocumentsDatabase(id,
                version,
                date,
                databaseDescription,
                countriesNumber,
                documentsNumber);
    }
}
