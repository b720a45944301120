/*
 * Holds the display settings for a tooltip: icon resource id, layout id, tooltip and screen
 * background colors, and the side it is placed on. The five-argument constructor copies only
 * usable arguments and otherwise keeps the field defaults, while the setters overwrite the fields
 * with no checks. The getters for the two ids turn the Integer fields into int.
 */
package com.weltetix.mobile.core.textfield;

public class FMCToolTip {

    /**
     * -1 is the value kept when no icon id is given; the layout id below follows the same rule.
     */
    public Integer tooltipIconResId = -1;
    public Integer tooltipLayoutId = -1;
    public String tooltipBackgroundColor = "#FFFFFF";
    /**
     * The screen color default has eight hex digits, so it carries an alpha part as well as the
     * color.
     */
    public String screenBackgroundColor = "#00000000";
    public DialogPosition tooltipPosition = DialogPosition.RIGHT;

    public FMCToolTip() {}

    /**
     * A null argument leaves that field at its default. Color strings that are null or only
     * whitespace also keep the default, so passing "  " for tooltipBackgroundColor leaves
     * "#FFFFFF".
     */
    public FMCToolTip(Integer tooltipIconResId, Integer tooltipLayoutId, String tooltipBackgroundColor, String screenBackgroundColor, DialogPosition tooltipPosition) {
        if(tooltipIconResId != null)
            this.tooltipIconResId = tooltipIconResId;
        if (tooltipLayoutId != null)
            this.tooltipLayoutId = tooltipLayoutId;
        if (tooltipBackgroundColor != null && !tooltipBackgroundColor.trim().isEmpty())
            this.tooltipBackgroundColor = tooltipBackgroundColor;
        if (tooltipPosition != null)
            this.tooltipPosition = tooltipPosition;
        if(screenBackgroundColor != null && !screenBackgroundColor.trim().isEmpty())
            this.screenBackgroundColor = screenBackgroundColor;
    }

    public String getScreenBackgroundColor() {
        return screenBackgroundColor;
    }

    public String getTooltipBackgroundColor() {
        return tooltipBackgroundColor;
    }

    /**
     * Unboxes the Integer field into an int.
     */
    public int getTooltipIconResId() {
        return tooltipIconResId;
    }

    public int getTooltipLayoutId() {
        return tooltipLayoutId;
    }

    public DialogPosition getTooltipPosition() {
        return tooltipPosition;
    }

    /**
     * Unlike the constructor, the setters store null or blank values exactly as given.
     */
    public void setScreenBackgroundColor(String screenBackgroundColor) {
        this.screenBackgroundColor = screenBackgroundColor;
    }

    public void setTooltipBackgroundColor(String tooltipBackgroundColor) {
        this.tooltipBackgroundColor = tooltipBackgroundColor;
    }

    public void setTooltipIconResId(int tooltipIconResId) {
        this.tooltipIconResId = tooltipIconResId;
    }

    public void setTooltipLayoutId(int tooltipLayoutId) {
        this.tooltipLayoutId = tooltipLayoutId;
    }

    public void setTooltipPosition(DialogPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    /**
     * Placement choices for the tooltip. RIGHT is the default in both constructors.
     */
    public enum DialogPosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
