/*
 * Shows a blurred confirmation dialog for a card. When the card repository reports that the card
 * delivery flag pre-update succeeded, it opens the OTP confirmation screen with the card, its list
 * position and the origin. Callers set the card, position and origin through the setters before
 * the dialog is shown, because the success callback reads them when it builds the intent. The
 * confirm and cancel buttons go to listener objects that receive this fragment, and the repository
 * created in init answers through the CardDelegate methods here. Only the two card delivery flag
 * pre-update callbacks act; a failure shows an alert that ends by triggering the cancel button.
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

import listeners.CarteRecuCancelClickListener;
import listeners.CarteRecuConfirmClickListener;

import java.util.ArrayList;

public class ConfirmationCarteRecuDialogFragement extends BlurDialogFragment implements CardDelegate {

    /**
     * Same text as the "tag" extra written in onSuccessPreupdateCardDeliveryFlag, so keep the two
     * in step if either changes.
     */
    public static final String TAG = "ConfirmationDialogueFragement";

    public Button confirmButton, cancelButton;
    /**
     * Public fields, and the click listeners receive this fragment; progressLayout is hidden again
     * by both delivery flag callbacks.
     */
    public ViewGroup progressLayout ,popupContainer;
    public Card card;
    public int cardPosition;
    public Context context;
    public CardRepository cardRepository;
    /**
     * Stays CARDS when setFrom is never called, and is sent to the OTP screen as the "FROM" extra.
     */
    public Enums.ActionComFrom origin = Enums.ActionComFrom.CARDS;

    public static ConfirmationCarteRecuDialogFragement newInstance(){
        ConfirmationCarteRecuDialogFragement instance = new ConfirmationCarteRecuDialogFragement();
        // The blur theme is set here, before any dialog exists; an instance made with the bare
        // constructor does not get it.
        instance.setStyle(STYLE_NORMAL, R.style.EtsyBlurDialogTheme);
        return instance;
    }


    @NonNull
    @Override
    public BlurConfig blurConfig(){
        // Alpha 200 of 255 makes the dark grey (28, 28, 28) overlay about 78 percent opaque over
        // the blurred background.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28))
                .debug(false)
                .build();
    }

    public ConfirmationCarteRecuDialogFragement() {
        // Required empty public constructor
    }

    /**
     * Must run once the fragment is attached, since getContext() is null before that; the
     * repository gets this fragment as its delegate, so its results come back in the callbacks
     * below.
     */
    public void init(){
        context = getContext();
        cardRepository = new CardRepository(context , this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_confirmation_carte_recu_dialog, container, false);
        popupContainer = view.findViewById(R.id.popupContainer);
        confirmButton = view.findViewById(R.id.btnConfirmer);
        progressLayout = view.findViewById(R.id.layout_progress);
        cancelButton = view.findViewById(R.id.btnAnnuler);
        cancelButton.setOnClickListener(new CarteRecuCancelClickListener(this));
        confirmButton.setOnClickListener(new CarteRecuConfirmClickListener(this));
        // Has to come before the Session block, because context is assigned only in init and
        // Session is built from it.
        init();
        try
        {
            // Right-to-left layout for Arabic
            Session session = new Session(context);
            String selectedLanguage = session.getLanguage();
            // Any other language value gives left-to-right; if the session lookup throws, the view
            // keeps the direction it was inflated with.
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

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {
        // Hides the progress overlay, then shows an alert whose OK button and cancel both close it
        // and call the cancel button's listener, so a failure ends the same way as the user
        // pressing cancel.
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
    public void onSuccessPreupdateCardDeliveryFlag() {
        // Dismisses this dialog before starting the OTP activity; the card goes in as an extra,
        // which the putExtra overloads allow only for a Serializable or Parcelable type.
        progressLayout.setVisibility(View.GONE);
        dismiss();
        Intent intent = new Intent(context , ConfirmationOtpActivity.class);
        intent.putExtra("position" , cardPosition);
        intent.putExtra("tag" , "ConfirmationDialogueFragement");
        intent.putExtra("CARD" , getCard() );
        intent.putExtra("FROM" , origin );
        startActivity(intent);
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
     * This and the remaining CardDelegate callbacks are empty: the interface requires them, but
     * this dialog reacts only to the card delivery flag pre-update results.
     */
    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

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
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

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
