/*
 * Click handler that builds the PIN delivery-flag input from the dialog's card and hands it to the
 * repository.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.UpdatePinDeliveryFlagInput;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationReceptionPinDialogFragement;

/**
 * The confirm button of the PIN-received confirmation: sends the pre-step that flags the PIN
 * as delivered (the server sends the OTP); the dialog's delegate callbacks go on from there.
 */
public final class ReceptionPinConfirmClickListener implements View.OnClickListener {
    public final ConfirmationReceptionPinDialogFragement fragment;

    public ReceptionPinConfirmClickListener(ConfirmationReceptionPinDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The popup is hidden and the progress layout shown before the request, so the buttons are
        // out of reach during the wait.
        fragment.popupContainer.setVisibility(View.GONE);
        fragment.progressLayout.setVisibility(View.VISIBLE);
        UpdatePinDeliveryFlagInput input = new UpdatePinDeliveryFlagInput();
        // "Y" is always sent; this listener never clears the flag.
        input.setPinDeliveryFlag("Y");
        input.setCardID(fragment.card.getCardID());
        // The client code comes from the static AppConstants.CUSTOMER_ID, not from the card.
        input.setClientCode(AppConstants.CUSTOMER_ID);
        input.setProductCode(fragment.card.getProductCode());
        fragment.cardRepository.preupdatePINDeliveryFlag(input);
    }
}
