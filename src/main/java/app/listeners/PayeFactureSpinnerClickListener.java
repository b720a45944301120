/*
 * Opens the spinner given at construction when a view is tapped, hiding the soft keyboard first.
 * Holding the spinner per instance lets one class serve several spinners of PayeFactureActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.Spinner;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFactureSpinnerClickListener implements View.OnClickListener {
    public final PayeFactureActivity activity;
    public final Spinner spinner;

    public PayeFactureSpinnerClickListener(PayeFactureActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        AppTools.hideSoftKeyboard(activity);
        spinner.performClick();
    }
}
