/*
 * Adapter listener for the favourite-bill payment screen. Each click on an unpaid item makes the
 * activity recompute its totals. The clicked item is not passed on, so the totals come from what
 * the activity already holds.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Adapters.UnpaidAdapter;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;

public final class PayeFavouriteDataChangeListener implements UnpaidAdapter.OnDataChangeListener {
    public final PayeFavouriteFactureActivity activity;

    public PayeFavouriteDataChangeListener(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(UnpaidDetails unpaidDetails) {
        activity.updateTotals();
    }
}
