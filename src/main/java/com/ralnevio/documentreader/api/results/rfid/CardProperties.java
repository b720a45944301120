/*
 * Converts a flat record of card properties to and from JSON: int codes, text fields and two
 * flags, with no nested objects. toJson and fromJson(JSONObject) must use the same key for each
 * field. Those keys differ from the field names (aTQA is stored as ATQ_A, rfidType as RFID_Type),
 * so a renamed key must change in both methods. Parsing and writing errors are logged through
 * RegulaLog.d and give null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class CardProperties {

    public boolean supportMifare;

    public boolean support4;
    public int aTQA;
    @Nullable
    public String aTQB, aTR, baudrate1, baudrate2;
    public int bitRateR;
    public int bitRateS, chipTypeA;
    public int mifareMemory, rfidType, sAK;
    @Nullable
    public String uID;

    @Nullable
    public static CardProperties fromJson(String str) {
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
            // These key strings are the wire format and fromJson reads exactly these, so adding a
            // field means adding a put here and a matching opt call below.
            obj.put("ATQ_A", this.aTQA);
            obj.put("ATQ_B", this.aTQB);
            obj.put("ATR", this.aTR);
            obj.put("Baudrate1", this.baudrate1);
            obj.put("Baudrate2", this.baudrate2);
            obj.put("BitRateR", this.bitRateR);
            obj.put("BitRateS", this.bitRateS);
            obj.put("ChipType_A", this.chipTypeA);
            obj.put("MifareMemory", this.mifareMemory);
            obj.put("RFID_Type", this.rfidType);
            obj.put("SAK", this.sAK);
            obj.put("Support_4", this.support4);
            obj.put("Support_Mifare", this.supportMifare);
            obj.put("UID", this.uID);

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
    public static CardProperties fromJson(JSONObject data) {
        if (data != null) {
            CardProperties obj = new CardProperties();
            // Missing keys read as 0, "" or false through optInt, optString and optBoolean, so a
            // partly filled object still parses without error.
            obj.aTQA = data.optInt("ATQ_A");
            obj.aTQB = data.optString("ATQ_B");
            obj.aTR = data.optString("ATR");
            obj.baudrate1 = data.optString("Baudrate1");
            obj.baudrate2 = data.optString("Baudrate2");
            obj.bitRateR = data.optInt("BitRateR");
            obj.bitRateS = data.optInt("BitRateS");
            obj.chipTypeA = data.optInt("ChipType_A");
            obj.mifareMemory = data.optInt("MifareMemory");
            obj.rfidType = data.optInt("RFID_Type");
            obj.sAK = data.optInt("SAK");
            // Support_4 and Support_Mifare are written as JSON booleans; optBoolean also accepts
            // the strings "true" and "false".
            obj.support4 = data.optBoolean("Support_4");
            obj.supportMifare = data.optBoolean("Support_Mifare");
            obj.uID = data.optString("UID");

            return obj;
        }
        return null;
    }
}
