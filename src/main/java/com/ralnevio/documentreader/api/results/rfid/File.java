/*
 * Converts one file entry of a read result to and from JSON. The entry holds status and timing
 * numbers, an id, a nested FileData, three int lists of document field codes, a long list of
 * notifications and an optional SecurityObjectCertificates part. Application holds a list of these
 * and delegates each element to toJson and fromJson here. Nested parts are written as embedded
 * objects only when present. fromJson restores them through FileData.fromJson and
 * SecurityObjectCertificates.fromJson, and any exception is passed to RegulaLog.d and gives null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class File {

    /**
     * All four lists start empty and fromJson only appends to them, so code reading a parsed File
     * can iterate them without a null check.
     */
    @NonNull
    public List<Long> notifications = new ArrayList<>();
    @NonNull
    public List<Integer> docFieldsText = new ArrayList<>();
    @NonNull
    public List<Integer> docFieldsGraphics = new ArrayList<>();
    @NonNull
    public List<Integer> docFieldsOriginals = new ArrayList<>();
    @Nullable
    public SecurityObjectCertificates certificates;
    @Nullable
    public FileData fileData;
    /**
     * readingStatus is likewise a long read back with optLong, while type and readingTime are ints
     * and go through optInt.
     */
    public long pAStatus, readingStatus;
    @Nullable
    public String fileID;
    public int type;
    public int readingTime;

    @Nullable
    public static File fromJson(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                return fromJson(new JSONObject(str));
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }

    /**
     * Transforms instance of this class to json object string
     *
     * @return json string representation of the object
     */
    @Nullable
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            String makeFileData = null;
            if (this.fileData != null) makeFileData = this.fileData.toJson();
            // FileData is written only when present and its toJson returns text. Otherwise the key
            // is absent, and fromJson leaves fileData null because FileData.fromJson(null) returns
            // null.
            if (makeFileData != null) obj.put("FileData", new JSONObject(makeFileData));
            obj.put("FileID", this.fileID);
            obj.put("PA_Status", this.pAStatus);
            obj.put("ReadingStatus", this.readingStatus);
            obj.put("ReadingTime", this.readingTime);
            obj.put("Type", this.type);
            if (this.docFieldsOriginals != null) {
                JSONArray jarray = new JSONArray();
                // Null entries are skipped here, so the array holds only ints that fromJson can
                // read back.
                for (Integer item : this.docFieldsOriginals) if (item != null) jarray.put(item);
                obj.put("DocFields_Originals", jarray);
            }
            if (this.docFieldsGraphics != null) {
                JSONArray jarray = new JSONArray();
                for (Integer item : this.docFieldsGraphics) jarray.put(item);
                obj.put("DocFields_Graphics", jarray);
            }
            if (this.docFieldsText != null) {
                JSONArray jarray = new JSONArray();
                for (Integer item : this.docFieldsText) jarray.put(item);
                obj.put("DocFields_Text", jarray);
            }
            if (this.notifications != null) {
                JSONArray jarray = new JSONArray();
                for (Long item : this.notifications) jarray.put(item);
                obj.put("Notifications", jarray);
            }
            String makeCertificates = null;
            if (this.certificates != null) makeCertificates = this.certificates.toJson();
            // Certificates are added only when their own toJson returns text. Key order in the
            // output does not matter, because fromJson looks every key up by name.
            if (makeCertificates != null) obj.put("SecurityObject_Certificates", new JSONObject(makeCertificates));

            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Transforms json object to instance of this class
     *
     * @param data json object which was created using toJson() method
     * @return instance of this class
     */
    @Nullable
    public static File fromJson(JSONObject data) {
        if (data != null) {
            File obj = new File();
            // optJSONObject gives null for a missing or non-object FileData, and FileData.fromJson
            // turns that into a null fileData.
            obj.fileData = FileData.fromJson(data.optJSONObject("FileData"));
            obj.fileID = data.optString("FileID");
            // Read with optLong to match the long field, so a status above the int range
            // round trips from toJson.
            obj.pAStatus = data.optLong("PA_Status");
            obj.readingStatus = data.optLong("ReadingStatus");
            obj.readingTime = data.optInt("ReadingTime");
            obj.type = data.optInt("Type");
            JSONArray darray = data.optJSONArray("DocFields_Originals");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // optInt returns -100500 for an element that cannot be read as a number, and that
                // fallback is filtered out; for [10, null, 12] the list becomes [10, 12].
                int value = darray.optInt(i, -100500);
                if (value != -100500) obj.docFieldsOriginals.add(value);
            }
            darray = data.optJSONArray("DocFields_Graphics");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                int value = darray.optInt(i, -100500);
                if (value != -100500) obj.docFieldsGraphics.add(value);
            }
            darray = data.optJSONArray("DocFields_Text");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                int value = darray.optInt(i, -100500);
                if (value != -100500) obj.docFieldsText.add(value);
            }
            darray = data.optJSONArray("Notifications");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // Notifications use optLong with the same fallback filter, so codes beyond the int
                // range are kept.
                long value = darray.optLong(i, -100500);
                if (value != -100500) obj.notifications.add(value);
            }

            JSONObject certificatesObject = data.optJSONObject("SecurityObject_Certificates");
            // The explicit check leaves certificates null when the key is missing or not an
            // object, without calling SecurityObjectCertificates.fromJson at all.
            if (certificatesObject != null) obj.certificates = SecurityObjectCertificates.fromJson(certificatesObject);
            return obj;
        }
        return null;
    }
}
