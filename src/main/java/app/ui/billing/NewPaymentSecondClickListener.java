/*
 * Click listener that forwards each click to the static NouveauPaiementFragment.handleBackClick,
 * together with the fragment it holds and the clicked view.
 */
package app.ui.billing;

import android.view.View;

import com.b3g.banking.umnia.Fragments.PaiementFacture.NouveauPaiementFragment;

public final class NewPaymentSecondClickListener implements View.OnClickListener {
    public final NouveauPaiementFragment nouveauPaiementFragment;

    public NewPaymentSecondClickListener(NouveauPaiementFragment fragment) {
        this.nouveauPaiementFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NouveauPaiementFragment.handleBackClick(this.nouveauPaiementFragment, view);
    }
}
