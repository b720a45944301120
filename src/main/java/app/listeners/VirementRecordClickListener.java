/*
 * Click handler that closes the soft keyboard and then programmatically clicks the beneficiary
 * spinner, which opens its list in place of the tapped view.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class VirementRecordClickListener implements View.OnClickListener {

    public final VirementActivity activity;

    public VirementRecordClickListener(VirementActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onClick(View view) {
        AppTools.hideSoftKeyboard(activity);
        activity.beneficiarySpinner.performClick();
    }
}
