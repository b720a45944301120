/*
 * Swipe handler that forwards a refresh of the financing situation to its fragment.
 */
package financementlisteners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Financement.SituationFragment;

/**
 * Pull to refresh on the financing situation tab: asks the server again for the finances.
 */
public final class FundingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SituationFragment fragment;

    public FundingRefreshListener(SituationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fragment's fetch makes the request and does any redraw; this listener keeps no state
        // of its own.
        fragment.fetchSituationFinances();
    }
}
