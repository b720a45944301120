/*
 * Holds a button's styling values (insets, corner radius, stroke width and color, tints, ripple
 * color) and turns them into a layered ripple background. The fields must hold their values before
 * createRippleBackground reads them. It builds a filled layer and a stroke-only layer, stacks and
 * insets them, then wraps them with a rounded mask in a ripple drawable. The filled layer is kept
 * so applyBackgroundTint can reapply the tint fields to it later.
 */
package app.material.button;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MaterialButtonHelper {
    public final MaterialButton materialButton;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean backgroundOverwritten = false;
    public int cornerRadius;
    public int strokeWidth;
    @Nullable
    public PorterDuff.Mode tintMode;
    @Nullable
    public ColorStateList backgroundTint;
    @Nullable
    public ColorStateList strokeColor;
    @Nullable
    public ColorStateList rippleColor;
    @Nullable
    public GradientDrawable backgroundDrawable;
    @Nullable
    public GradientDrawable strokeDrawable;
    @Nullable
    public GradientDrawable rippleMask;

    public MaterialButtonHelper(MaterialButton materialButton) {
        new Rect();
        new RectF();
        this.materialButton = materialButton;
    }

    /**
     * Builds the tinted background and stroke layers, insets them and wraps them in a ripple.
     */
    @TargetApi(21)
    public final Drawable createRippleBackground() {
        this.backgroundDrawable = new GradientDrawable();
        // The int radius gets a tiny float added, so a radius of 0 becomes 1e-05 rather than
        // exactly zero.
        this.backgroundDrawable.setCornerRadius(this.cornerRadius + 1e-05F);
        // -1 is opaque white as ARGB, so the tint set next decides the visible fill.
        this.backgroundDrawable.setColor(-1);
        // Runs only after backgroundDrawable is assigned, because applyBackgroundTint does nothing
        // while it is null.
        applyBackgroundTint();
        this.strokeDrawable = new GradientDrawable();
        this.strokeDrawable.setCornerRadius(this.cornerRadius + 1e-05F);
        // Color 0 is fully transparent, so this layer draws only its stroke outline.
        this.strokeDrawable.setColor(0);
        this.strokeDrawable.setStroke(this.strokeWidth, this.strokeColor);

        // Array order sets draw order: the fill is drawn first and the stroke on top.
        Drawable foregroundDrawables = new LayerDrawable(new Drawable[]{this.backgroundDrawable, this.strokeDrawable});
        // Shrinks both layers inward by the four inset fields inside the drawable's bounds.
        Drawable drawable = new InsetDrawable(foregroundDrawables, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleMask = new GradientDrawable();
        this.rippleMask.setCornerRadius(this.cornerRadius + 1e-05F);
        // Opaque mask with the same corner radius as the layers.
        this.rippleMask.setColor(-1);
        return new RippleBackgroundDrawable(RippleUtils.convertToRippleDrawableColor(this.rippleColor), drawable, this.rippleMask);
    }

    /**
     * Does nothing until createRippleBackground has built the fill layer; a null tintMode keeps
     * the current mode.
     */
    public final void applyBackgroundTint() {
        if (backgroundDrawable != null) {
            DrawableCompat.setTintList(backgroundDrawable, backgroundTint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(backgroundDrawable, tintMode);
            }
        }

    }
}
