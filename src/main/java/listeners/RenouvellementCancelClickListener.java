/*
 * Click handler that dismisses the renewal confirmation and sends nothing.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.ConfirmationRenouvellementDialogFragement;

/**
 * The cancel button of the automatic renewal confirmation: closes it.
 */
public final class RenouvellementCancelClickListener implements View.OnClickListener {
    public final ConfirmationRenouvellementDialogFragement fragment;

    public RenouvellementCancelClickListener(ConfirmationRenouvellementDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No flag update is made, so the card's renewal setting stays as it was.
        fragment.dismiss();
    }
}
