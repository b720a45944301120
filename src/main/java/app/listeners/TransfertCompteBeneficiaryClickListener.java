/*
 * Click handler for the account-to-account transfer screen: it passes a tap on its view to the
 * activity's beneficiary spinner through performClick.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Lets a tap on a wrapper view open the beneficiary spinner.
 */
public final class TransfertCompteBeneficiaryClickListener implements View.OnClickListener {
    /**
     * The transfer screen that owns spinnerBeneficiaries.
     */
    public final TransfertCompteACompteActivity activity;

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the dropdown.
        AppTools.hideSoftKeyboard(activity);
        activity.spinnerBeneficiaries.performClick();
    }

    public TransfertCompteBeneficiaryClickListener(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }
}
