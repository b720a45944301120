/*
 * Holds the optional dp margins for one view; Integer is used so a missing side stays null.
 * CustomUiUtil connects a side to the parent edge only when it is set. A set pair of opposite
 * sides with no size stretches the view between them.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

@Keep
class Margin {

    private Integer bottom;
    private Integer end;
    private Integer start;
    private Integer top;

    public Integer getBottom() {
        return bottom;
    }

    public Integer getEnd() {
        return end;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getTop() {
        return top;
    }


    public void setBottom(final Integer bottom) {
        this.bottom = bottom;
    }

    public void setEnd(final Integer end) {
        this.end = end;
    }

    public void setStart(final Integer start) {
        this.start = start;
    }

    public void setTop(final Integer top) {
        this.top = top;
    }
}
