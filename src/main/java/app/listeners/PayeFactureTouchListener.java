/*
 * Hides the soft keyboard on every motion event the view receives. Returning false leaves the
 * event unconsumed, so the view's normal touch and click handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFactureTouchListener implements View.OnTouchListener {
    public final PayeFactureActivity activity;

    public PayeFactureTouchListener(PayeFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(activity);
        return false;
    }
}
