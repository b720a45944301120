/*
 * Shows the blocking and opposition toggles and a PIN-resend button for one card, which must be
 * given through setCarte before the view is created. A resend tap builds a PINRecalculInput and
 * passes it to a CardRepository that reports back through CardDelegate. The host's progress bar is
 * shown during that request, and both pre-PIN-recalculation callbacks hide it again. On success
 * the fragment opens ConfirmationOtpActivity with the card. Of the delegate callbacks, only the
 * two pre-PIN-recalculation ones do anything.
 */
package com.b3g.banking.umnia.Fragments.Cartes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Activities.ConfirmationOtpActivity;
import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.PINRecalculInput;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.Dialogs;

import app.card.ui.CardOppositionTouchListener;
import app.card.ui.CardToggleTouchListener;

import java.util.ArrayList;

/**
 * Implements CardDelegate because the repository built in onAttach takes this fragment as its
 * delegate.
 */
public class ActionCarteFragment extends Fragment implements CardDelegate {

    public View resendOtpButton;
    public ImageView blockageToggle, oppositionToggle;
    public Context context;
    /**
     * Set through setCarte; when it is still null at onCreateView, no touch or click listeners are
     * attached and the toggles keep their layout images.
     */
    public Card card;
    public MesCartesActivity activity;
    public CardRepository cardRepository;

    public ActionCarteFragment() {
        // Required empty public constructor
    }

    /**
     * The host must be a MesCartesActivity, or the cast throws ClassCastException; the activity's
     * layProgressBar is used later by the resend flow.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        cardRepository = new CardRepository(context, this);
        activity = (MesCartesActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_carte, container, false);

        blockageToggle = view.findViewById(R.id.toggle_blocage);
        oppositionToggle = view.findViewById(R.id.toggle_opposition);
        resendOtpButton = view.findViewById(R.id.btnRenvoyerOtp);

        // Runs only after the three views are found, since initCarteData writes to each of them.
        initCarteData();

        if (card != null) {
            // The touch listeners receive this fragment, so they can read its card and views.
            blockageToggle.setOnTouchListener(new CardToggleTouchListener(ActionCarteFragment.this));
        }

        if (card != null) {
            oppositionToggle.setOnTouchListener(new CardOppositionTouchListener(ActionCarteFragment.this));
        }

        // Without a card the resend button gets no click listener, so tapping it does nothing.
        if (card != null) {
            initRenvoieListener();
        }

        return view;

    }

    /**
     * Does nothing without a card; otherwise the resend button is hidden when hidePin() is true,
     * the blocking toggle mirrors isBlocked(), and opposition always starts off.
     */
    public void initCarteData() {

        if (card == null)
            return;

        resendOtpButton.setVisibility(card.hidePin() ? View.GONE : View.VISIBLE);

        blockageToggle.setImageResource(card.isBlocked() ? R.drawable.swithc_on : R.drawable.swithc_off);

        oppositionToggle.setImageResource(R.drawable.swithc_off);
    }

    /**
     * Sends the action type under "TYPE_ACTION" and the card under "CARD"; the fragment must be
     * attached, because its context and startActivity are used.
     */
    public static void startCardActionActivity(ActionCarteFragment fragment, CardActionActivity.TYPE_ACTION type_acton) {
        Intent intent = new Intent(fragment.context, CardActionActivity.class);
        intent.putExtra("TYPE_ACTION", type_acton);
        intent.putExtra("CARD", fragment.card);
        fragment.startActivity(intent);
    }

    public void setCarte(Card card) {
        this.card = card;
    }

    public Card getCarte() {
        return card;
    }

    public void initRenvoieListener() {
        // The request is sent only when the delivery PIN flag is non-null and canResendPIN() is
        // true; every other case shows an alert and sends nothing.
        resendOtpButton.setOnClickListener(v -> {

            if (card.getDeliveryPINFlag() != null && card.canResendPIN()) {
                // Shown before the call; it is hidden by onFailedPrePINRecalcul or
                // onSucessPrePINRecalcul.
                activity.layProgressBar.setVisibility(View.VISIBLE);
                PINRecalculInput data = new PINRecalculInput();
                data.setPhoneNumber("");
                data.setOperatorId("");
                data.setCardID(card.getCardID());
                // The client code comes from the shared AppConstants.CUSTOMER_ID rather than from
                // the card.
                data.setClientCode(AppConstants.CUSTOMER_ID);
                data.setProductCode(card.getProductCode());
                cardRepository.prePINRecalcul(data);
            }else {
                Dialogs.alertDialog(context, getString(R.string.alert_deliveryPINFlag_equal_N_message));
            }
        });
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {
    }

    @Override
    public void onPostRechargeSuccess() {
    }

    @Override
    public void onPostRechargeFailed(String failedError) {
    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String failedError) {
    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String failedError) {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> maysaraCardHistory) {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String failedError) {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String failedError) {

    }

    /**
     * Failure of the pre-recalculation step hides the progress bar and shows a generic failure
     * alert.
     */
    @Override
    public void onFailedPrePINRecalcul() {
        activity.layProgressBar.setVisibility(View.GONE);
        Dialogs.alertDialog(context, getString(R.string.echoue));
    }

    /**
     * Success opens the OTP confirmation screen, passing a "tag" string and the current card under
     * "CARD".
     */
    @Override
    public void onSucessPrePINRecalcul() {
        activity.layProgressBar.setVisibility(View.GONE);
        Intent intent = new Intent(context, ConfirmationOtpActivity.class);
        intent.putExtra("tag", "RenvoieCodePinDialogFragement");
        intent.putExtra("CARD", card);
        startActivity(intent);
    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String failedError) {

    }

    @Override
    public void onFailedGetCards(String failedError) {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String failedError) {

    }
}
