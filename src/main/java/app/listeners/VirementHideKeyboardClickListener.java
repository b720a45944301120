/*
 * Click handler that hides the soft keyboard and then programmatically clicks the debit account
 * spinner, so the keyboard is closed before the spinner's list opens.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class VirementHideKeyboardClickListener implements View.OnClickListener {

    public final VirementActivity activity;

    public VirementHideKeyboardClickListener(VirementActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onClick(View view) {
        AppTools.hideSoftKeyboard(activity);
        activity.debitAccountSpinner.performClick();
    }
}
