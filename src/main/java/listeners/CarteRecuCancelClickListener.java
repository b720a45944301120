/*
 * Click handler that dismisses the card-received confirmation and sends nothing.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.ConfirmationCarteRecuDialogFragement;

/**
 * The cancel button of the card-received confirmation: closes it.
 */
public final class CarteRecuCancelClickListener implements View.OnClickListener {
    public final ConfirmationCarteRecuDialogFragement fragment;

    public CarteRecuCancelClickListener(ConfirmationCarteRecuDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No flag update is made, so the card's delivery state stays as it was.
        fragment.dismiss();
    }
}
