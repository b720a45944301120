/*
 * Holds one named entry from the "radio" section of the styling resource, filled in by Gson
 * through its field names, so the JSON key for the default option must be written
 * "RadioCheckedByDefault". A field absent from the JSON stays null, and FMCRadio skips that style
 * step. text_size is in sp, gravity has effect only as "center", and RadioCheckedByDefault acts
 * only for 1 or 2.
 */
package com.weltetix.mobile.core.checkBox;

public class FMCRadioConfig {
    private String buttonType;
    /**
     * 1 checks the first button and 2 the second; any other number checks neither.
     */
    private Integer RadioCheckedByDefault;

    private String textColor;
    /**
     * Any colour string Color.parseColor accepts, such as "#RRGGBB"; it tints enabled buttons
     * only.
     */
    private String checkedColor;
    /**
     * A font resource name, resolved with getIdentifier; a name that matches no resource is
     * ignored.
     */
    private String text_font_name;
    private Integer text_size;
    private String gravity;

    public String getButtonType() {
        return buttonType;
    }

    public String getCheckedColor() {
        return checkedColor;
    }

    public String getGravity() {
        return gravity;
    }

    public Integer getRadioCheckedByDefault() {
        return RadioCheckedByDefault;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getText_font_name() {
        return text_font_name;
    }

    public Integer getText_size() {
        return text_size;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setCheckedColor(String checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public void setRadioCheckedByDefault(Integer radioCheckedByDefault) {
        RadioCheckedByDefault = radioCheckedByDefault;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setText_font_name(String text_font_name) {
        this.text_font_name = text_font_name;
    }

    public void setText_size(Integer text_size) {
        this.text_size = text_size;
    }
}
