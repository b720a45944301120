/*
 * Highlights the checked button of the sheet-count radio group. On each change, both
 * sheets25Button and sheets50Button are reset to the app text colour, and then the newly checked
 * button is set to white.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.R;

public final class DemandeChiquierPrimaryCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DemandeChiquierActivity activity;

    public DemandeChiquierPrimaryCheckedListener(DemandeChiquierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.sheets25Button.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        activity.sheets50Button.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        // checkedId is looked up through the activity, so it must name a view in its layout.
        // Resetting both buttons first stops the previous choice from staying white.
        RadioButton checked_rb = activity.findViewById(checkedId);
        checked_rb.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
    }
}
