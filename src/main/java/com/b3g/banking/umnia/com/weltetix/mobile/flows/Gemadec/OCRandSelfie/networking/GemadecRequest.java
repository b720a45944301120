/*
 * Request body for the face-matching call. Gson writes the three string fields under the JSON keys
 * id, identityPhoto and selfie, and Serializable lets the whole object be passed between
 * components. The constructor sets all three fields at once, and the setters replace a single
 * field afterwards.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GemadecRequest implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("identityPhoto")
    public String identityPhoto;

    @SerializedName("selfie")
    public String selfie;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityPhoto() {
        return identityPhoto;
    }

    public void setIdentityPhoto(String identityPhoto) {
        this.identityPhoto = identityPhoto;
    }

    public String getSelfie() {
        return selfie;
    }

    public void setSelfie(String selfie) {
        this.selfie = selfie;
    }

    public GemadecRequest(String id, String identityPhoto, String selfie) {
        this.id = id;
        this.identityPhoto = identityPhoto;
        this.selfie = selfie;
    }
}
