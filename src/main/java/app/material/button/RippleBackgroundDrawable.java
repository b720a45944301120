/*
 * Subclass of RippleDrawable that adds nothing: the colour list, content and mask go straight to
 * the platform constructor, so it behaves exactly like RippleDrawable.
 */
package app.material.button;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/**
 * The button's background: a ripple in the given colours over the content, bounded by the mask.
 */
public final class RippleBackgroundDrawable extends RippleDrawable {
    public RippleBackgroundDrawable(ColorStateList color, Drawable content, Drawable mask) {
        super(color, content, mask);
    }
}
