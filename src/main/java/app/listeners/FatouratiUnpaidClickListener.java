/*
 * Adapter callback for a click on an unpaid item. It ignores which item was passed and only asks
 * the activity to refresh its selection totals.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Adapters.UnpaidAdapter;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;

public final class FatouratiUnpaidClickListener implements UnpaidAdapter.OnDataChangeListener {
    public final FatouratiActivity activity;

    public FatouratiUnpaidClickListener(FatouratiActivity fatouratiActivity) {
        this.activity = fatouratiActivity;
    }

    @Override
    public void onItemClicked(UnpaidDetails unpaidDetails) {
        FatouratiActivity.refreshSelectionTotals(this.activity);
    }
}
