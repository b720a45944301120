/*
 * Gson-filled holder; color stays null when the key is absent.
 */
package com.weltetix.mobile.core.divider;

/**
 * A divider style read from R.raw.styling under "divider": only its colour.
 */
public class FMCDividerConfig {
    private String color;

    public String getColor() {
        return color;
    }
}
