/*
 * Touch listener for the account activation screen that hides the soft keyboard whenever the view
 * it is attached to is touched.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class ActivationCompteTouchDismisser implements View.OnTouchListener {
    public final ActivationCompteActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(activity);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }

    public ActivationCompteTouchDismisser(ActivationCompteActivity activity) {
        this.activity = activity;
    }
}
