package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A touch listener to hide the soft keyboard when the user touches the screen.
 */
public final class PayRechargeTouchListener implements View.OnTouchListener {
    /* The current activity */
    public final PayRechargeActivity activity;

    /**
     * Constructor with parameter.
     */
    public PayRechargeTouchListener(PayRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Touch event handler.
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppTools.hideSoftKeyboard(activity);
        // Returning false keeps the touch available to the view after the keyboard is hidden.
        return false;
    }
}
