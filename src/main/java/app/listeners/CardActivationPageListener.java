/*
 * Page change listener for the cards pager: each selected page calls showActivation on the cards
 * screen, and the position is not passed on.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Activities.MesCartesActivity;

/**
 * Shows or hides the activation prompt of the cards screen for the card the pager turns to.
 */
public final class CardActivationPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MesCartesActivity activity;

    public CardActivationPageListener(MesCartesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showActivation();
    }
}
