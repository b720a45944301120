/*
 * Reacts to the historique/actions radio switch on the cards screen by recolouring both buttons,
 * showing the matching fragment in R.id.container and handing it the card on the pager's current
 * page. Each switch adds a back-stack entry. The actions tab needs at least one card; with none,
 * it checks the historique button instead, which fires this listener again for the historique
 * case.
 */
package app.listeners;

import android.os.Handler;
import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A checked change listener for the cards historique/actions radio group.
 */
public final class CardsTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MesCartesActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public CardsTabCheckListener(MesCartesActivity activity) {
        this.activity = activity;
    }

    /**
     * Show the user the historique/actions of its cards.
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        AppTools.hideSoftKeyboard(activity);
        // Both buttons go back to the default colour first, so only the branch taken below turns
        // one of them white.
        activity.historiqueRadio.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        activity.actionsRadio.setTextColor(activity.getResources().getColor(R.color.app_text_color));
        switch (checkedId) {
            case R.id.rbtn_actions:
                if (activity.cards.size() > 0) {
                    activity.actionsRadio.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
                    // The pager's current page index picks the card, so pager pages and the cards
                    // list are used in the same order.
                    activity.actionFragment.setCarte(activity.cards.get(activity.viewPager.getCurrentItem()));
                    activity.fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.container, activity.actionFragment, null).commit();
                } else {
                    // Checking this button makes the group call onCheckedChanged again with
                    // rbtn_historique, so the historique fragment is shown; the actions button
                    // keeps its default colour.
                    activity.historiqueRadio.setChecked(true);
                }
                break;
            case R.id.rbtn_historique:
                activity.historiqueRadio.setTextColor(activity.getResources().getColor(com.weltetix.mobile.R.color.white));
                activity.fragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.container, activity.historiqueFragment, null).commit();
                try {
                    if (activity.cards != null && !activity.cards.isEmpty()) {
                        activity.historiqueFragment.setCard(activity.cards.get(activity.viewPager.getCurrentItem()));
                        // refreshData runs on a later pass of the main thread's message loop,
                        // after commit(), which only schedules the fragment transaction.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                activity.historiqueFragment.refreshData();
                            }
                        });
                    }
                } catch (Exception ignored) {

                }

                break;
        }
    }
}
