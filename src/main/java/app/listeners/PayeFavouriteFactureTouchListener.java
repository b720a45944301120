/*
 * Touch listener that hides the soft keyboard for the favourite bill activity on every touch and
 * returns false, so the touched view still receives and handles the event.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;

public final class PayeFavouriteFactureTouchListener implements android.view.View.OnTouchListener {
    public final PayeFavouriteFactureActivity activity;
    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent m) {
        com.b3g.banking.umnia.Tools.AppTools.hideSoftKeyboard(activity);
        return false;
    }

    public PayeFavouriteFactureTouchListener(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }
}
