/*
 * Forwards a tap to the activity's showDetail with a fixed card-number drawable resource, so the
 * activity shows that image as its detail view.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireCardActivity;
import com.b3g.banking.umnia.R;

public final class AjouterBeneficiaireCardClickListener implements View.OnClickListener {
    public final AjouterBeneficiaireCardActivity activity;

    public AjouterBeneficiaireCardClickListener(AjouterBeneficiaireCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDetail(R.drawable.benificiarie_num_carte);
    }

}
