/*
 * Click handler that hides the soft keyboard and then opens the activity's account spinner.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFavouriteRechargeClickListener implements View.OnClickListener {
    public final PayeFavouriteRechargeActivity activity;

    public PayeFavouriteRechargeClickListener(PayeFavouriteRechargeActivity payeFavouriteRechargeActivity) {
        this.activity = payeFavouriteRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        AppTools.hideSoftKeyboard(this.activity);
        // performClick on the spinner opens its dropdown, so the view this listener is attached to
        // acts as the spinner's trigger.
        this.activity.accountSpinner.performClick();
    }
}
