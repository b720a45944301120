/*
 * Plain holder for one comboBox style entry, filled by Gson from the styling resource in
 * FMCComboBox.applyConfig. Gson matches JSON keys to these field names, so renaming a field
 * changes which key it reads.
 */
package com.weltetix.mobile.core.comboBox;

public class FMCComboBoxConfig {
    /**
     * Width, height and margins are plain ints, so a style that omits them reads 0.
     */
    private int comboBoxWidth;
    private int comboBoxHeight;
    private int marginLeft;
    private int marginButtom;
    /**
     * Boxed, so a style that omits this key leaves it null rather than false.
     */
    private Boolean centreHorizontal;
    /**
     * A colour string handed to Color.parseColor, for example "#333333".
     */
    private String textColor;

    public FMCComboBoxConfig(int comboBoxWidth, int comboBoxHeight, int marginLeft, int marginButtom, Boolean centreHorizontal, String textColor) {
        this.comboBoxWidth = comboBoxWidth;
        this.comboBoxHeight = comboBoxHeight;
        this.marginLeft = marginLeft;
        this.marginButtom = marginButtom;
        this.centreHorizontal = centreHorizontal;
        this.textColor=textColor;
    }

    public Boolean getCentreHorizontal() {
        return centreHorizontal;
    }

    public int getComboBoxHeight() {
        return comboBoxHeight;
    }

    public int getComboBoxWidth() {
        return comboBoxWidth;
    }

    public int getMarginButtom() {
        return marginButtom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setCentreHorizontal(Boolean centreHorizontal) {
        this.centreHorizontal = centreHorizontal;
    }

    public void setComboBoxHeight(int comboBoxHeight) {
        this.comboBoxHeight = comboBoxHeight;
    }

    public void setComboBoxWidth(int comboBoxWidth) {
        this.comboBoxWidth = comboBoxWidth;
    }

    public void setMarginButtom(int marginButtom) {
        this.marginButtom = marginButtom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
