/*
 * Delegates a pull-to-refresh gesture on the swipe layout to the held
 * FavorisRechargeTelecomFragment by calling its loadData, so pulling down reloads that fragment's
 * data.
 */
package app.recharge;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.RechargeTelecom.FavorisRechargeTelecomFragment;

/**
 * Favoris Refresh Listener
 */
public final class FavorisRechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FavorisRechargeTelecomFragment fragment;

    public FavorisRechargeRefreshListener(FavorisRechargeTelecomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }

}
