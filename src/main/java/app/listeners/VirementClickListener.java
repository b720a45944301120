/*
 * Hides the soft keyboard and then opens the periodicity spinner's dropdown through performClick,
 * so clicking the attached view acts like tapping the spinner.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class VirementClickListener implements View.OnClickListener {
    public final VirementActivity activity;

    public VirementClickListener(VirementActivity virementActivity) {
        this.activity = virementActivity;
    }

    @Override
    public void onClick(View view) {
        AppTools.hideSoftKeyboard(this.activity);
        this.activity.periodicitySpinner.performClick();
    }
}
