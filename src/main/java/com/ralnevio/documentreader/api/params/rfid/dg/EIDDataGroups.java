/*
 * Data-group selection that adds DG15 to DG21 to the base flags and extends both the JSON writing
 * and the JSON reading to cover them. The defaults enable DG1 to DG12 and DG17 to DG21, and leave
 * DG13 to DG16 off. fromJson(String) returns those defaults for null, empty or unparsable text. A
 * parsed object instead sets all 21 flags from its keys, with each missing key giving false.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EIDDataGroups extends DataGroups {
    /**
     * Extra flags beyond the base's DG1 to DG14, carried in JSON under the keys "DG15" to "DG21".
     */
    public boolean dg15, dg16, dg17, dg18, dg19, dg20, dg21;

    /**
     * Sets all 21 flags explicitly. The false ones only restate the field default of a new
     * instance.
     */
    public static EIDDataGroups defaultSettingsInstance() {
        EIDDataGroups defaultDgs = new EIDDataGroups();
        defaultDgs.setDG1(true);
        defaultDgs.setDG2(true);
        defaultDgs.setDG3(true);
        defaultDgs.setDG4(true);
        defaultDgs.setDG5(true);
        defaultDgs.setDG6(true);
        defaultDgs.setDG7(true);
        defaultDgs.setDG8(true);
        defaultDgs.setDG9(true);
        defaultDgs.setDG10(true);
        defaultDgs.setDG11(true);
        defaultDgs.setDG12(true);
        defaultDgs.setDG13(false);
        defaultDgs.setDG14(false);
        defaultDgs.setDG15(false);
        defaultDgs.setDG16(false);
        defaultDgs.setDG17(true);
        defaultDgs.setDG18(true);
        defaultDgs.setDG19(true);
        defaultDgs.setDG20(true);
        defaultDgs.setDG21(true);
        return defaultDgs;
    }

    @NonNull
    public static EIDDataGroups fromJson(String json) {
        if (json != null && !json.isEmpty()) try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return defaultSettingsInstance();
    }

    @Nullable
    @Override
    public String toJson() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : null;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject json = super.toJsonObject();
        // If the base object comes back null, a fresh object is used instead, so the extra keys
        // are still written and the method never returns null.
        if (json == null) json = new JSONObject();
        // If one put throws, the remaining keys are skipped, but the object built up to that point
        // is still returned.
        try {
            json.put("DG15", isDG15());
            json.put("DG16", isDG16());
            json.put("DG17", isDG17());
            json.put("DG18", isDG18());
            json.put("DG19", isDG19());
            json.put("DG20", isDG20());
            json.put("DG21", isDG21());
        } catch (JSONException e) {
            RegulaLog.d(e);
        }
        return json;
    }

    @Override
    public void updateDGsFromJson(JSONObject json) {
        // The base flags are read first by super, then DG15 to DG21. As in the base, each missing
        // key clears its flag, so {"DG17":true} leaves only DG17 set.
        if (json == null) return;
        super.updateDGsFromJson(json);
        dg15 = json.optBoolean("DG15");
        dg16 = json.optBoolean("DG16");
        dg17 = json.optBoolean("DG17");
        dg18 = json.optBoolean("DG18");
        dg19 = json.optBoolean("DG19");
        dg20 = json.optBoolean("DG20");
        dg21 = json.optBoolean("DG21");
    }

    @NonNull
    public static EIDDataGroups fromJson(JSONObject json) {
        // A null object falls back to the defaults. A non-null object, even an empty one, starts
        // from all-false fields and is filled only from its keys.
        if (json == null) return defaultSettingsInstance();
        EIDDataGroups dgs = new EIDDataGroups();
        dgs.updateDGsFromJson(json);
        return dgs;
    }

    public boolean isDG15() {
        return dg15;
    }

    public boolean isDG16() {
        return dg16;
    }

    public boolean isDG17() {
        return dg17;
    }

    public boolean isDG18() {
        return dg18;
    }

    public boolean isDG19() {
        return dg19;
    }

    public boolean isDG20() {
        return dg20;
    }

    public boolean isDG21() {
        return dg21;
    }

    public void setDG15(boolean dg15) {
        this.dg15 = dg15;
    }

    public void setDG16(boolean dg16) {
        this.dg16 = dg16;
    }

    public void setDG17(boolean dg17) {
        this.dg17 = dg17;
    }

    public void setDG18(boolean dg18) {
        this.dg18 = dg18;
    }

    public void setDG19(boolean dg19) {
        this.dg19 = dg19;
    }

    public void setDG20(boolean dg20) {
        this.dg20 = dg20;
    }

    public void setDG21(boolean dg21) {
        this.dg21 = dg21;
    }
}
