/*
 * A Gson target for one entry of the "imageView" section of the styling JSON. FMCImage.applyConfig
 * reads the centreHorizontal, borderColor and borderWidth values to decide centring and border.
 * The class is package-private, so only classes in this package can build it or read its values.
 */
package com.weltetix.mobile.core.Image;

class FMCImageConfig {

    /**
     * Boxed, so a value missing from the JSON stays null, and applyConfig then fails on equals.
     */
    private Boolean centreHorizontal;
    private int imageWidth;
    private int imageHeight;
    private int marginLeft;
    private int marginButtom;
    /**
     * A colour string for Color.parseColor; null means applyConfig adds no border.
     */
    private String borderColor;
    /**
     * The stroke width in pixels, passed unchanged to setBorder.
     */
    private int borderWidth;

    public FMCImageConfig(Boolean centreHorizontal, int imageWidth, int imageHeight, int marginLeft, int marginButtom, String borderColor, int borderWidth) {
        this.centreHorizontal = centreHorizontal;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.marginLeft = marginLeft;
        this.marginButtom = marginButtom;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public Boolean getCentreHorizontal() {
        return centreHorizontal;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getMarginButtom() {
        return marginButtom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCentreHorizontal(Boolean centreHorizontal) {
        this.centreHorizontal = centreHorizontal;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setMarginButtom(int marginButtom) {
        this.marginButtom = marginButtom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }
}
