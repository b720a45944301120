/*
 * Swipe handler that forwards a refresh of the chequebook requests to their fragment.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.ChequeLcn.HistoriqueLcnFragment;

/**
 * Pull-to-refresh on the chequebook request list: fetches the list again from the server, past the cache.
 */
public final class HistoriqueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoriqueLcnFragment fragment;

    public HistoriqueRefreshListener(HistoriqueLcnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fetch and the redraw live in the fragment; this listener keeps no state.
        fragment.fetchChequiers();
    }
}
