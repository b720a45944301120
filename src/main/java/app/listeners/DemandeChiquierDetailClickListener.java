/*
 * Click handler that asks the activity to show its detail with the ic_cheque_fr drawable. The
 * activity is held in a public final field set by the constructor.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.R;

public final class DemandeChiquierDetailClickListener implements View.OnClickListener {
    public final DemandeChiquierActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.showDetail(R.drawable.ic_cheque_fr);
    }

    public DemandeChiquierDetailClickListener(DemandeChiquierActivity demandeChiquierActivity) {
        this.activity = demandeChiquierActivity;
    }
}
