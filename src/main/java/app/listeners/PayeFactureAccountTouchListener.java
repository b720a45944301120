/*
 * Touch listener for the bill payment screen. Every touch event it receives closes the soft
 * keyboard, whether down, move or up, so a single gesture can call hideSoftKeyboard several times.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Hides the soft keyboard on any touch. Returning false leaves the touch free for the view's own
 * handling.
 */
public final class PayeFactureAccountTouchListener implements View.OnTouchListener {
    public final PayeFactureActivity payeFactureActivity;

    public PayeFactureAccountTouchListener(PayeFactureActivity payeFactureActivity) {
        this.payeFactureActivity = payeFactureActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        AppTools.hideSoftKeyboard(payeFactureActivity);
        return false;
    }
}
