/*
 * Reads one signer from JSON. Strings and ints are taken directly, the issuer goes through
 * Authority.fromJson, and the signed attributes and the certificate chain are parsed entry by
 * entry by their own parsers. Absent keys leave defaults, and only a null argument yields null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One signer of a security object: the issuer, the signed attributes, the certificate chain and
 * the check notifications.
 */
public class SignerInfo {
    public Authority issuer;
    public List<Extension> signedAttributes = new ArrayList<>();
    public List<CertificateChain> certificateChain = new ArrayList<>();
    public List<Long> notifications = new ArrayList<>();
    public String dataToHash, digestAlgorithm, signatureAlgorithm;
    public int paStatus, version;

    @Nullable
    public static SignerInfo fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        SignerInfo obj = new SignerInfo();
        // A missing Issuer passes null into Authority.fromJson.
        obj.issuer = Authority.fromJson(data.optJSONObject("Issuer"));
        obj.dataToHash = data.optString("DataToHash");
        obj.digestAlgorithm = data.optString("DigestAlgorithm");
        obj.signatureAlgorithm = data.optString("SignatureAlgorithm");
        obj.paStatus = data.optInt("PA_Status");
        obj.version = data.optInt("Version");
        JSONArray attributes = data.optJSONArray("SignedAttributes");
        if (attributes != null) for (int i = 0; i < attributes.length(); i++) {
            Extension item = Extension.fromJson(attributes.optJSONObject(i));
            // Attributes that the parser returns null for are skipped, so indices can shift
            // against the JSON array.
            if (item != null) obj.signedAttributes.add(item);
        }
        JSONArray chain = data.optJSONArray("CertificateChain");
        if (chain != null) for (int i = 0; i < chain.length(); i++) {
            CertificateChain item = CertificateChain.fromJson(chain.optJSONObject(i));
            // Chain entries are filtered the same way as the attributes.
            if (item != null) obj.certificateChain.add(item);
        }
        JSONArray notifications = data.optJSONArray("Notifications");
        if (notifications != null) for (int i = 0; i < notifications.length(); i++) {
            // Non-numeric notifications become 0 through optLong and are kept, so this list stays
            // aligned with the JSON array.
            obj.notifications.add(notifications.optLong(i));
        }
        return obj;
    }
}
