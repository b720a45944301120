/*
 * Delegates a pull-to-refresh gesture on the swipe layout to the held
 * HistoriqueRechargeTelecomFragment by calling its loadData, so pulling down reloads that
 * fragment's data. No other state is kept.
 */
package app.recharge;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.RechargeTelecom.HistoriqueRechargeTelecomFragment;

/**
 * Historique Refresh Listener
 */
public final class HistoriqueRechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HistoriqueRechargeTelecomFragment fragment;

    public HistoriqueRechargeRefreshListener(HistoriqueRechargeTelecomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }

}
