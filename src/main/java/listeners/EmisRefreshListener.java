/*
 * Swipe handler that forwards a refresh of the issued cheques to their fragment.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.ChequeLcn.EmisFragment;

/**
 * Pull-to-refresh on the issued cheques list: fetches the list again from the server, past the cache.
 */
public final class EmisRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EmisFragment fragment;

    public EmisRefreshListener(EmisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fetch and the redraw live in the fragment; no state is kept here.
        fragment.fetchCheques();
    }
}
