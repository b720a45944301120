/*
 * Swipe-to-refresh handler for the card history screen: it empties the fragment's transaction
 * list, then rebuilds it through the fragment's own initData and loadOperations.
 */
package app.card.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Cartes.HistoriqueCarteFragment;

public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoriqueCarteFragment fragment;

    public HistoryRefreshListener(HistoriqueCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Refresh items
        fragment.transactions.clear();
        fragment.initData();
        fragment.loadOperations();
    }
}
