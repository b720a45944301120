/*
 * Gson-filled style holder with no setters, so field names must match the JSON keys. The lists
 * stay null when their keys are absent, and borderWidth then defaults to 0.
 */
package com.weltetix.mobile.core.TableLayout;

import java.util.ArrayList;

/**
 * A table/panel style read from R.raw.styling under "tableLayout": corner radii, border, background
 * and padding (left, top, right, bottom, in dp).
 */
public class FMCTableLayoutConfig {
    private ArrayList<Integer> radiusLayout;
    private String borderColor;
    private String backgroundColor;
    private int borderWidth;
    private ArrayList<Integer> padding;

    public ArrayList<Integer> getRadiusLayout() {
        return radiusLayout;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public ArrayList<Integer> getPadding() {
        return padding;
    }
}
