/*
 * Holds the settings for one image entry; JsonObjectMapper fills it through its setters, and
 * CustomUiUtil.addViewObjects reads it. When data holds Base64 image bytes it is used and name is
 * ignored; otherwise name is looked up as a drawable. contentMode recognises center, crop and
 * fill. An absent borderRadius stays 0, giving square corners, and a null background leaves the
 * view without one.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

@Keep
class Image {

    private String background;
    private int borderRadius;
    private String contentMode;
    private String data;
    private Margin margin;
    private String name;
    private Padding padding;
    private Position position;
    private Size size;

    public String getBackground() {
        return background;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public String getContentMode() {
        return contentMode;
    }

    public String getData() {
        return data;
    }

    public Margin getMargin() {
        return margin;
    }

    public String getName() {
        return name;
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


    public void setBackground(final String background) {
        this.background = background;
    }

    public void setBorderRadius(final int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setContentMode(final String contentMode) {
        this.contentMode = contentMode;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setMargin(final Margin margin) {
        this.margin = margin;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPadding(final Padding padding) {
        this.padding = padding;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setSize(final Size size) {
        this.size = size;
    }
}
