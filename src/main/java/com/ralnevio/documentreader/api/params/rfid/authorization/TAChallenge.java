/*
 * Parses the challenge JSON into public fields through one static factory.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

import android.util.Base64;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The chip's terminal authentication challenge that the app must sign.
 */
public class TAChallenge {
    public byte[] data;
    public String auxPCD;
    public String challengePICC;
    public String hashPK;
    public String idPICC;

    @Nullable
    public static TAChallenge fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TAChallenge challenge = new TAChallenge();
        // optString never returns null, so an absent key leaves the field at optString's default
        // rather than null. The JSON keys start with capitals, unlike the field names. Malformed
        // Base64 in Data makes decode throw IllegalArgumentException.
        challenge.data = Base64.decode(json.optString("Data"), Base64.NO_WRAP);
        challenge.auxPCD = json.optString("AuxPCD");
        challenge.challengePICC = json.optString("ChallengePICC");
        challenge.hashPK = json.optString("HashPK");
        challenge.idPICC = json.optString("IdPICC");
        return challenge;
    }
}
