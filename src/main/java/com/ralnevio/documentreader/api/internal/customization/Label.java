/*
 * Bean with twelve private fields, each read and written only through a plain getter and setter.
 * @Keep stops shrinking from removing or renaming the class and its members, so mapping by field
 * name still works. Nested margin, padding, position and size objects are held by reference.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

/**
 * A text view of the customization JSON: its text, font, colours, alignment and layout. Fields are found by name.
 */
@Keep
class Label {

    /**
     * alignment, background, fontColor, fontName and fontStyle are kept as raw strings and are not
     * parsed here; each is null until set.
     */
    private String alignment;
    private String background;
    /**
     * Int fields read 0 until set, so a missing borderRadius or fontSize comes back as 0.
     */
    private int borderRadius;
    private String fontColor;
    private String fontName;
    private int fontSize;
    private String fontStyle;
    /**
     * Nested objects stay null when not set, so callers check them before reading their fields.
     */
    private Margin margin;
    private Padding padding;
    private Position position;
    private Size size;
    /**
     * The text is stored as given; nothing here trims or translates it.
     */
    private String text;

    /**
     * Getters return the fields exactly as stored, with no defaults applied.
     */
    public String getAlignment() {
        return alignment;
    }

    public String getBackground() {
        return background;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public Margin getMargin() {
        return margin;
    }

    public Padding getPadding() {
        return padding;
    }

    public Position getPosition() {
        return position;
    }

    public Size getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public void setAlignment(final String alignment) {
        this.alignment = alignment;
    }

    public void setBackground(final String background) {
        this.background = background;
    }

    public void setBorderRadius(final int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setFontColor(final String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontName(final String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(final int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(final String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Setters keep the reference they are given, so later changes to that Margin object show
     * through this label.
     */
    public void setMargin(final Margin margin) {
        this.margin = margin;
    }

    public void setPadding(final Padding padding) {
        this.padding = padding;
    }

    public void setPosition(final Position position) {
        this.position = position;
    }

    public void setSize(final Size size) {
        this.size = size;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
