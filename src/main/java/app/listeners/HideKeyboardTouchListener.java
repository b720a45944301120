/*
 * Hides the soft keyboard whenever a touch reaches the view this is set on in
 * ModifierVirementPermanentActivity.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ModifierVirementPermanentActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final ModifierVirementPermanentActivity activity;

    public HideKeyboardTouchListener(ModifierVirementPermanentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppTools.hideSoftKeyboard(activity.context);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
