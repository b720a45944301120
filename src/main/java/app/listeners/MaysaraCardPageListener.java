/*
 * Page change listener for the Maysara cards pager: each selected page calls onCardSelected on the
 * activity and passes no position.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;

/**
 * Shows the Maysara card the pager turns to in the tab on screen.
 */
public final class MaysaraCardPageListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * The screen whose pager this listens to; the listener keeps it for as long as the listener
     * lives.
     */
    public final MesCartesMaysaraActivity activity;

    public MaysaraCardPageListener(MesCartesMaysaraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onCardSelected();
    }
}
