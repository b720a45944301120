/*
 * Adapter callback for the favourites fragment that only shows and hides its progress layout;
 * onDataChanged does nothing.
 */
package app.ui.billing;

import android.view.View;

import com.b3g.banking.umnia.Adapters.FavorisAdapter;
import com.b3g.banking.umnia.Fragments.PaiementFacture.MesFavorisFragment;

public final class MyFavorisDataListener implements FavorisAdapter.OnDataChangeListener {
    public final MesFavorisFragment mesFavorisFragment;

    public MyFavorisDataListener(MesFavorisFragment mesFavorisFragment) {
        this.mesFavorisFragment = mesFavorisFragment;
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void showProg() {
        this.mesFavorisFragment.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidProg() {
        // GONE rather than INVISIBLE, so the hidden layout gives up its space.
        this.mesFavorisFragment.progressLayout.setVisibility(View.GONE);
    }
}
