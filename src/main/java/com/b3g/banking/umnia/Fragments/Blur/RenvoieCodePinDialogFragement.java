/*
 * Shows a blurred confirmation dialog and acts as the CardDelegate of its own CardRepository.
 * onCreateView wires the confirm and cancel listeners, creates the repository with this fragment
 * as delegate, fills the phone message from the cached connected user or starts an account
 * request, and sets the layout direction. Of the delegate callbacks, only the PrePINRecalcul pair
 * does anything. Success hides the progress layout and opens ConfirmationOtpActivity with the
 * card, its position and its origin; failure hides the progress layout and shows an alert.
 * setCard, setCardPosition and setFrom must therefore be called before a success arrives, because
 * their values go into the intent.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomTextView;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import callbacks.AccountTierInfoCallback;
import callbacks.RenvoieCodePinCancelListener;
import callbacks.RenvoieCodePinConfirmListener;

import java.util.ArrayList;

public class RenvoieCodePinDialogFragement extends BlurDialogFragment implements CardDelegate {


    public static final String TAG = "RenvoieCodePinDialogFragement";
    /**
     * Created in onCreateView with this fragment as delegate, so its results come back through the
     * callback methods below; it is null until the view exists.
     */
    public CardRepository cardRepository;

    public Context context;
    public Card card;
    /**
     * Taken from AppCaches when a user is cached. Otherwise it stays null for the rest of
     * onCreateView, because the account request answers later through AccountTierInfoCallback.
     */
    public Info info;
    public int cardPosition ;
    /**
     * Defaults to CARDS when setFrom is never called, and is forwarded as the FROM extra.
     */
    public Enums.ActionComFrom from = Enums.ActionComFrom.CARDS;


    public static RenvoieCodePinDialogFragement newInstance() {
        RenvoieCodePinDialogFragement dialogFragment = new RenvoieCodePinDialogFragement();
        int style = STYLE_NORMAL, theme = R.style.EtsyBlurDialogTheme;
        dialogFragment.setStyle(style, theme);
        return dialogFragment;
    }

    @NonNull
    @Override
    public BlurConfig blurConfig() {
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28)) // semi-transparent dark overlay
                .debug(false)
                .build();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Assigned in onCreateView and read by the result callbacks, which therefore rely on the view
     * having been created first.
     */
    public Button confirmButton;
    public CustomTextView phoneNumberText;
    public View cancelButton;
    public ViewGroup popupContainer;
    public ViewGroup progressLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.renvoie_code_pin_dialog, container, false);


        confirmButton = rootView.findViewById(R.id.btnConfirmer) ;
        cancelButton = rootView.findViewById(R.id.btnAnnuler);
        phoneNumberText = rootView.findViewById(R.id.numeroTel);
        popupContainer = rootView.findViewById(R.id.popupContainer);
        progressLayout = rootView.findViewById(R.id.layout_progress);
        // Listeners are attached before context and cardRepository are assigned below. A click can
        // only arrive after onCreateView returns, and by then both exist.
        cancelButton.setOnClickListener(new RenvoieCodePinCancelListener(this));

        confirmButton.setOnClickListener(new RenvoieCodePinConfirmListener(this));

        context = getContext();
        // Each onCreateView builds a fresh repository bound to the current context.
        cardRepository = new CardRepository(context, this);


        if (AppCaches.getConnectedUser() != null) {
            info = AppCaches.getConnectedUser();
        }
        else{
            // Runs only when no user is cached. The request is asynchronous, and its answer goes
            // to AccountTierInfoCallback, which holds a reference to this fragment.
            AccountServices  accountServices = ApiService.initRetrofit().create(AccountServices.class);
            accountServices.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage( context))
                    .enqueue(new AccountTierInfoCallback(this));
        }

        // The code below uses info only when it is already available, without waiting for the
        // request above.
        if (info != null) {
            // The message is the msgRenvoyoiePin string, a space, and the contract phone number
            // passed through AppTools.cachePartOfText with 0 and 3.
            phoneNumberText.setText(getString(R.string.msgRenvoyoiePin) + " " + AppTools.cachePartOfText(info.getTelContractuel(),0, 3));
        }

        try{
            // Arabic gives right-to-left and any other language left-to-right. An exception from
            // Session leaves the inflated default direction.
            if( new Session(context).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_RTL);
            }else{
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_LTR);
            }
        }
        catch (Exception ex){ }

        return rootView;
    }


    /**
     * Every CardDelegate callback except the PrePINRecalcul success and failure pair has an empty
     * body, so those other results leave the dialog unchanged.
     */
    @Override
    public void onSucessPostupdateRenewalFlag() { }

    @Override
    public void onFailedPostupdateRenewalFlag(String erreur) {

    }

    @Override
    public void onSuccessPreUpdate() { }

    @Override
    public void onFailedPreUpdate() { }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {
    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String erreur) {

    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String erreur) {
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cardArrayList) {}

    @Override
    public void onFailedGetCards(String erreur) {}

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> history) {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String erreur) {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String erreur) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPostRechargeFailed(String erreur) {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String erreur) {

    }

    @Override
    public void onSucessPrePINRecalcul() {
        // Hides the progress layout and starts ConfirmationOtpActivity. The extras carry
        // cardPosition, a fixed tag string, the card and the origin: with position 2 and from
        // CARDS, the next screen receives position 2 and FROM CARDS. The dialog itself is not
        // dismissed here.
        progressLayout.setVisibility(View.GONE);
        Intent intent = new Intent(context, ConfirmationOtpActivity.class);
        intent.putExtra("position", cardPosition);
        intent.putExtra("tag","RenvoieCodePinDialogFragement" );
        intent.putExtra("CARD", card);
        intent.putExtra("FROM", from);

        startActivity(intent);

    }

    @Override
    public void onFailedPrePINRecalcul() {
        // Pressing OK and cancelling the alert with back both dismiss it and then simulate a tap
        // on the cancel button. A failure therefore ends through the same listener as a user
        // cancel.
        progressLayout.setVisibility(View.GONE);

        new AlertDialog.Builder(context).setMessage(getString(R.string.echoue))
                .setPositiveButton(getActivity().getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        cancelButton.callOnClick();

                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                cancelButton.callOnClick();
            }
        }).show();

    }

    @Override
    public void onSuccessExecute() {
    }

    @Override
    public void onFailedExecute() {
    }

    /**
     * Stored here and read only when the intent is built in onSucessPrePINRecalcul.
     */
    public void setCard(Card card) {
        this.card = card;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public Enums.ActionComFrom getFrom() {
        return from;
    }

    public void setFrom(Enums.ActionComFrom from) {
        this.from = from;
    }

    public Card getCard() {
        return card;
    }

}
