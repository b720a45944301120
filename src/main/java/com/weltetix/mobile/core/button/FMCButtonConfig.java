/*
 * Holds one button style read from the raw styling JSON: FMCButton.getParams fills it through
 * Gson, and applyConfig reads it. Gson matches fields to JSON keys by their exact names, so
 * renaming a field changes which key it reads. Boxed Boolean and String fields stay null when
 * their key is absent, which is what applyConfig checks before applying a setting, while int
 * fields fall back to 0.
 */
package com.weltetix.mobile.core.button;

import java.util.ArrayList;

class FMCButtonConfig {
    /**
     * A color string parsed with Color.parseColor. When null, applyConfig leaves the current
     * background color alone.
     */
    private String background_color;
    /**
     * Parsed with no null check, so every style needs this key.
     */
    private String title_color;
    /**
     * Name of a font resource, resolved with getIdentifier; if no font has that name, the current
     * font is kept.
     */
    private String title_font_name;
    private String borderColor;
    /**
     * One of TOP, LEFT, RIGHT or BOTTOM; any other value is ignored.
     */
    private String alignement;
    /**
     * "right", "top" or "bottom"; any other non-blank value places the icon at the start side.
     */
    private String iconPosition;
    /**
     * Stroke width in pixels, applied only when borderColor is set.
     */
    private int borderWidth;
    private int width;
    private int height;
    /**
     * Corner radius in dp.
     */
    private int radius;
    /**
     * Title text size in sp.
     */
    private int title_font_size;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginButtom;
    /**
     * Four dp values, converted to pixels in applyConfig.
     */
    private ArrayList<Integer> padding;
    /**
     * Boxed, so a missing key is null and the icon step is skipped.
     */
    private Boolean isTextAndIcon;
    private Boolean centreHorizontal;
    /**
     * Drawable name shown in the ImageView behind the text.
     */
    private String backGroundIcon;
    private Boolean underline;
    /**
     * Drawable name used for the compound icon, together with iconPosition.
     */
    private String iconName;

    /**
     * Sets only the five core fields and leaves the rest null or 0.
     */
    public FMCButtonConfig(String background_color, String title_color, String title_font_name, int title_font_size, int radius) {
        this.background_color = background_color;
        this.title_color = title_color;
        this.title_font_name = title_font_name;
        this.title_font_size = title_font_size;
        this.radius = radius;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getTitle_font_name() {
        return title_font_name;
    }

    public void setTitle_font_name(String title_font_name) {
        this.title_font_name = title_font_name;
    }

    public int getTitle_font_size() {
        return title_font_size;
    }

    public void setTitle_font_size(int title_font_size) {
        this.title_font_size = title_font_size;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getAlignement() {
        return alignement;
    }

    public void setAlignement(String alignement) {
        this.alignement = alignement;
    }

    public String getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(String iconPosition) {
        this.iconPosition = iconPosition;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginButtom() {
        return marginButtom;
    }

    public void setMarginButtom(int marginButtom) {
        this.marginButtom = marginButtom;
    }

    public ArrayList<Integer> getPadding() {
        return padding;
    }

    public void setPadding(ArrayList<Integer> padding) {
        this.padding = padding;
    }

    public Boolean isTextAndIcon() {
        return isTextAndIcon;
    }

    public void setIsTextAndIcon(Boolean textAndIcon) {
        isTextAndIcon = textAndIcon;
    }

    public Boolean getCentreHorizontal() {
        return centreHorizontal;
    }

    public void setCentreHorizontal(Boolean centreHorizontal) {
        this.centreHorizontal = centreHorizontal;
    }

    public String getBackGroundIcon() {
        return backGroundIcon;
    }

    public void setBackGroundIcon(String backGroundIcon) {
        this.backGroundIcon = backGroundIcon;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

}
