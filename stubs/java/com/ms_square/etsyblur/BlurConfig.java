// Stand-in for the etsyblur library's BlurConfig (no registry serves etsyblur): the settings of a
// BlurDialogFragment's backdrop, built with the members the app calls.
package com.ms_square.etsyblur;

import android.graphics.Color;

/**
 * How a blur dialog's backdrop looks: the colour laid over the screen behind it and the blur radius.
 */
public class BlurConfig {

    public static final int DEFAULT_RADIUS = 10;

    public final int overlayColor;
    public final int radius;
    public final boolean debug;

    BlurConfig(int overlayColor, int radius, boolean debug) {
        this.overlayColor = overlayColor;
        this.radius = radius;
        this.debug = debug;
    }

    /** Builds a BlurConfig; unset values keep a light dim and the default radius. */
    public static class Builder {
        private int overlayColor = Color.argb(100, 0, 0, 0);
        private int radius = DEFAULT_RADIUS;
        private boolean debug;

        public Builder overlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(overlayColor, radius, debug);
        }
    }
}
