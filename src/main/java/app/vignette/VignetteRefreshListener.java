/*
 * Pull-to-refresh listener for the vehicle sticker list: it hides the empty message and asks the
 * fragment's repository to fetch the favourites again.
 */
package app.vignette;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Vignette.ListVignetteFragment;

/**
 * Pull-to-refresh on the vehicles: fetches the saved tax stickers again.
 */
public final class VignetteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ListVignetteFragment fragment;

    public VignetteRefreshListener(ListVignetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The empty message is hidden first, before the new results are known.
        fragment.emptyText.setVisibility(android.view.View.GONE);
        fragment.repository.getFavourites();
    }
}
