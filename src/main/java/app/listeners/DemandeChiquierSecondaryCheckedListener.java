/*
 * Highlights the checked button of the second radio group. On each change, noBarButton and
 * barButton both go back to the app text colour, and then the newly checked button alone is
 * painted white.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.R;

public final class DemandeChiquierSecondaryCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DemandeChiquierActivity activity;

    public DemandeChiquierSecondaryCheckedListener(DemandeChiquierActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.noBarButton.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        activity.barButton.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        // The checked id is looked up through the activity. Because both colours were reset just
        // above, the previously chosen button loses its white text.
        RadioButton checked_rb1 = activity.findViewById(checkedId);
        checked_rb1.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
    }
}
