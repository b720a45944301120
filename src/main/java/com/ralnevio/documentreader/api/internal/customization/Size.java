/*
 * Two-int bean with a getter and setter for each; both read 0 until set, and no range is checked
 * when they are written.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

/**
 * Width and height in dp; zero or less means wrap content. Fields are found by name.
 */
@Keep
class Size {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }
}
