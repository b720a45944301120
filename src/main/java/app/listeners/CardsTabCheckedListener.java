/*
 * Swaps the fragment shown in the activity's container when the user checks one of three radio
 * buttons: actions, history or recharge. Each choice creates a new fragment instance and replaces
 * the current one through the activity's fragmentManager.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;
import com.b3g.banking.umnia.Fragments.CartesMaysara.ActionsMaysaraFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.RechargeMaysaraFragment;
import com.b3g.banking.umnia.R;

public final class CardsTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MesCartesMaysaraActivity activity;

    public CardsTabCheckedListener(MesCartesMaysaraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other id, including the -1 sent when the group is cleared, leaves the container
        // unchanged.
        switch (checkedId) {
            case R.id.rbtn_actions:
                // Each tab switch is recorded on the back stack, so pressing back undoes the last
                // replace and shows the previous tab's fragment instead of leaving the activity.
                activity.fragmentManager
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, new ActionsMaysaraFragment(), null)
                        .commit();
                break;

            case R.id.rbtn_historique:
                activity.fragmentManager
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, new HistoriquesMaysaraFragment(), null)
                        .commit();
                break;

            case R.id.rbtn_recharge:
                activity.fragmentManager
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, new RechargeMaysaraFragment(), null)
                        .commit();
                break;
        }
    }
}
