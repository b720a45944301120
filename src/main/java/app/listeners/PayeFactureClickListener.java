/*
 * Click listener on the bill-payment screen that hides the soft keyboard first, then opens the
 * account spinner by simulating a click on it.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFactureClickListener implements View.OnClickListener {
    public final PayeFactureActivity payeFactureActivity;

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(payeFactureActivity);
        payeFactureActivity.accountSpinner.performClick();
    }

    public PayeFactureClickListener(PayeFactureActivity payeFactureActivity) {
        this.payeFactureActivity = payeFactureActivity;
    }
}
