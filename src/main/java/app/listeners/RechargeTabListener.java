/*
 * Switches the telecom top-up screen between its operators, favorites and history tabs. On every
 * check change it clears the highlight from the three radio labels. It then highlights the checked
 * one in white and replaces the content of frag_container with the fragment that
 * RechargeTelecomActivity keeps for that tab.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.RechargeTelecomActivity;
import com.b3g.banking.umnia.R;

public final class RechargeTabListener implements RadioGroup.OnCheckedChangeListener
{
    public final RechargeTelecomActivity rechargeActivity;

    public RechargeTabListener(RechargeTelecomActivity activity)
    {
        rechargeActivity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id)
    {
        // All three labels go back to the normal color first, so exactly one highlight remains
        // after a known id.
        rechargeActivity.paymentRadio.setTextColor(rechargeActivity.getResources().getColor(R.color.app_text_color));
        rechargeActivity.favoritesRadio.setTextColor(rechargeActivity.getResources().getColor(R.color.app_text_color));
        rechargeActivity.historyRadio.setTextColor(rechargeActivity.getResources().getColor(R.color.app_text_color));
        // Unknown ids match no case: no label is highlighted and the shown fragment stays.
        switch (id)
        {
            // The first radio button shows the operators fragment, not a fragment named for
            // payment.
            case R.id.rbtn_paiement:
            {
                rechargeActivity.paymentRadio.setTextColor(rechargeActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                rechargeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, rechargeActivity.operatorsFragment).commit();
            }
            break;
            case R.id.rbtn_favoris:
            {
                rechargeActivity.favoritesRadio.setTextColor(rechargeActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                rechargeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, rechargeActivity.favoritesFragment).commit();
            }
            break;
            case R.id.rbtn_history:
            {
                rechargeActivity.historyRadio.setTextColor(rechargeActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                rechargeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, rechargeActivity.historyFragment).commit();
            }
            break;
        }
    }
}
