package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Shared helper body that the code calls under this name: a new LinearLayout with the given
 * orientation (0 horizontal, 1 vertical).
 */
public final class n_2 {

    public static LinearLayout a(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
}
