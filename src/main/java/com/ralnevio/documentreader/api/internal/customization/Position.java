/*
 * Holds optional horizontal and vertical coordinates; each set value is halved into a guideline
 * fraction, so 1.0 centres the view on that axis.
 */
package com.ralnevio.documentreader.api.internal.customization;

import androidx.annotation.Keep;

@Keep
class Position {

    private Double h;
    private Double v;

    public Double getH() {
        return h;
    }

    public Double getV() {
        return v;
    }


    public void setH(final Double h) {
        this.h = h;
    }

    public void setV(final Double v) {
        this.v = v;
    }
}
