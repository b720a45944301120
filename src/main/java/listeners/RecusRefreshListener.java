/*
 * Swipe handler that forwards a refresh of the received cheques to their fragment.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.ChequeLcn.RecusFragment;

/**
 * Pull-to-refresh on the received cheques list: fetches the list again from the server, past the cache.
 */
public final class RecusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecusFragment fragment;

    public RecusRefreshListener(RecusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fetch and the redraw live in the fragment; no state is kept here.
        fragment.fetchCheques();
    }
}
