/*
 * Swipe handler that forwards a refresh of the Maysara card history to its fragment.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;

/**
 * Pull to refresh on the Maysara card history: loads it again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoriquesMaysaraFragment fragment;

    public RefreshListener(HistoriquesMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reloading and redrawing are the fragment's work; this listener keeps no state.
        fragment.refreshData();
    }
}
