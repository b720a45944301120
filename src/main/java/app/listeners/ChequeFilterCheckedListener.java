/*
 * Reacts to a change in the cheque screen's radio group by recoloring its three filter buttons,
 * then asks the activity to show the fragment for the new choice. Each call first resets every
 * button to the normal text color, so only the checked one ends up white before
 * showSelectedFragment runs.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesChequeLcnActivity;
import com.b3g.banking.umnia.R;

public final class ChequeFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MesChequeLcnActivity activity;

    public ChequeFilterCheckedListener(MesChequeLcnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        activity.recusRadio.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        activity.emisRadio.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        activity.historiqueRadio.setTextColor(activity.getResources().getColor(R.color.app_text_color));

        // An id matching none of the three cases leaves all buttons in the normal color, but the
        // fragment is still refreshed.
        switch (checkedId) {
            case R.id.rbtn_emis:
                activity.emisRadio.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
                break;
            case R.id.rbtn_historique:
                activity.historiqueRadio.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
                break;
            case R.id.rbtn_recus:
                activity.recusRadio.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
                break;
        }

        activity.showSelectedFragment();
    }
}
