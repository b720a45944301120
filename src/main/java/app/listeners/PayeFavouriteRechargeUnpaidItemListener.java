/*
 * Adapter callback that ignores item clicks. Given to UnpaidRechargeAdapter, it makes a tap on an
 * unpaid recharge do nothing, and it keeps no state.
 */
package app.listeners;

import com.b3g.banking.umnia.Adapters.UnpaidRechargeAdapter;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;

/**
 * Listener with no action for item clicks on unpaid recharges.
 */
public final class PayeFavouriteRechargeUnpaidItemListener implements UnpaidRechargeAdapter.OnDataChangeListener {
    @Override
    public void onItemClicked(UnpaidDetails unpaidDetails) {
    }
}
