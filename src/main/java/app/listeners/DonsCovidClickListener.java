/*
 * On a click, hides the soft keyboard in DonsCovidActivity and then opens its debit-account
 * spinner as though the spinner itself had been tapped.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class DonsCovidClickListener implements View.OnClickListener {
    public final DonsCovidActivity activity;

    public DonsCovidClickListener(DonsCovidActivity donsCovidActivity) {
        activity = donsCovidActivity;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        activity.debitAccountSpinner.performClick();
    }
}
