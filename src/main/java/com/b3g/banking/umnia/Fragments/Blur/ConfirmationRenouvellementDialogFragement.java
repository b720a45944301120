/*
 * Shows a blurred dialog asking to confirm turning automatic card renewal on or off, with the
 * message picked from the card's current renewal state. The card must be set before the view is
 * created, because onCreateView reads it to choose the text. The repository made in init reports
 * back through two pairs of CardDelegate callbacks: the card delivery flag pre-update pair and the
 * generic pre-update pair. Each success opens the OTP confirmation screen with the card, position
 * and origin. Each failure shows an alert, but only the delivery flag failure ends by triggering
 * the cancel button.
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
import android.widget.TextView;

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

import listeners.RenouvellementCancelClickListener;
import listeners.RenouvellementConfirmClickListener;

import java.util.ArrayList;

public class ConfirmationRenouvellementDialogFragement extends BlurDialogFragment implements CardDelegate {

    /**
     * Same text as the "tag" extra written by both success callbacks.
     */
    public static final String TAG = "ConfirmationRenouvellementDialogFragement";

    public Button confirmButton, cancelButton;
    public ViewGroup progressLayout,popupContainer;
    /**
     * Filled only when a card is set before onCreateView; otherwise it keeps the layout's text.
     */
    public TextView messageText;
    public Card card;
    public int cardPosition;
    public CardRepository cardRepository;
    /**
     * Stays CARDS unless setFrom is called, and travels to the OTP screen as "FROM".
     */
    public Enums.ActionComFrom origin = Enums.ActionComFrom.CARDS;
    public Context context;

    public static ConfirmationRenouvellementDialogFragement newInstance(){
        ConfirmationRenouvellementDialogFragement instance = new ConfirmationRenouvellementDialogFragement();
        // The theme is set before the dialog exists; an instance from the default constructor
        // lacks it.
        instance.setStyle(STYLE_NORMAL, R.style.EtsyBlurDialogTheme);
        return instance;
    }

    @NonNull
    @Override
    public BlurConfig blurConfig(){
        // Alpha 200 of 255 makes the dark grey overlay about 78 percent opaque.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28))
                .debug(false)
                .build();
    }

    /**
     * getContext() is null until the fragment is attached; the repository reports to this fragment
     * as its delegate.
     */
    public void init(){
        context = getContext();
        cardRepository = new CardRepository(context , this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_renouvellement_card_dialog, container, false);
        popupContainer = view.findViewById(R.id.popupContainer);
        progressLayout = view.findViewById(R.id.layout_progress);
        confirmButton = view.findViewById(R.id.btnConfirmer);
        messageText = view.findViewById(R.id.txtMessage);
        cancelButton = view.findViewById(R.id.btnAnnuler);
        cancelButton.setOnClickListener(new RenouvellementCancelClickListener(this));
        confirmButton.setOnClickListener(new RenouvellementConfirmClickListener(this));
        // With no card, the layout's text stays. If isActiveRenewCard() is true, the deactivate
        // message replaces the activate default; if it is false, the activate message is shown.
        if(card != null){
            String message = getString(R.string.gestion_carte_alert_activer_renouvellement_automatique);
            if(card.isActiveRenewCard()) message = getString(R.string.gestion_carte_alert_desactiver_renouvellement_automatique);
            messageText.setText(message);
        }

        // Runs before the Session block because context is only assigned in init.
        init();
        try
        {
            // Right-to-left layout for Arabic
            Session session = new Session(context);
            String selectedLanguage = session.getLanguage();
            // Any non-Arabic value gives left-to-right; if the lookup throws, the inflated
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

    public Enums.ActionComFrom getFrom() {
        return origin;
    }

    public void setFrom(Enums.ActionComFrom origin) {
        this.origin = origin;
    }

    public int getCardPosition() {
        return cardPosition;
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
     * Empty CardDelegate callbacks, apart from the delivery flag and generic pre-update pairs,
     * exist only to satisfy the interface.
     */
    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {
        // Hides the overlay and dismisses this dialog before opening the OTP activity; the card
        // extra needs a Serializable or Parcelable type for putExtra.
        progressLayout.setVisibility(View.GONE);
        dismiss();
        Intent intent = new Intent(context , ConfirmationOtpActivity.class);
        intent.putExtra("position", cardPosition);
        intent.putExtra("tag" , "ConfirmationRenouvellementDialogFragement");
        intent.putExtra("CARD" , getCard() );
        intent.putExtra("FROM" , origin );
        startActivity(intent);
    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {
        // The alert's OK button and its cancel both close it and fire the cancel button's
        // listener, ending like a user cancel.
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
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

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
    public void onFailedPreUpdate() {
        // Unlike onFailedPreupdateCardDeliveryFlag, OK and cancel here only close the alert
        // through the shared dismiss listeners, and the cancel button's listener is not called.
        progressLayout.setVisibility(View.GONE);
        new AlertDialog.Builder(context)
                .setMessage(getString(R.string.echoue))
                .setPositiveButton(getActivity().getApplicationContext().getString(R.string.ok), new DismissOnClickListener())
                .setOnCancelListener(new DismissOnCancelListener())
                .show();
    }

    @Override
    public void onSuccessPreUpdate() {
        // Uses the same extras as the delivery flag success, but it does not dismiss this dialog
        // before the OTP activity starts.
        progressLayout.setVisibility(View.GONE);
        Intent intent = new Intent(context , ConfirmationOtpActivity.class);
        intent.putExtra("position", cardPosition);
        intent.putExtra("tag" , "ConfirmationRenouvellementDialogFragement");
        intent.putExtra("CARD" , getCard() );
        intent.putExtra("FROM" , origin );
        startActivity(intent);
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
