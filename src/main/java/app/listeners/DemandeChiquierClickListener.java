/*
 * On click, hides the soft keyboard for the activity and then opens the activity's account
 * spinner, as if the user had tapped the spinner itself.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class DemandeChiquierClickListener implements View.OnClickListener {
    public final DemandeChiquierActivity activity;

    public DemandeChiquierClickListener(DemandeChiquierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        activity.accountSpinner.performClick();
    }
}
