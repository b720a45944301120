/*
 * Holds one typed text value and converts it to and from a JSON object with the keys Data, Format,
 * Length, Status and Type, so fromJson reads exactly what toJson writes.
 */
package com.ralnevio.documentreader.api.results.rfid;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A text value read from the chip, with its raw data, format and length.
 */
public class Value {
    public String data;
    public String format;
    public int length;
    public int status;
    public int type;

    @Nullable
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            // Putting a null string removes the key, so a null data or format is absent from the
            // output and comes back through fromJson as optString's default, not as null.
            obj.put("Data", data);
            obj.put("Format", format);
            obj.put("Length", length);
            obj.put("Status", status);
            obj.put("Type", type);
            return obj.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    @Nullable
    public static Value fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        Value obj = new Value();
        obj.data = data.optString("Data");
        obj.format = data.optString("Format");
        // Absent numbers read back as 0.
        obj.length = data.optInt("Length");
        obj.status = data.optInt("Status");
        obj.type = data.optInt("Type");
        return obj;
    }
}
