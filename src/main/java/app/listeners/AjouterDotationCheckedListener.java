/*
 * Swaps the fragment shown in the activity's container when a radio button in the group is
 * checked. Each known button id has its own fragment. Before switching, it calls getAllMembers on
 * the activity's member repository. It also clears the activity's fragments before each replace,
 * so the container holds only the newly chosen fragment.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.AjouterDotationActivity;
import com.b3g.banking.umnia.R;

public final class AjouterDotationCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AjouterDotationActivity activity;

    public AjouterDotationCheckedListener(AjouterDotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This runs on every checked change, including ids that match no case below.
        activity.memberRepository.getAllMembers();

        // An id that matches no case falls through the switch and changes nothing on screen.
        switch (checkedId) {
            case R.id.rbtn_cercle:
                activity.clearFragments();
                // addToBackStack lets the back button undo this replace.
                activity.fragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, activity.cercleFamilialFragment, null)
                        .commit();
                break;

            case R.id.rbtn_voyage:
                activity.clearFragments();
                activity.fragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, activity.newDotationFragment, null)
                        .commit();
                break;
        }
    }
}
