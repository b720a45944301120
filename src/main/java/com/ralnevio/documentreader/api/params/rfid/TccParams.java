/*
 * Holds optional service URLs and PFX certificate settings, and turns them into a JSON string
 * through toJson, the only method that combines the fields. The getters and setters read and write
 * the same public fields, so a value set either way is what toJson emits, and no call order is
 * required.
 */
package com.ralnevio.documentreader.api.params.rfid;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Service URLs and certificate parameters, serialized to JSON.
 */
public class TccParams {
    @Nullable
    public String serviceUrlPA;

    @Nullable
    public String serviceUrlTA;

    @Nullable
    public byte[] pfxCert;

    @Nullable
    public String pfxCertUrl;

    @Nullable
    public String pfxPassPhrase;

    /**
     * A null URL or passphrase adds no key, because Android's JSONObject.put with a null value
     * removes the mapping. The certificate bytes are Base64-encoded on a single line (NO_WRAP),
     * and their key is left out when pfxCert is null. Any exception is logged and makes the method
     * return null instead of a string.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("serviceUrlTA", serviceUrlTA);
            json.put("serviceUrlPA", serviceUrlPA);
            json.put("pfxCertUrl", pfxCertUrl);
            json.put("pfxPassPhrase", pfxPassPhrase);
            if (pfxCert != null)
                json.put("pfxCert", Base64.encodeToString(pfxCert, Base64.NO_WRAP));
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    @Nullable
    public byte[] getPfxCert() {
        return pfxCert;
    }

    @Nullable
    public String getPfxCertUrl() {
        return pfxCertUrl;
    }

    @Nullable
    public String getPfxPassPhrase() {
        return pfxPassPhrase;
    }

    @Nullable
    public String getServiceUrlPA() {
        return serviceUrlPA;
    }

    @Nullable
    public String getServiceUrlTA() {
        return serviceUrlTA;
    }

    public void setPfxCert(@Nullable byte[] pfxCert) {
        this.pfxCert = pfxCert;
    }

    public void setPfxCertUrl(@Nullable String pfxCertUrl) {
        this.pfxCertUrl = pfxCertUrl;
    }

    public void setPfxPassPhrase(@Nullable String pfxPassPhrase) {
        this.pfxPassPhrase = pfxPassPhrase;
    }

    /**
     * Service url used for PA
     */
    public void setServiceUrlPA(@Nullable String serviceUrlPA) {
        this.serviceUrlPA = serviceUrlPA;
    }

    /**
     * Service url used for TA
     */
    public void setServiceUrlTA(@Nullable String serviceUrlTA) {
        this.serviceUrlTA = serviceUrlTA;
    }
}
