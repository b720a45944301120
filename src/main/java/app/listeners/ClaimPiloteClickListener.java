/*
 * On click, hides the soft keyboard for the claim activity and then clicks its object spinner in
 * code, so the keyboard is gone before the spinner's selector opens.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ClaimPiloteActivity;

public final class ClaimPiloteClickListener implements android.view.View.OnClickListener {
    public final ClaimPiloteActivity activity;
    @Override
    public final void onClick(android.view.View v) {
        com.b3g.banking.umnia.Tools.AppTools.hideSoftKeyboard(activity);
        activity.objectSpinner.performClick();
    }

    public ClaimPiloteClickListener(ClaimPiloteActivity activity) {
        this.activity = activity;
    }
}
