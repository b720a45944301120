/*
 * Swipe-to-refresh listener for the billing history screen: each pull reloads the list by calling
 * the fragment's loadHistories, and the listener keeps no state of its own.
 */
package app.ui.billing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.PaiementFacture.HistoryBillingFragment;

public final class HistoryBillingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoryBillingFragment historyBillingFragment;

    public HistoryBillingRefreshListener(HistoryBillingFragment fragment) {
        this.historyBillingFragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.historyBillingFragment.loadHistories();
    }
}
