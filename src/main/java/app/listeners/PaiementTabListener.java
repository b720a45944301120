/*
 * Switches the bill payment screen between its payment, favorites and history tabs. Each change of
 * the radio group first paints all three radio labels in the normal text color. It then paints the
 * checked one white and puts the matching fragment, held in a field of PaiementDeFactureActivity,
 * into the paiement_container view.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.PaiementDeFactureActivity;
import com.b3g.banking.umnia.R;

public final class PaiementTabListener implements RadioGroup.OnCheckedChangeListener
{
    public final PaiementDeFactureActivity paiementActivity;

    public PaiementTabListener(PaiementDeFactureActivity activity)
    {
        paiementActivity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id)
    {
        // Resetting all three colors first means only the newly checked tab ends up highlighted,
        // whatever was checked before.
        paiementActivity.paymentRadio.setTextColor(paiementActivity.getResources().getColor(R.color.app_text_color));
        paiementActivity.favoritesRadio.setTextColor(paiementActivity.getResources().getColor(R.color.app_text_color));
        paiementActivity.historyRadio.setTextColor(paiementActivity.getResources().getColor(R.color.app_text_color));
        // An id matching none of the cases leaves every label in the normal color and the
        // container unchanged.
        switch (id)
        {
            case R.id.rbtn_paiement:
            {
                paiementActivity.paymentRadio.setTextColor(paiementActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                // replace removes whatever fragment the container holds before adding this one.
                paiementActivity.getSupportFragmentManager().beginTransaction().replace(R.id.paiement_container, paiementActivity.paymentFragment).commit();
            }
            break;
            case R.id.rbtn_favoris:
            {
                paiementActivity.favoritesRadio.setTextColor(paiementActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                paiementActivity.getSupportFragmentManager().beginTransaction().replace(R.id.paiement_container, paiementActivity.favoritesFragment).commit();
            }
            break;
            case R.id.rbtn_history:
            {
                paiementActivity.historyRadio.setTextColor(paiementActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                paiementActivity.getSupportFragmentManager().beginTransaction().replace(R.id.paiement_container, paiementActivity.historyFragment).commit();
            }
            break;
        }
    }
}
