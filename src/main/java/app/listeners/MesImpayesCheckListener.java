/*
 * When the checked radio button changes, restyles both buttons of MesImpayesActivity and then asks
 * the activity to show the matching fragment.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesImpayesActivity;
import com.b3g.banking.umnia.R;

public final class MesImpayesCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MesImpayesActivity activity;

    public MesImpayesCheckListener(MesImpayesActivity mesImpayesActivity) {
        this.activity = mesImpayesActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both buttons are reset to the normal text colour first, so only the newly checked one
        // ends up white. An id matching neither button leaves both in the normal colour.
        this.activity.receivedRadioButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));
        this.activity.issuedRadioButton.setTextColor(this.activity.getResources().getColor(R.color.app_text_color));
        if (checkedId == R.id.rbtn_emis) {
            this.activity.issuedRadioButton.setTextColor(this.activity.getResources().getColor(com.weltetix.mobile.R.color.white));
        } else if (checkedId == R.id.rbtn_recus) {
            this.activity.receivedRadioButton.setTextColor(this.activity.getResources().getColor(com.weltetix.mobile.R.color.white));
        }
        this.activity.showSelectedFragment();
    }
}
