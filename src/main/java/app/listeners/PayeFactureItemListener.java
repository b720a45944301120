/*
 * Recomputes the bill-payment totals each time an unpaid item in UnpaidAdapter is clicked. The
 * clicked item is ignored, since updateTotals takes no argument.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Adapters.UnpaidAdapter;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;

public final class PayeFactureItemListener implements UnpaidAdapter.OnDataChangeListener {
    public final PayeFactureActivity payeFactureActivity;

    public PayeFactureItemListener(PayeFactureActivity payeFactureActivity) {
        this.payeFactureActivity = payeFactureActivity;
    }

    @Override // com.b3g.banking.umnia.Adapters.UnpaidAdapter.OnDataChangeListener
    public void onItemClicked(UnpaidDetails unpaidDetails) {
        this.payeFactureActivity.updateTotals();
    }
}
