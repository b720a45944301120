/*
 * Data-group selection for driving licences. The defaults enable DG1 to DG6 and DG11 to DG14, and
 * leave DG7 to DG10 off. fromJson(String) falls back to those defaults for null, empty or
 * unparsable text. A parsed object instead replaces every flag from its keys, and any missing key
 * sets its flag to false.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import androidx.annotation.NonNull;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class EDLDataGroups extends DataGroups {
    public static EDLDataGroups defaultSettingsInstance() {
        EDLDataGroups defaultDgs = new EDLDataGroups();
        defaultDgs.setDG1(true);
        defaultDgs.setDG2(true);
        defaultDgs.setDG3(true);
        defaultDgs.setDG4(true);
        defaultDgs.setDG5(true);
        defaultDgs.setDG6(true);
        defaultDgs.setDG11(true);
        defaultDgs.setDG12(true);
        defaultDgs.setDG13(true);
        defaultDgs.setDG14(true);
        return defaultDgs;
    }

    @NonNull
    public static EDLDataGroups fromJson(String json) {
        if (json != null && !json.isEmpty()) try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return defaultSettingsInstance();
    }

    /**
     * Adds no keys of its own. It only repeats the null guard before the base read.
     */
    @Override
    public void updateDGsFromJson(JSONObject json) {
        if (json == null) return;
        super.updateDGsFromJson(json);
    }

    @NonNull
    public static EDLDataGroups fromJson(JSONObject json) {
        // Only a null object gives the defaults. An empty object gives all flags false.
        if (json == null) return defaultSettingsInstance();
        EDLDataGroups dgs = new EDLDataGroups();
        dgs.updateDGsFromJson(json);
        return dgs;
    }
}
