/*
 * Pull-to-refresh listener for a beneficiary list fragment. Each swipe calls loadBeneficiaries and
 * nothing else, and nothing here stops the refresh indicator.
 */
package beneficiairelisteners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Beneficiaire.BeneficiairesComptesFragment;

/**
 * Pull-to-refresh on a beneficiary list loads it again from the server.
 */
public final class BeneficiaireRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BeneficiairesComptesFragment fragment;

    public BeneficiaireRefreshListener(BeneficiairesComptesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadBeneficiaries();
    }
}
