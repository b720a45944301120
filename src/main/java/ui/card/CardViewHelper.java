/*
 * Applies a stroke to a MaterialCardView. The caller sets strokeColor and strokeWidth first, then
 * calls applyContentPadding to make room for the stroke and applyForeground to draw it.
 */
package ui.card;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.RestrictTo;

import com.google.android.material.card.MaterialCardView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CardViewHelper {
    public final MaterialCardView card;

    public int strokeColor;
    public int strokeWidth;

    public CardViewHelper(MaterialCardView card) {
        this.card = card;
    }

    public final void applyContentPadding() {
        // Each call adds strokeWidth to the current padding again. With width 4, two calls grow
        // every side by 8.
        card.setContentPadding(
                card.getContentPaddingLeft() + strokeWidth,
                card.getContentPaddingTop() + strokeWidth,
                card.getContentPaddingRight() + strokeWidth,
                card.getContentPaddingBottom() + strokeWidth);
    }

    public final void applyForeground() {

        // Each call installs a new GradientDrawable as the foreground, with its corner radius
        // copied from the card so the stroke follows the rounded outline.
        GradientDrawable rippleDrawable = new GradientDrawable();
        rippleDrawable.setCornerRadius(card.getRadius());
        // -1 means no stroke color was set
        if (strokeColor != -1) {
            rippleDrawable.setStroke(
                    strokeWidth,
                    strokeColor);
        }
        card.setForeground(rippleDrawable);
    }
}
