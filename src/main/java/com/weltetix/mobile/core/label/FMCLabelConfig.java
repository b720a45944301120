/*
 * Holds one named label style, filled by Gson from the raw styling JSON, with field names matching
 * the JSON keys. FMCLabel.applyConfig reads the colour, font name, font size, alignment,
 * underline, padding, bullet icon and marquee from it. The boxed Boolean fields stay null when a
 * key is absent, while primitive fields default to false or 0, which decides what applyConfig
 * treats as unset.
 */
package com.weltetix.mobile.core.label;

import java.io.Serializable;
import java.util.ArrayList;

public class FMCLabelConfig implements Serializable {
    /**
     * The values applyConfig recognises are "left", "right" and "centre".
     */
    private String alignement;
    private Boolean centreHorizontal;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginButtom;
    private int width;
    private int height;
    /**
     * A colour string passed to Color.parseColor, such as "#RRGGBB".
     */
    private String title_color;
    /**
     * The name of a font resource. applyConfig looks it up by name and keeps the current font when
     * no resource matches.
     */
    private String title_font_name;
    /**
     * Applied in sp by FMCLabel.setTextSize.
     */
    private int title_font_size;
    /**
     * Padding in dp, read by index in left, top, right, bottom order.
     */
    private ArrayList<Integer> padding;

    /**
     * A primitive flag, so it is false when the JSON omits it and no bullet is added.
     */
    public boolean isHasBulletIcon() {
        return hasBulletIcon;
    }

    public void setHasBulletIcon(boolean hasBulletIcon) {
        this.hasBulletIcon = hasBulletIcon;
    }

    private boolean hasBulletIcon;
    /**
     * Boxed, so it can be null when absent. applyConfig calls equals on it directly.
     */
    private Boolean underLine;
    /**
     * Null means the style does not change the label's marquee setting.
     */
    private Boolean marquee;

    /**
     * The name of a drawable resource, used for the bullet image when hasBulletIcon is true.
     */
    private String bulletIcon;

    public String getBulletIcon() {
        return bulletIcon;
    }

    public void setBulletIcon(String bulletIcon) {
        this.bulletIcon = bulletIcon;
    }

    /**
     * Sets only colour, font, size, width and height. All other fields keep their defaults: null
     * for objects, false for the flag.
     */
    public FMCLabelConfig(String title_color, String title_font_name, int title_font_size, int width, int height) {
        this.title_color = title_color;
        this.title_font_name = title_font_name;
        this.title_font_size = title_font_size;
        this.width = width;
        this.height = height;
    }

    public String getAlignement() {
        return alignement;
    }

    public void setAlignement(String alignement) {
        this.alignement = alignement;
    }

    public Boolean getCentreHorizontal() {
        return centreHorizontal;
    }

    public void setCentreHorizontal(Boolean centreHorizontal) {
        this.centreHorizontal = centreHorizontal;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginButtom() {
        return marginButtom;
    }

    public void setMarginButtom(int marginButtom) {
        this.marginButtom = marginButtom;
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

    public ArrayList<Integer> getPadding() {
        return padding;
    }

    public void setPadding(ArrayList<Integer> padding) {
        this.padding = padding;
    }

    public Boolean getUnderLine() {
        return underLine;
    }

    public void setUnderLine(Boolean underLine) {
        this.underLine = underLine;
    }

    public Boolean getMarquee() {
        return marquee;
    }

    public void setMarquee(Boolean marquee) {
        this.marquee = marquee;
    }
}
