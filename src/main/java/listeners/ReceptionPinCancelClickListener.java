/*
 * Click handler that dismisses the PIN-received confirmation and sends nothing.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.ConfirmationReceptionPinDialogFragement;

/**
 * The cancel button of the PIN-received confirmation: closes it.
 */
public final class ReceptionPinCancelClickListener implements View.OnClickListener {
    public final ConfirmationReceptionPinDialogFragement fragment;

    public ReceptionPinCancelClickListener(ConfirmationReceptionPinDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No flag update is made, so the PIN's delivery state stays as it was.
        fragment.dismiss();
    }
}
