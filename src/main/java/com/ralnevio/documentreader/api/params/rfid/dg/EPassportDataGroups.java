/*
 * Data-group selection for passports, adding DG15 and DG16 to the base flags and to their JSON
 * form. The defaults enable DG1, DG2, DG5, DG7 and DG11 to DG15, and leave the rest false.
 * fromJson(String) falls back to the defaults on null, empty or unparsable text. A parsed object
 * sets every flag from its keys, and any missing key sets its flag to false.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EPassportDataGroups extends DataGroups {
    public boolean dg15, dg16;

    public static EPassportDataGroups defaultSettingsInstance() {
        EPassportDataGroups defaultDgs = new EPassportDataGroups();
        defaultDgs.setDG1(true);
        defaultDgs.setDG2(true);
        defaultDgs.setDG5(true);
        defaultDgs.setDG7(true);
        defaultDgs.setDG11(true);
        defaultDgs.setDG12(true);
        defaultDgs.setDG13(true);
        defaultDgs.setDG14(true);
        defaultDgs.setDG15(true);
        return defaultDgs;
    }

    @NonNull
    public static EPassportDataGroups fromJson(String json) {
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
        // A null base result is replaced by an empty object, so DG15 and DG16 are still written
        // and the method never returns null.
        if (json == null) json = new JSONObject();
        try {
            json.put("DG15",isDG15());
            json.put("DG16",isDG16());
        } catch (JSONException e) {
            RegulaLog.d(e);
        }
        return json;
    }

    @Override
    public void updateDGsFromJson(JSONObject json) {
        if (json == null) return;
        super.updateDGsFromJson(json);
        // Missing keys clear DG15 and DG16, just as the base clears its flags.
        dg15 = json.optBoolean("DG15");
        dg16 = json.optBoolean("DG16");
    }

    public static EPassportDataGroups fromJson(JSONObject json) {
        // Only a null object gives the defaults. Any non-null object, even {}, is read key by key,
        // so {} gives every flag false.
        if (json == null) return defaultSettingsInstance();
        EPassportDataGroups dgs = new EPassportDataGroups();
        dgs.updateDGsFromJson(json);
        return dgs;
    }

    public boolean isDG15() {
        return dg15;
    }

    public boolean isDG16() {
        return dg16;
    }

    public void setDG15(boolean dg15) {
        this.dg15 = dg15;
    }

    public void setDG16(boolean dg16) {
        this.dg16 = dg16;
    }
}
