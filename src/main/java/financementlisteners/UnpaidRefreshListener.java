/*
 * Swipe handler that forwards a refresh of the unpaid instalments to its fragment.
 */
package financementlisteners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Financement.ImpayeFragment;

/**
 * Pull to refresh on the unpaid instalments tab: asks the server again for the finances.
 */
public final class UnpaidRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImpayeFragment fragment;

    public UnpaidRefreshListener(ImpayeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The fragment's fetch makes the request and does any redraw; no state is kept here.
        fragment.fetchUnpaidFinances();
    }
}
