/*
 * Colours the checked button of the funding screen's two-button radio group and then shows the
 * matching fragment.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.FundingActivity;
import com.b3g.banking.umnia.R;

public final class FundingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final FundingActivity fundingActivity;

    public FundingCheckedListener(FundingActivity activity) {
        this.fundingActivity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both buttons are first reset to the normal text colour, so only the checked one ends up
        // white. An id that matches neither button leaves both reset.
        this.fundingActivity.rbtnSituation.setTextColor(this.fundingActivity.getResources().getColor(R.color.app_text_color));
        this.fundingActivity.rbtnimpayes.setTextColor(this.fundingActivity.getResources().getColor(R.color.app_text_color));
        if (checkedId == R.id.rbtn_impayes) {
            this.fundingActivity.rbtnimpayes.setTextColor(this.fundingActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
        } else if (checkedId == R.id.rbtn_situation) {
            this.fundingActivity.rbtnSituation.setTextColor(this.fundingActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
        }
        // Runs on every change, whichever id was checked; choosing the fragment is left to the
        // activity.
        this.fundingActivity.showSelectedFragment();
    }
}
