/*
 * Screen where the user enters an OTP to confirm a card operation. The card, a tag and the origin
 * arrive as intent extras, and the Next button is wired to ConfirmationOtpClickListener, which
 * receives this activity. As the CardDelegate of its own CardRepository, it reacts to the outcome
 * of post steps. On success it returns to the card list matching the origin. On failure it shows a
 * dialog that clears the OTP field for another try. Callbacks for flows this screen does not
 * handle are left empty.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import java.util.ArrayList;

import app.listeners.ConfirmationOtpClickListener;

public class ConfirmationOtpActivity extends BaseActivities implements CardDelegate {
    public TextView titleView;
    public Card card;
    public View progressLayout, nextButton;
    public CustomOTP otpField;
    public String tag;
    /**
     * Defaults to CARDS, but onCreate overwrites it with the FROM extra, which is null when that
     * extra is absent; onBackButtonClicked checks for null first.
     */
    public Enums.ActionComFrom actionFrom = Enums.ActionComFrom.CARDS;
    /**
     * Built in init with this activity as delegate, so repository results come back through the
     * CardDelegate methods below.
     */
    public CardRepository cardRepository;

    /**
     * Must run before anything uses context or cardRepository; onCreate calls it right after
     * binding the views.
     */
    public void init() {
        context = this;
        cardRepository = new CardRepository(getApplicationContext(), this);
    }

    /**
     * Hides the progress overlay, then shows the message. Pressing OK or cancelling (back key or
     * outside tap) both clear the OTP, refocus the field and reopen the keyboard so the user can
     * retry.
     */
    public void launchDialog(String errorMessage) {
        progressLayout.setVisibility(View.GONE);
        new AlertDialog.Builder(context)
                .setMessage(errorMessage)
                .setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        otpField.setText("");
                        otpField.requestFocus();
                        AppTools.showSoftKeyboard(ConfirmationOtpActivity.this);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                otpField.setText("");
                otpField.requestFocus();
                AppTools.showSoftKeyboard(ConfirmationOtpActivity.this);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackButtonClicked(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_otp);

        titleView = findViewById(R.id.txt_activity_title);
        progressLayout = findViewById(R.id.layout_progress);
        nextButton = findViewById(R.id.btnSuivant);
        otpField = findViewById(R.id.edt_otp);

        init();
        // With no extras there is nothing to confirm, so the screen leaves at once; the Next
        // listener is attached only when extras exist.
        if (getIntent().getExtras() != null) {
            card = (Card) getIntent().getParcelableExtra("CARD");
            tag = getIntent().getStringExtra("tag");
            actionFrom = (Enums.ActionComFrom) getIntent().getSerializableExtra("FROM");
            // Only the MAYSARA origin changes the title; other origins keep the layout's default.
            if (actionFrom == Enums.ActionComFrom.MAYSARA)
                titleView.setText(R.string.cartes_maysara);
            nextButton.setOnClickListener(new ConfirmationOtpClickListener(this));
        } else
            onBackButtonClicked(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        Session session = new Session(this);
        session.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground clears any earlier code and brings the keyboard up on the
        // OTP field.
        if (otpField != null) {
            otpField.setText("");
            otpField.requestFocus();
            AppTools.showSoftKeyboard(this);
        }
        AppTools.activityPaused(this);
    }

    /**
     * A MAYSARA origin returns to MesCartesMaysaraActivity. Any other or null origin returns to
     * MesCartesActivity with isAction set to true. The card is passed back in both cases, and this
     * screen is finished.
     */
    public void onBackButtonClicked(View view) {
        Intent intent;
        if (actionFrom != null && actionFrom == Enums.ActionComFrom.MAYSARA)
            intent = new Intent(context, MesCartesMaysaraActivity.class);
        else
            intent = new Intent(context, MesCartesActivity.class).putExtra("isAction", true);

        intent.putExtra("CARD", card);
        startActivity(intent);
        finish();
    }

    /**
     * Card list, history, execute, recharge and most pre-step callbacks are not used by this
     * screen and do nothing.
     */
    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {
    }

    @Override
    public void onFailedGetCards(String msg) {
    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> transactions) {
    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String msg) {
    }

    @Override
    public void onSuccessExecute() {
    }

    @Override
    public void onFailedExecute() {
    }

    /**
     * Renewal flag, PIN recalculation, PIN delivery and card delivery post steps follow one
     * pattern: on success the screen leaves, and on failure launchDialog lets the user enter
     * another code.
     */
    @Override
    public void onSucessPostupdateRenewalFlag() {
        onBackButtonClicked(null);
    }

    @Override
    public void onFailedPostupdateRenewalFlag(String responseMessage) {
        launchDialog(responseMessage);
    }

    @Override
    public void onPreRechargeSuccess() {
    }

    @Override
    public void onPreRechargeFailed(String errorMessage) {
    }

    @Override
    public void onPostRechargeSuccess() {
    }

    @Override
    public void onPostRechargeFailed(String errorMessage) {
    }

    @Override
    public void onSucessPrePINRecalcul() {
    }

    @Override
    public void onFailedPrePINRecalcul() {
    }

    /**
     * The dialog is not cancellable, so the user must press OK, which navigates back before
     * dismissing.
     */
    @Override
    public void onSucessPostPINRecalcul() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.success_operation)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackButtonClicked(null);
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void onFailedPostPINRecalcul(String responseMessage) {
        launchDialog(responseMessage);
    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {
    }

    /**
     * Unlike the other pre-step failures, which are ignored here, a failed PIN-delivery pre step
     * leaves the screen.
     */
    @Override
    public void onFailedPreupdatePINDeliveryFlag() {
        onBackButtonClicked(null);
    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {
        onBackButtonClicked(null);
    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String responseMessage) {
        launchDialog(responseMessage);
    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {
        onBackButtonClicked(null);
    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String responseMessage) {
        launchDialog(responseMessage);
    }

    @Override
    public void onSuccessPreUpdate() {
    }

    @Override
    public void onFailedPreUpdate() {
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }
}
