/*
 * Click handler that shows a detail image chosen from the account type spinner's current
 * selection, by passing a drawable resource id to the activity's showDetail.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireActivity;
import com.b3g.banking.umnia.R;

public final class AjouterBeneficiaireDetailClickListener implements View.OnClickListener {

    public final AjouterBeneficiaireActivity activity;

    public AjouterBeneficiaireDetailClickListener(AjouterBeneficiaireActivity activityParam) {
        activity = activityParam;
    }


    @Override
    public final void onClick(View v) {

        // Position 0 picks the ncompte_fr image; every other position picks rib_fr.
        if (activity.accountTypeSpinner.getSelectedItemPosition() == 0)
            activity.showDetail(R.drawable.ncompte_fr);
        else
            activity.showDetail(R.drawable.rib_fr);
    }
}
