/*
 * Bean of four ints for start, end, top and bottom, each with a getter and setter. @Keep preserves
 * the names for mapping by field name.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

/**
 * Padding of a custom view, in dp on each side. Fields are found by name.
 */
@Keep
class Padding {

    /**
     * Sides that are never set stay 0, so giving only top leaves the other three sides at 0.
     */
    private int bottom;
    private int end;
    private int start;
    private int top;

    public int getBottom() {
        return bottom;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(final int bottom) {
        this.bottom = bottom;
    }

    public void setEnd(final int end) {
        this.end = end;
    }

    public void setStart(final int start) {
        this.start = start;
    }

    public void setTop(final int top) {
        this.top = top;
    }
}
