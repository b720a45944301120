/*
 * Opens the spinner given at construction when the listened view is clicked, after hiding the soft
 * keyboard.
 */
package app.listeners;

import android.view.View;
import android.widget.Spinner;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A click listener to open the spinner upon view click.
 */
public final class PayRechargeSpinnerClickListener implements View.OnClickListener {
    /**
     * Target spinner.
     */
    public final Spinner spinner;

    /**
     * Current activity.
     */
    public final PayRechargeActivity activity;

    public PayRechargeSpinnerClickListener(PayRechargeActivity activity, Spinner spinner) {
        this.activity = activity;
        // The spinner is fixed per instance; each spinner opened this way takes its own listener.
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        spinner.performClick();
    }
}
