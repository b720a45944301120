/*
 * Click handler on the recharge screen that hides the soft keyboard and then opens the account
 * spinner as if it had been tapped.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayRechargeClickListener implements View.OnClickListener {
    public final PayRechargeActivity activity;

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        // performClick on the spinner opens its selection list.
        activity.accountSpinner.performClick();
    }

    public PayRechargeClickListener(PayRechargeActivity activity) {
        this.activity = activity;
    }
}
