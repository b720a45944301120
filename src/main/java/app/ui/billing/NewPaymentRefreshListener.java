/*
 * Swipe-to-refresh listener for the new-payment screen; each pull calls the fragment's loadBillers
 * to reload its data, and the listener keeps no state itself.
 */
package app.ui.billing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.PaiementFacture.NouveauPaiementFragment;

public final class NewPaymentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NouveauPaiementFragment nouveauPaiementFragment;

    public NewPaymentRefreshListener(NouveauPaiementFragment fragment) {
        this.nouveauPaiementFragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.nouveauPaiementFragment.loadBillers();
    }
}
