/*
 * Recharges a prepaid card beneficiary from a bank account, then checks the debit and the history
 * tab. The recharge form loads accounts and beneficiary cards. The charge button and its
 * confirmation lead to a validate step, and that step's information dialog opens the code screen.
 * The right code debits the account and closes that screen. Checking the history radio replaces
 * the container's fragment with the recharge list.
 */
package com.b3g.banking.umnia.cards;

import static com.b3g.banking.umnia.cards.CardScreens.account;
import static com.b3g.banking.umnia.cards.CardScreens.awaitDialog;
import static com.b3g.banking.umnia.cards.CardScreens.confirm;
import static com.b3g.banking.umnia.cards.CardScreens.launch;
import static com.b3g.banking.umnia.cards.CardScreens.next;
import static com.b3g.banking.umnia.cards.CardScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.b3g.banking.umnia.Activities.OTPRechargeMaysaraActivity;
import com.b3g.banking.umnia.Activities.RechargeCarteActivity;
import com.b3g.banking.umnia.Fragments.RechargeCarte.HistoriqueRechargeFragment;
import com.b3g.banking.umnia.Fragments.RechargeCarte.RechargeFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recharge a prepaid card (job 36): a card beneficiary recharged from an account, confirmed by
 * the code the bank sends, then the recharge in the history tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeCarteTest {

    @Test
    public void aCardBeneficiaryIsRechargedWithTheCodeAndShowsInTheHistory() {
        CardScreens.logIn(TestSession.CUSTOMER);
        RechargeCarteActivity activity = launch(RechargeCarteActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeCarteActivity.class));
        // The container fragment is added asynchronously, so its type is awaited before the cast.
        assertTrue(BankServer.await(() -> activity.fragmentManager.findFragmentById(R.id.container) instanceof RechargeFragment));
        RechargeFragment recharge = (RechargeFragment) activity.fragmentManager.findFragmentById(R.id.container);
        // Waits for both flags and for the account list, so the spinners hold data before anything
        // is selected.
        assertTrue(BankServer.await(() -> recharge.isLoadingAccounts && recharge.isLoadingCards && !recharge.accounts.isEmpty()));
        // only the active card beneficiary is offered, not the bank accounts, and it is preselected
        assertEquals(1, recharge.beneficiaireCards.size());
        assertEquals("4111222233334444", recharge.beneficiaireCards.get(recharge.carteSpinner.getSelectedItemPosition()).getRib());
        recharge.compteDebiterSpinner.setSelection(0);
        String debited = recharge.accounts.get(0).getAccountNumber();
        // The balance is read from the server just before the recharge, so the check below does
        // not depend on the seed value.
        double before = account(debited).get("AvailableBalance").getAsDouble();
        recharge.montantEditText.setText("250");

        recharge.chargerButton.performClick();
        // The charge button asks for confirmation first, and validerButton then submits.
        confirm(awaitDialog(null));
        recharge.validerButton.performClick();
        // An information dialog comes before the code screen, and confirming it starts that
        // screen.
        Dialog info = awaitDialog(null);
        confirm(info);
        OTPRechargeMaysaraActivity otp = next(activity, OTPRechargeMaysaraActivity.class);
        type(otp, R.id.edt_otp, BankServer.get().lastOtp());
        otp.onValiderButtonClicked(null);
        // Passing info skips that dialog while the success dialog is awaited. A starting balance
        // of 1000, for example, must then read 750.
        confirm(awaitDialog(info));
        assertEquals(before - 250, account(debited).get("AvailableBalance").getAsDouble(), 0.001);
        // The code screen is finishing once the success dialog is confirmed.
        assertTrue(otp.isFinishing());

        activity.historyRadio.setChecked(true);
        // The history fragment and its single recharge are awaited in one condition, since either
        // may lag.
        assertTrue(BankServer.await(() -> activity.fragmentManager.findFragmentById(R.id.container) instanceof HistoriqueRechargeFragment
                && ((HistoriqueRechargeFragment) activity.fragmentManager.findFragmentById(R.id.container)).transactions.size() == 1));
        HistoriqueRechargeFragment history = (HistoriqueRechargeFragment) activity.fragmentManager.findFragmentById(R.id.container);
        assertEquals("Carte Salma", history.transactions.get(0).getBeneficiaryName());
    }

    @Test
    public void anAmountOfJustAPointIsRefused() {
        CardScreens.logIn(TestSession.CUSTOMER);
        RechargeCarteActivity activity = launch(RechargeCarteActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeCarteActivity.class));
        assertTrue(BankServer.await(() -> activity.fragmentManager.findFragmentById(R.id.container) instanceof RechargeFragment));
        RechargeFragment recharge = (RechargeFragment) activity.fragmentManager.findFragmentById(R.id.container);
        assertTrue(BankServer.await(() -> recharge.isLoadingAccounts && recharge.isLoadingCards && !recharge.accounts.isEmpty()));
        // A lone point is refused with the same range message as an out-of-range amount.
        recharge.montantEditText.setText(".");
        recharge.chargerButton.performClick();
        // "" + turns MIN and MAX into strings so they match the format arguments the screen uses.
        assertEquals(activity.getString(R.string.le_montant_min_max, "" + RechargeFragment.MIN, "" + RechargeFragment.MAX),
                CardScreens.message(awaitDialog(null)));
    }
}
