/*
 * Turns a tap on a view into opening the activity's account-type spinner. The soft keyboard is
 * hidden first so it does not cover the dropdown that performClick opens.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class AjouterBeneficiaireClickListener implements View.OnClickListener {
    public final AjouterBeneficiaireActivity activity;

    public AjouterBeneficiaireClickListener(AjouterBeneficiaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppTools.hideSoftKeyboard(activity);
        activity.accountTypeSpinner.performClick();
    }
}
