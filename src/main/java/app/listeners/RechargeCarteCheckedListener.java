/*
 * Tab switcher for card recharge: each radio change resets both labels to the normal colour,
 * highlights the chosen one and replaces the container with a new recharge or history fragment,
 * pushing the change onto the back stack. Unlike the other tab listeners, it clears no fragments
 * and creates a fresh fragment each time.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.RechargeCarteActivity;
import com.b3g.banking.umnia.Fragments.RechargeCarte.HistoriqueRechargeFragment;
import com.b3g.banking.umnia.Fragments.RechargeCarte.RechargeFragment;
import com.b3g.banking.umnia.R;

public final class RechargeCarteCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final RechargeCarteActivity rechargeCarteActivity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rechargeCarteActivity.historyRadio.setTextColor(rechargeCarteActivity.getResources().getColor(R.color.app_text_color));
        rechargeCarteActivity.rechargeRadio.setTextColor(rechargeCarteActivity.getResources().getColor(R.color.app_text_color));

        switch (checkedId) {


            case R.id.rbtn_recharge:
                rechargeCarteActivity.rechargeRadio.setTextColor(rechargeCarteActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                rechargeCarteActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.container, new RechargeFragment(), null).commit();
                break;

            case R.id.rbtn_historique:
                // Only the history tab resets otpStep to false; choosing the recharge tab leaves
                // the flag as it was.
                rechargeCarteActivity.otpStep = false;
                rechargeCarteActivity.historyRadio.setTextColor(rechargeCarteActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                rechargeCarteActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.container, new HistoriqueRechargeFragment(), null).commit();
                break;
        }
    }

    public RechargeCarteCheckedListener(RechargeCarteActivity rechargeCarteActivity) {
        this.rechargeCarteActivity = rechargeCarteActivity;
    }
}
