/*
 * Click handler that builds the renewal-flag input from the dialog's card and hands it to the
 * repository.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.UpdateRenewalFlagInput;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationRenouvellementDialogFragement;

/**
 * The confirm button of the automatic renewal confirmation: sends the pre-step that turns the
 * card's renewal off when it is on, on otherwise (the server sends the OTP).
 */
public final class RenouvellementConfirmClickListener implements View.OnClickListener {
    public final ConfirmationRenouvellementDialogFragement fragment;

    public RenouvellementConfirmClickListener(ConfirmationRenouvellementDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The popup is hidden and the progress layout shown before the request, so the buttons are
        // out of reach during the wait.
        fragment.popupContainer.setVisibility(View.GONE);
        fragment.progressLayout.setVisibility(View.VISIBLE);
        UpdateRenewalFlagInput input = new UpdateRenewalFlagInput();
        // The flag is the opposite of the current state: an active renewal sends "N", an inactive
        // one sends "Y".
        input.setRenewalFlag(fragment.card.isActiveRenewCard() ? "N" : "Y");
        input.setCardID(fragment.card.getCardID());
        // The client code comes from the static AppConstants.CUSTOMER_ID, not from the card.
        input.setClientCode(AppConstants.CUSTOMER_ID);
        input.setProductCode(fragment.card.getProductCode());
        fragment.cardRepository.preupdateRenewalFlag(input);
    }
}
