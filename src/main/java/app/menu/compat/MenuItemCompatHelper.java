/*
 * Static helpers that forward tooltip or content-description text to a SupportMenuItem and return
 * whatever MenuItem that item's own setter returns.
 */
package app.menu.compat;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompatHelper {
    public static MenuItem setTooltipTextCompat(SupportMenuItem supportMenuItem, CharSequence text) {
        return supportMenuItem.setTooltipText(text);
    }

    public static MenuItem setContentDescriptionCompat(SupportMenuItem supportMenuItem, CharSequence text) {
        return supportMenuItem.setContentDescription(text);
    }
}
