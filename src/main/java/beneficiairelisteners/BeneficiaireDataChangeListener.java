/*
 * Passes BeneficiaireAdapter events on to BeneficiairesComptesFragment. Data changes re-run
 * initData, and showProg and hidProg toggle the fragment's progress layout. finishActivity
 * finishes the hosting activity when the fragment is attached.
 */
package beneficiairelisteners;

import android.view.View;

import com.b3g.banking.umnia.Adapters.BeneficiaireAdapter;
import com.b3g.banking.umnia.Fragments.Beneficiaire.BeneficiairesComptesFragment;

/**
 * The beneficiary list's adapter events: the progress layout around activate and delete calls,
 * and closing the screen when the edit screen opens.
 */
public final class BeneficiaireDataChangeListener implements BeneficiaireAdapter.OnDataChangeListener {
    public final BeneficiairesComptesFragment fragment;

    public BeneficiaireDataChangeListener(BeneficiairesComptesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        // initData re-runs the fragment's setup after the adapter reports a change.
        fragment.initData();
    }

    @Override
    public void showProg() {
        fragment.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidProg() {
        fragment.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        // Without an attached activity, nothing is finished.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
