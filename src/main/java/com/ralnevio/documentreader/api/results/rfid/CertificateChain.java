/*
 * Converts a certificate-chain entry to and from JSON. The entry holds scalar fields, a list of
 * long notification codes, a list of Extension entries and four nested parts: a Value file name,
 * issuer and subject Authority records, and a Validity. Each nested part serializes itself and is
 * embedded as a JSON object, and fromJson rebuilds it through the matching class's fromJson. The
 * nesting therefore reaches down through Authority to its Attribute and Value entries. An
 * exception thrown inside toJson abandons the whole object, giving null after RegulaLog.d.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertificateChain {

    /**
     * Both lists start empty and fromJson only appends, so a parsed chain never has them null.
     */
    @NonNull
    public List<Extension> extensions = new ArrayList<>();
    @NonNull
    public List<Long> notifications = new ArrayList<>();
    @Nullable
    public Value fileName;
    @Nullable
    public Authority issuer;
    @Nullable
    public Authority subject;
    @Nullable
    public Validity validity;
    public int origin;
    public long paStatus;
    @Nullable
    public String serialNumber, signatureAlgorithm, subjectPKAlgorithm;
    public int type, version;

    @Nullable
    public static CertificateChain fromJson(String str) {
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
            // Each nested part is written only when present and when its own toJson returns text.
            // A failure in a nested part drops just that key, not the whole chain.
            String makeFileName = null;
            if (this.fileName != null) makeFileName = this.fileName.toJson();
            if (makeFileName != null) obj.put("FileName", new JSONObject(makeFileName));
            String makeIssuer = null;
            if (this.issuer != null) makeIssuer = this.issuer.toJson();
            if (makeIssuer != null) obj.put("Issuer", new JSONObject(makeIssuer));
            String makeSubject = null;
            if (this.subject != null) makeSubject = this.subject.toJson();
            if (makeSubject != null) obj.put("Subject", new JSONObject(makeSubject));
            String makeValidity = null;
            if (this.validity != null) makeValidity = this.validity.toJson();
            if (makeValidity != null) obj.put("Validity", new JSONObject(makeValidity));
            obj.put("Origin", this.origin);
            // paStatus is a long and is read back with optLong, so values above the int range
            // survive a round trip.
            obj.put("PA_Status", this.paStatus);
            obj.put("SerialNumber", this.serialNumber);
            obj.put("SignatureAlgorithm", this.signatureAlgorithm);
            obj.put("SubjectPKAlgorithm", this.subjectPKAlgorithm);
            obj.put("Type", this.type);
            obj.put("Version", this.version);
            if (this.notifications != null) {
                JSONArray jarray = new JSONArray();
                // Null entries are skipped, so the array holds only numbers.
                for (Long item : this.notifications) if (item != null) jarray.put(item);
                obj.put("Notifications", jarray);
            }
            if (this.extensions != null) {
                JSONArray jarray = new JSONArray();
                for (Extension item : this.extensions)
                    if (item != null) {
                        String makeItem = item.toJson();
                        if (makeItem != null) jarray.put(new JSONObject(makeItem));
                    }
                obj.put("Extensions", jarray);
            }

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
    public static CertificateChain fromJson(JSONObject data) {
        if (data != null) {
            CertificateChain obj = new CertificateChain();
            obj.fileName = Value.fromJson(data.optJSONObject("FileName"));
            // optJSONObject gives null for a missing or non-object key, and Authority.fromJson
            // turns that null into a null issuer or subject.
            obj.issuer = Authority.fromJson(data.optJSONObject("Issuer"));
            obj.subject = Authority.fromJson(data.optJSONObject("Subject"));
            obj.validity = Validity.fromJson(data.optJSONObject("Validity"));
            obj.origin = data.optInt("Origin");
            obj.paStatus = data.optLong("PA_Status");
            obj.serialNumber = data.optString("SerialNumber");
            obj.signatureAlgorithm = data.optString("SignatureAlgorithm");
            obj.subjectPKAlgorithm = data.optString("SubjectPKAlgorithm");
            obj.type = data.optInt("Type");
            obj.version = data.optInt("Version");
            JSONArray darray = data.optJSONArray("Notifications");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // optLong returns the fallback -100500 when an element cannot be read as a number,
                // and the check drops it; for [1, "x", 4] the list becomes [1, 4].
                long value = darray.optLong(i, -100500);
                if (value != -100500) obj.notifications.add(value);
            }
            darray = data.optJSONArray("Extensions");
            if (darray != null) for (int i = 0; i < darray.length(); i++) {
                // Extension.fromJson returns null for a non-object element, and such elements are
                // left out of the list.
                Extension item = Extension.fromJson(darray.optJSONObject(i));
                if (item != null) obj.extensions.add(item);
            }

            return obj;
        }
        return null;
    }
}
