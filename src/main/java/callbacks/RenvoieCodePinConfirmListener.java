/*
 * Builds the pre-step request from the details loaded by AccountTierInfoCallback, the dialog's
 * card and the customer id, and passes it to the card repository.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.Blur.RenvoieCodePinDialogFragement;
import com.b3g.banking.umnia.Models.PINRecalculInput;

/**
 * The confirm button of the PIN resend dialog: asks for a new PIN for the card to the customer's
 * phone (the pre-step, which sends the OTP); the dialog's delegate callbacks go on from there.
 */
public final class RenvoieCodePinConfirmListener implements View.OnClickListener {
    public final RenvoieCodePinDialogFragement fragment;

    public RenvoieCodePinConfirmListener(RenvoieCodePinDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This listener never hides the progress layout again.
        fragment.progressLayout.setVisibility(View.VISIBLE);
        PINRecalculInput data = new PINRecalculInput();
        // info stays null until AccountTierInfoCallback succeeds; phone and operator are then sent
        // as empty strings.
        data.setPhoneNumber(fragment.info == null ? "" : fragment.info.getTelContractuel());
        data.setOperatorId(fragment.info == null ? "" : fragment.info.getPhoneOperator());
        // card is used without a null check, so the dialog must have its card before this button
        // can be pressed.
        data.setCardID(fragment.card.getCardID());
        data.setClientCode(AppConstants.CUSTOMER_ID);
        data.setProductCode(fragment.card.getProductCode());
        fragment.cardRepository.prePINRecalcul(data);
    }
}
