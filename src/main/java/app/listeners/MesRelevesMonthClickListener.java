/*
 * Click handler for the statements screen: it passes a tap on its view to the month spinner,
 * closing the soft keyboard first.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Hides the keyboard, then opens the month spinner as if it had been tapped directly.
 */
public final class MesRelevesMonthClickListener implements View.OnClickListener {
    public final MesRelevesActivity activity;

    public MesRelevesMonthClickListener(MesRelevesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppTools.hideSoftKeyboard(activity);
        // performClick runs the spinner's own click handling, which opens its dropdown.
        activity.monthSpinner.performClick();
    }
}
