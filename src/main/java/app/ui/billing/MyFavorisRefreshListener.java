/*
 * Swipe-to-refresh listener for the favourites screen that reloads by calling the fragment's
 * loadFavorites on every pull and keeps no state of its own.
 */
package app.ui.billing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.PaiementFacture.MesFavorisFragment;

public final class MyFavorisRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MesFavorisFragment mesFavorisFragment;

    public MyFavorisRefreshListener(MesFavorisFragment mesFavorisFragment) {
        this.mesFavorisFragment = mesFavorisFragment;
    }

    @Override
    public final void onRefresh() {
        this.mesFavorisFragment.loadFavorites();
    }
}
