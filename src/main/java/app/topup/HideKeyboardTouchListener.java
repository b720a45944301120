/*
 * Hides the soft keyboard through AppTools whenever the view this listener is attached to is
 * touched.
 */
package app.topup;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class HideKeyboardTouchListener implements View.OnTouchListener{
    public final AlimentationCompteActivity activity;

    public HideKeyboardTouchListener(AlimentationCompteActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        AppTools.hideSoftKeyboard(activity.context);
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
