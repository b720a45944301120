/*
 * Touch listener for the account type spinner of the add-beneficiary form. Every touch event
 * closes the keyboard if the fragment still has an activity. Returning false lets the spinner open
 * as usual.
 */
package beneficiairelisteners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Fragments.Beneficiaire.AjouterFragment;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Closes the keyboard when the account type spinner is touched; the touch is not consumed.
 */
public final class AjouterSpinnerTouchListener implements View.OnTouchListener {
    public final AjouterFragment fragment;

    public AjouterSpinnerTouchListener(AjouterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.getActivity() != null) {
            AppTools.hideSoftKeyboard(fragment.getActivity());
        }
        return false;
    }
}
