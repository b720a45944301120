/*
 * Click handler for the statements screen: it passes a tap to the year spinner, the same pattern
 * the account and month listeners follow.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Makes a tap open the year spinner.
 */
public final class MesRelevesYearClickListener implements View.OnClickListener {
    public final MesRelevesActivity activity;

    public MesRelevesYearClickListener(MesRelevesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hides the keyboard first so the dropdown isn't covered.
        AppTools.hideSoftKeyboard(activity);
        // Spinner.performClick shows the year dropdown just as a direct tap on the spinner would.
        activity.yearSpinner.performClick();
    }

}
