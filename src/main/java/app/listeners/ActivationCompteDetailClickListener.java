/*
 * Click listener that asks the activation activity to show its detail view with one fixed drawable
 * resource, whichever view was clicked.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.R;

public final class ActivationCompteDetailClickListener implements android.view.View.OnClickListener {
    public final ActivationCompteActivity activity;
    @Override
    public final void onClick(android.view.View v) {
        activity.showDetail(R.drawable.radical_fr);
    }

    public ActivationCompteDetailClickListener(ActivationCompteActivity activity) {
        this.activity = activity;
    }
}
