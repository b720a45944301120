package app.ui.billing;

import com.b3g.banking.umnia.Adapters.FavorisAdapter;
import com.b3g.banking.umnia.Fragments.PaiementFacture.MesFavorisFragment;

/**
 * Shows and hides the favorites progress layout. Data-change events are ignored.
 */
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
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.mesFavorisFragment.progressLayout.setVisibility(0);
    }

    @Override
    public final void hidProg() {
        this.mesFavorisFragment.progressLayout.setVisibility(8);
    }
}
