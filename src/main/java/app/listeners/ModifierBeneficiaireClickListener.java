/*
 * Lets a click on a view open the account type spinner, closing the soft keyboard first.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ModifierBeneficiaireActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A click listener to open the spinner upon view click.
 */
public final class ModifierBeneficiaireClickListener implements View.OnClickListener {
    /**
     * Current activity.
     */
    public final ModifierBeneficiaireActivity activity;

    public ModifierBeneficiaireClickListener(ModifierBeneficiaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        // performClick on the spinner opens its selection list as if the user had tapped it.
        activity.accountTypeSpinner.performClick();
    }
}
