/*
 * Shows a blurred confirmation dialog for PIN reception. When the card repository reports that the
 * PIN delivery flag pre-update succeeded, it opens the OTP confirmation screen with the card, its
 * position and the origin. The card, position and origin are set through the setters before
 * showing, because the success callback reads them. Confirm and cancel clicks go to listener
 * objects that receive this fragment, and the repository made in init answers through the
 * CardDelegate methods here. Only the PIN delivery flag pre-update pair acts; a failure shows an
 * alert that ends by triggering the cancel button.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.Activities.ConfirmationOtpActivity;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import listeners.ReceptionPinCancelClickListener;
import listeners.ReceptionPinConfirmClickListener;

import java.util.ArrayList;

public class ConfirmationReceptionPinDialogFragement extends BlurDialogFragment implements CardDelegate{

    /**
     * Same text as the "tag" extra written in onSucessPreupdatePINDeliveryFlag.
     */
    public static final String TAG = "ConfirmationReceptionPinDialogFragement";

    public Button confirmButton, cancelButton;
    public View popupContainer;
    public ViewGroup progressLayout;
    public int cardPosition;
    public Context context;
    public Card card;
    public CardRepository cardRepository;
    /**
     * Stays CARDS unless setFrom is called, and is passed on as the "FROM" extra.
     */
    public Enums.ActionComFrom origin = Enums.ActionComFrom.CARDS;

    public static ConfirmationReceptionPinDialogFragement newInstance()
    {
        ConfirmationReceptionPinDialogFragement fragment = new ConfirmationReceptionPinDialogFragement();
        // The blur theme is applied before the dialog is created; the bare constructor alone
        // leaves it out.
        fragment.setStyle(STYLE_NORMAL, R.style.EtsyBlurDialogTheme);
        return fragment;
    }
    @NonNull
    @Override
    public BlurConfig blurConfig()
    {
        // Alpha 200 of 255 gives a dark grey overlay about 78 percent opaque.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28))
                .debug(false)
                .build();
    }

    public ConfirmationReceptionPinDialogFragement() {
        // Required empty public constructor
    }

    /**
     * Needs an attached fragment, since getContext() is null before attach; the repository calls
     * back into this fragment as its CardDelegate.
     */
    public void init(){
        context = getContext();
        cardRepository = new CardRepository(context , this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_confirmation_reception_pin_dialog, container, false);
        // Assigned here and again in init from the same getContext() call, so context is set
        // before the buttons are wired.
        context = getContext();
        progressLayout = view.findViewById(R.id.layout_progress);
        popupContainer = view.findViewById(R.id.popupContainer);
        // Starts with the progress overlay hidden and the popup shown, whatever visibility the
        // layout declares.
        progressLayout.setVisibility(View.GONE);
        popupContainer.setVisibility(View.VISIBLE);
        confirmButton = view.findViewById(R.id.btnConfirmer);
        cancelButton = view.findViewById(R.id.btnAnnuler);
        cancelButton.setOnClickListener(new ReceptionPinCancelClickListener(this));
        confirmButton.setOnClickListener(new ReceptionPinConfirmClickListener(this));
        init();
        try
        {
            // Right-to-left layout for Arabic
            Session session = new Session(context);
            String selectedLanguage = session.getLanguage();
            // Any non-Arabic value gives left-to-right; if the session lookup throws, the inflated
            // direction is kept.
            if(selectedLanguage.equals(Enums.LANGUAGE.ARABIC.toString()))
            {
                ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_RTL);
            }
            else
            {
                ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
            }
        }
        catch (Exception e)
        {
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public Enums.ActionComFrom getFrom() {
        return origin;
    }

    public void setFrom(Enums.ActionComFrom origin) {
        this.origin = origin;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Empty CardDelegate callbacks, here and throughout apart from the PIN delivery pre-update
     * pair, are required by the interface but do nothing in this dialog.
     */
    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {
        // Hides the overlay and starts the OTP activity with the same extra keys as the other
        // dialogs and this class's tag; unlike the card delivery dialog, it does not call
        // dismiss() first.
        progressLayout.setVisibility(View.GONE);
        Intent intent = new Intent(context , ConfirmationOtpActivity.class);
        intent.putExtra("position" , cardPosition);
        intent.putExtra("tag" , "ConfirmationReceptionPinDialogFragement");
        intent.putExtra("CARD" , card );
        intent.putExtra("FROM" , origin );
        startActivity(intent);
    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {
        // On failure, the alert's OK button and its cancel both close the alert and call the
        // cancel button's listener, so the result matches a user cancel.
        progressLayout.setVisibility(View.GONE);
        new AlertDialog.Builder(context)
                .setMessage(getString(R.string.echoue))
                .setPositiveButton(getActivity().getApplicationContext().getString(R.string.ok), (dialog, id) -> {
                    dialog.dismiss();
                    cancelButton.callOnClick();
                }).setOnCancelListener(dialog -> {
            dialog.dismiss();
            cancelButton.callOnClick();
        }).show();
    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorCode) {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorCode) {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorCode) {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String errorCode) {

    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(@Nullable String errorCode) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPostRechargeFailed(@Nullable String errorCode) {

    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {

    }

    @Override
    public void onFailedGetCards(String errorCode) {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> cardList) {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorCode) {

    }


}
