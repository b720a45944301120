/*
 * On the account activation screen, any touch on the attached view hides the soft keyboard and is
 * then passed on untouched.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class ActivationCompteTouchListener implements View.OnTouchListener {
    public final ActivationCompteActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppTools.hideSoftKeyboard(activity);
        // Returning false means the event is not consumed, so other touch handling on the view
        // still runs.
        return false;
    }

    public ActivationCompteTouchListener(ActivationCompteActivity activity) {
        this.activity = activity;
    }
}
