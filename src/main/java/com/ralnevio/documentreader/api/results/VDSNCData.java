/*
 * Holds a record's type, version, issuing country, raw message object, signature algorithm,
 * signature and certificate bytes, notification codes and certificate chain. The string fromJson
 * parses the text and hands it to the object overload, logging failures and returning null. toJson
 * always returns a string; on a JSONException it logs the error and returns whatever keys were
 * written before the failure. The getters return the fields themselves, with no copying.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.results.rfid.CertificateChain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VDSNCData {

    public String type;
    public int version;
    public String issuingCountry;
    public JSONObject message;
    public String signatureAlg;
    public BytesData signature;
    public BytesData certificate;
    public long[] notifications;
    /**
     * Raw list of CertificateChain items; toJson casts each element, so anything else added here
     * throws ClassCastException.
     */
    public ArrayList certificateChain = new ArrayList<>();

    @Nullable
    public static VDSNCData fromJson(String jsonValue) {
        if (jsonValue == null || jsonValue.isEmpty()) return null;

        try {
            JSONObject jObject = new JSONObject(jsonValue);
            return fromJson(jObject);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    @NonNull
    public String toJson() {
        JSONObject jObject = new JSONObject();
        try {
            // A null String or message is dropped by put, so its key is absent; message is
            // embedded as the same JSONObject.
            jObject.put("Type", type);
            jObject.put("Version", version);
            jObject.put("IssuingCountry", issuingCountry);
            jObject.put("Message", message);
            jObject.put("SignatureAlg", signatureAlg);
            // A null signature or certificate is left out of the output.
            if (signature != null) jObject.put("Signature", new JSONObject(signature.toJson()));
            if (certificate != null) jObject.put("Certificate", new JSONObject(certificate.toJson()));
            JsonUtil.safePutLongArrayValue(jObject, "Notifications", notifications);
            JSONArray jChain = new JSONArray();
            // Chain items whose toJson gives null are left out of the array.
            for (Object o : this.certificateChain) {
                CertificateChain item = (CertificateChain) o;
                String itemJson = item.toJson();
                if (itemJson != null) {
                    jChain.put(new JSONObject(itemJson));
                }
            }
            jObject.put("CertificateChain", jChain);
        } catch (JSONException e) {
            // Building stops at the first JSONException, and the partial object is still returned
            // as text below.
            RegulaLog.e(e);
        }
        return jObject.toString();
    }

    @Nullable
    public static VDSNCData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        VDSNCData r = new VDSNCData();
        // optString gives "" for a missing key, so after fromJson these strings are empty rather
        // than null.
        r.type = jsonObject.optString("Type");
        r.version = jsonObject.optInt("Version");
        r.issuingCountry = jsonObject.optString("IssuingCountry");
        r.message = jsonObject.optJSONObject("Message");
        r.signatureAlg = jsonObject.optString("SignatureAlg");
        r.signature = BytesData.fromJson(jsonObject.optJSONObject("Signature"));
        r.certificate = BytesData.fromJson(jsonObject.optJSONObject("Certificate"));

        JSONArray jNotifications = jsonObject.optJSONArray("Notifications");
        // An absent or empty array leaves notifications null, not zero-length: [] gives null, [5,
        // 7] gives {5, 7}.
        if (jNotifications != null && jNotifications.length() > 0) {
            r.notifications = new long[jNotifications.length()];
            for (int i = 0; i < jNotifications.length(); i++) {
                // optLong gives 0 for entries that are not numbers.
                r.notifications[i] = jNotifications.optLong(i);
            }
        }

        JSONArray jChain = jsonObject.optJSONArray("CertificateChain");
        // Elements that are not objects give null from optJSONObject; only non-null results of
        // CertificateChain.fromJson are kept.
        if (jChain != null && jChain.length() > 0) {
            for (int i = 0; i < jChain.length(); i++) {
                CertificateChain cert = CertificateChain.fromJson(jChain.optJSONObject(i));
                if (cert != null) {
                    r.certificateChain.add(cert);
                }
            }
        }
        return r;
    }

    @Nullable
    public BytesData getCertificate() {
        return certificate;
    }

    @NonNull
    public List<CertificateChain> getCertificateChain() {
        // Returns the backing list through an unchecked conversion, so changes made through it
        // show up in later toJson output.
        return certificateChain;
    }

    @Nullable
    public String getIssuingCountry() {
        return issuingCountry;
    }

    @Nullable
    public JSONObject getMessage() {
        return message;
    }

    @Nullable
    public long[] getNotifications() {
        return notifications;
    }

    @Nullable
    public BytesData getSignature() {
        return signature;
    }

    @Nullable
    public String getSignatureAlg() {
        return signatureAlg;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

}
