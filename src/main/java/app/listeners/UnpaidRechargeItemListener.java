/*
 * Implements the unpaid recharge adapter's listener with an onItemClicked that ignores the
 * selected item and takes no action.
 */
package app.listeners;

import com.b3g.banking.umnia.Adapters.UnpaidRechargeAdapter;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;

public final class UnpaidRechargeItemListener implements UnpaidRechargeAdapter.OnDataChangeListener {
    @Override
    public final void onItemClicked(UnpaidDetails selectedItem) {
    }
}
