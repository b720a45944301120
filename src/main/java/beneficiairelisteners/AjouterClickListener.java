/*
 * Click handler for the add-beneficiary form: it closes the keyboard when the fragment is
 * attached, then passes the tap to the account type spinner.
 */
package beneficiairelisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Beneficiaire.AjouterFragment;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A tap on the account type row closes the keyboard and opens the spinner.
 */
public final class AjouterClickListener implements View.OnClickListener {
    public final AjouterFragment fragment;

    public AjouterClickListener(AjouterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is null once the fragment is detached; the keyboard step is then skipped,
        // but the spinner is still clicked.
        if (fragment.getActivity() != null) {
            AppTools.hideSoftKeyboard(fragment.getActivity());
        }
        fragment.typeSpinner.performClick();
    }
}
