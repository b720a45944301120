/*
 * Holds styling settings for a spinner as plain fields with getters and setters: text size, text
 * color, title font name and divider color, which are also public. Label type and label animation
 * are private and reachable only through their accessors.
 */
package com.weltetix.mobile.core.Select;

public class FMCSpinnerConfig {
    public int textSize;

    /**
     * Colors are stored as strings; nothing here parses or checks them.
     */
    public String textColor;

    public String title_font_name;

    public String dividerColor;

    private String labelType;

    /**
     * A Boolean wrapper, so getLabelAnimation returns null until a setter has run.
     */
    private Boolean labelAnimation;

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle_font_name() {
        return title_font_name;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public String getLabelType() {
        return labelType;
    }

    public Boolean getLabelAnimation() {
        return labelAnimation;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle_font_name(String title_font_name) {
        this.title_font_name = title_font_name;
    }

    public void setDividerColor(String dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLabelAnimation(Boolean labelAnimation) {
        this.labelAnimation = labelAnimation;
    }
}
