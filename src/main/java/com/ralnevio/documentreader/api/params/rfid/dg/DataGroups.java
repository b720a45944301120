/*
 * Abstract base that holds the on/off flags for data groups DG1 to DG14 and converts them to and
 * from a JSON object keyed "DG1" to "DG14". toJson delegates to the overridable toJsonObject, so
 * subclasses that add keys there also change the string form. Subclasses likewise override
 * updateDGsFromJson, calling super first and then reading their extra keys. All flags start false
 * until a setter, a direct field write or updateDGsFromJson changes them.
 */
package com.ralnevio.documentreader.api.params.rfid.dg;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public abstract class DataGroups {
    /**
     * The flags are public, so callers may read or write them directly as well as through the
     * is/set accessors. Both routes touch the same state.
     */
    public boolean mDG1, mDG2, mDG3, mDG4, mDG5, mDG6, mDG7,
            mDG8, mDG9, mDG10, mDG11, mDG12, mDG13, mDG14;

    /**
     * Returns null only when toJsonObject does.
     */
    @Nullable
    public String toJson() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : null;
    }

    @Nullable
    public JSONObject toJsonObject() {
        // The values come from the is* getters rather than the fields, so a subclass that
        // overrides a getter changes what is written. Any failure is logged and makes the method
        // return null.
        try {
            JSONObject json = new JSONObject();
            json.put("DG1", isDG1());
            json.put("DG2", isDG2());
            json.put("DG3", isDG3());
            json.put("DG4", isDG4());
            json.put("DG5", isDG5());
            json.put("DG6", isDG6());
            json.put("DG7", isDG7());
            json.put("DG8", isDG8());
            json.put("DG9", isDG9());
            json.put("DG10", isDG10());
            json.put("DG11", isDG11());
            json.put("DG12", isDG12());
            json.put("DG13", isDG13());
            json.put("DG14", isDG14());
            return json;
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    /**
     * Each flag is overwritten rather than merged, because optBoolean returns false for a missing
     * key. For example, {"DG2":true} sets DG2 and clears DG1 and DG3 to DG14. A null object leaves
     * every flag unchanged.
     */
    public void updateDGsFromJson(JSONObject json) {
        if (json == null) return;
        try {
            mDG1 = json.optBoolean("DG1");
            mDG2 = json.optBoolean("DG2");
            mDG3 = json.optBoolean("DG3");
            mDG4 = json.optBoolean("DG4");
            mDG5 = json.optBoolean("DG5");
            mDG6 = json.optBoolean("DG6");
            mDG7 = json.optBoolean("DG7");
            mDG8 = json.optBoolean("DG8");
            mDG9 = json.optBoolean("DG9");
            mDG10 = json.optBoolean("DG10");
            mDG11 = json.optBoolean("DG11");
            mDG12 = json.optBoolean("DG12");
            mDG13 = json.optBoolean("DG13");
            mDG14 = json.optBoolean("DG14");
        } catch (Exception e) {
            RegulaLog.d(e);
        }
    }

    public boolean isDG1() {
        return mDG1;
    }

    public boolean isDG10() {
        return mDG10;
    }

    public boolean isDG11() {
        return mDG11;
    }

    public boolean isDG12() {
        return mDG12;
    }

    public boolean isDG13() {
        return mDG13;
    }

    public boolean isDG14() {
        return mDG14;
    }

    public boolean isDG2() {
        return mDG2;
    }

    public boolean isDG3() {
        return mDG3;
    }

    public boolean isDG4() {
        return mDG4;
    }

    public boolean isDG5() {
        return mDG5;
    }

    public boolean isDG6() {
        return mDG6;
    }

    public boolean isDG7() {
        return mDG7;
    }

    public boolean isDG8() {
        return mDG8;
    }

    public boolean isDG9() {
        return mDG9;
    }

    public void setDG1(boolean mDG1) {
        this.mDG1 = mDG1;
    }

    public void setDG10(boolean mDG10) {
        this.mDG10 = mDG10;
    }

    public void setDG11(boolean mDG11) {
        this.mDG11 = mDG11;
    }

    public void setDG12(boolean mDG12) {
        this.mDG12 = mDG12;
    }

    public void setDG13(boolean mDG13) {
        this.mDG13 = mDG13;
    }

    public void setDG14(boolean mDG14) {
        this.mDG14 = mDG14;
    }

    public void setDG2(boolean mDG2) {
        this.mDG2 = mDG2;
    }

    public void setDG3(boolean mDG3) {
        this.mDG3 = mDG3;
    }

    public void setDG4(boolean mDG4) {
        this.mDG4 = mDG4;
    }

    public void setDG5(boolean mDG5) {
        this.mDG5 = mDG5;
    }

    public void setDG6(boolean mDG6) {
        this.mDG6 = mDG6;
    }

    public void setDG7(boolean mDG7) {
        this.mDG7 = mDG7;
    }

    public void setDG8(boolean mDG8) {
        this.mDG8 = mDG8;
    }

    public void setDG9(boolean mDG9) {
        this.mDG9 = mDG9;
    }
}
