/*
 * Holds two tabs in one RadioGroup, handled by RechargeCarteCheckedListener, which receives this
 * activity; checking the recharge radio at creation sends the first tab through it. rechargerCarte
 * builds the pre-recharge from the chosen account and card spinners and hands it to
 * CardRepository, which reports back through CardDelegate. This screen acts only on the
 * pre-recharge results: on success it opens OTPRechargeMaysaraActivity with "FROM" set to its own
 * simple name, so the code screen's back returns here instead of opening the cards list.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;

import com.b3g.banking.umnia.Fragments.RechargeCarte.RechargeFragment;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.util.ArrayList;

import app.listeners.RechargeCarteCheckedListener;

/**
 * Recharges a prepaid card (one of the customer's card beneficiaries) from an account, and shows
 * the recharges made: one tab each.
 */
public class RechargeCarteActivity extends BaseActivities implements RechargeFragment.ActivityActions, CardDelegate {

    public RadioGroup tabsGroup;
    public RadioButton rechargeRadio, historyRadio;
    public ViewGroup layProgressBar;
    public FragmentManager fragmentManager;
    /**
     * Built with this activity as its delegate, so its results arrive in the CardDelegate methods
     * below.
     */
    public CardRepository cardRepository;
    /** True while the recharge tab waits for the code. */
    public boolean otpStep = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_carte);
        context = this;
        fragmentManager = getSupportFragmentManager();
        cardRepository = new CardRepository(context, this);

        tabsGroup = findViewById(R.id.rg_tabs);
        rechargeRadio = findViewById(R.id.rbtn_recharge);
        historyRadio = findViewById(R.id.rbtn_historique);
        layProgressBar = findViewById(R.id.layout_progress);
        layProgressBar.setVisibility(View.GONE);

        tabsGroup.setOnCheckedChangeListener(new RechargeCarteCheckedListener(this));
        // Checked after the listener is set, so the listener runs for the recharge tab.
        rechargeRadio.setChecked(true);
    }

    @Override
    public void setHistoryEnabled(boolean enabled) {
        // Only the history radio is affected; the recharge tab stays selectable.
        historyRadio.setEnabled(enabled);
    }

    @Override
    public void isOtpStep(boolean b) {
        otpStep = b;
    }

    /**
     * Sends the recharge of the card chosen from the account chosen (the pre-step); the bank
     * sends the code that confirms it.
     */
    public void rechargerCarte(String amount, Spinner accountSpinner, Spinner cardSpinner) {
        // The spinners' selected items are cast: the account spinner holds AccountVm and the card
        // spinner BeneficiaryDto. With either unselected nothing is sent and the loader stays
        // hidden.
        AccountVm account = (AccountVm) accountSpinner.getSelectedItem();
        BeneficiaryDto beneficiary = (BeneficiaryDto) cardSpinner.getSelectedItem();
        if (account == null || beneficiary == null) return;
        Card card = new Card();
        // The beneficiary's RIB becomes the card id; that is the only field set on this Card.
        card.setCardID(beneficiary.getRib());
        layProgressBar.setVisibility(View.VISIBLE);
        // The amount text is turned into a double, e.g. "150.5" gives 150.5; the outcome arrives
        // in onPreRechargeSuccess or onPreRechargeFailed.
        cardRepository.preCardRecharge(Double.parseDouble(amount), account, card);
    }

    public void onBackClicked(View view) {
        // Only finishes, so whatever screen started this one shows again.
        finish();
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onPreRechargeSuccess() {
        layProgressBar.setVisibility(View.GONE);
        // The loader is hidden before leaving; "FROM" carries "RechargeCarteActivity", which the
        // code screen compares against.
        startActivity(new Intent(context, OTPRechargeMaysaraActivity.class).putExtra("FROM", RechargeCarteActivity.class.getSimpleName()));
    }

    @Override
    public void onPreRechargeFailed(String message) {
        layProgressBar.setVisibility(View.GONE);
        // Shows the message given by the repository.
        Dialogs.alertDialog(context, message);
    }

    @Override
    public void onPostRechargeSuccess() {
    }

    @Override
    public void onPostRechargeFailed(String message) {
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {
    }

    @Override
    public void onFailedGetCards(String errorMessage) {
    }

    @Override
    public void onSuccessExecute() {
    }

    @Override
    public void onFailedExecute() {
    }

    @Override
    public void onSuccessPreUpdate() {
    }

    @Override
    public void onFailedPreUpdate() {
    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorMessage) {
    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMessage) {
    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {
    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {
    }

    @Override
    public void onSucessPostupdateRenewalFlag() {
    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorMessage) {
    }

    @Override
    public void onSucessPrePINRecalcul() {
    }

    @Override
    public void onFailedPrePINRecalcul() {
    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> historics) {
    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorMessage) {
    }

    @Override
    public void onSucessPostPINRecalcul() {
    }

    @Override
    public void onFailedPostPINRecalcul(String errorMessage) {
    }
}
