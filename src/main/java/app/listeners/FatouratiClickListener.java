/*
 * Hides the soft keyboard, then opens the activity's debit-account spinner as if it had been
 * tapped, so the keyboard does not cover the account list.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class FatouratiClickListener implements View.OnClickListener {
    public final FatouratiActivity activity;

    public FatouratiClickListener(FatouratiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppTools.hideSoftKeyboard(activity);
        activity.debitAccountSpinner.performClick();
    }
}
