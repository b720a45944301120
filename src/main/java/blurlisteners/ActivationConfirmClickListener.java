/*
 * Click handler for the confirm control of the card activation dialog. It takes the current card
 * from the hosting cards screen, dismisses the dialog and hides the fragment's activation layout.
 * It then opens either the receipt confirmation or the PIN confirmation, giving each the card and
 * its pager position.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.Fragments.Blur.ActivationCarteDialogueFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationCarteRecuDialogFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationReceptionPinDialogFragement;
import com.b3g.banking.umnia.Models.Card;

/**
 * The confirm button of the card activation dialog: a card is activated once the customer has
 * confirmed receiving it, then its PIN. Closes the prompt and opens the confirmation still due
 * for the card shown on the cards screen.
 */
public final class ActivationConfirmClickListener implements View.OnClickListener {
    public final ActivationCarteDialogueFragement fragment;

    public ActivationConfirmClickListener(ActivationCarteDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the dialog to be hosted by MesCartesActivity; any other host throws
        // ClassCastException.
        MesCartesActivity activity = (MesCartesActivity) fragment.getActivity();
        Card card = activity.getCurrentCard();
        fragment.dismiss();
        // With no current card, the dialog still closes, but the layout stays visible and nothing
        // else opens.
        if (card == null) return;
        fragment.activationLayout.setVisibility(View.GONE);
        int position = activity.viewPager.getCurrentItem();
        // Receipt is confirmed first: a card not yet marked as received gets the receipt dialog,
        // and otherwise the PIN dialog opens.
        if (!card.hasRecieveCard()) {
            ConfirmationCarteRecuDialogFragement dialog = ConfirmationCarteRecuDialogFragement.newInstance();
            dialog.setCard(card);
            dialog.setCardPosition(position);
            dialog.show(activity.fragmentManager, ConfirmationCarteRecuDialogFragement.TAG);
        } else {
            ConfirmationReceptionPinDialogFragement dialog = ConfirmationReceptionPinDialogFragement.newInstance();
            dialog.setCard(card);
            dialog.setCardPosition(position);
            dialog.show(activity.fragmentManager, ConfirmationReceptionPinDialogFragement.TAG);
        }
    }
}
