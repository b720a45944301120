/*
 * Resolves the colour through ContextCompat.getColor and sets it on the view; setColor and
 * applyTextColor only forward, so all three behave the same.
 */
package colors;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets a text view's colour from a colour resource; the adapters call it under three names.
 */
public final class TextColorHelper {

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // colorRes must be a colour resource id, not a packed colour value; an unknown id throws
        // Resources.NotFoundException.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setColor(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }
}
