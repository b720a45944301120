/*
 * Pairs a default language string with an Internalization table, using Gson field-name mapping.
 */
package com.weltetix.mobile.flows.Model;

import com.google.gson.annotations.SerializedName;

public class Translation {

    /**
     * Maps the JSON key default, a Java keyword that cannot be a field name, onto defaultLangue.
     */
    @SerializedName("default")
    private String defaultLangue;

    private Internalization i18n;

    public String getDefaultLangue() {
        return defaultLangue;
    }

    public Internalization getI18n() {
        return i18n;
    }

    public void setDefaultLangue(String defaultLangue) {
        this.defaultLangue = defaultLangue;
    }

    public void setI18n(Internalization i18n) {
        this.i18n = i18n;
    }
}
