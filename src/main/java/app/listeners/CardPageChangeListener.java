/*
 * Keeps the card screen in step with its ViewPager: when a page is selected it moves the page
 * indicator, points whichever card fragment is in use at the card now shown, and has that fragment
 * reload.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Activities.MesCartesActivity;

public final class CardPageChangeListener implements ViewPager.OnPageChangeListener
{
    public final MesCartesActivity mesCartesActivity;

    public CardPageChangeListener(MesCartesActivity activity)
    {
        mesCartesActivity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        mesCartesActivity.pageIndicator.setSelection(position);
        // The action fragment is updated only when it exists and is visible; in every other case
        // the history fragment gets the card, so that field must be set by then.
        if (mesCartesActivity.actionFragment != null && mesCartesActivity.actionFragment.isVisible())
        {
            mesCartesActivity.actionFragment.setCarte(mesCartesActivity.cards.get(mesCartesActivity.viewPager.getCurrentItem()));
            mesCartesActivity.actionFragment.initCarteData();
        }
        else
        {
            mesCartesActivity.historiqueFragment.setCard(mesCartesActivity.cards.get(mesCartesActivity.viewPager.getCurrentItem()));
            mesCartesActivity.historiqueFragment.refreshData();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
