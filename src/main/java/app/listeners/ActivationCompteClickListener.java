/*
 * Forwards a click on whatever view it is attached to into a click on the activity's question
 * spinner, which opens that spinner as if it were tapped.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;

public final class ActivationCompteClickListener implements View.OnClickListener {

    public final ActivationCompteActivity activity;

    public ActivationCompteClickListener(ActivationCompteActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onClick(View v) {
        activity.questionSpinner.performClick();
    }
}
