/*
 * Exercises the prepaid card screen for a customer who holds one such card: its history tab, its
 * recharge from an account and its block, each confirmed by the code the server records as sent.
 * setUp logs in, opens the screen and waits for card C1002 to load and be selected. Tab switches
 * rely on the radio buttons replacing the fragment in the container, which tab waits for.
 * Balances, card flags and transactions are read back from the server state after each step.
 */
package com.b3g.banking.umnia.cards;

import static com.b3g.banking.umnia.cards.CardScreens.account;
import static com.b3g.banking.umnia.cards.CardScreens.awaitDialog;
import static com.b3g.banking.umnia.cards.CardScreens.awaitNext;
import static com.b3g.banking.umnia.cards.CardScreens.confirm;
import static com.b3g.banking.umnia.cards.CardScreens.flag;
import static com.b3g.banking.umnia.cards.CardScreens.launch;
import static com.b3g.banking.umnia.cards.CardScreens.message;
import static com.b3g.banking.umnia.cards.CardScreens.next;
import static com.b3g.banking.umnia.cards.CardScreens.press;
import static com.b3g.banking.umnia.cards.CardScreens.type;
import static com.b3g.banking.umnia.cards.CardScreens.wrongOtp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;
import com.b3g.banking.umnia.Activities.OTPRechargeMaysaraActivity;
import com.b3g.banking.umnia.Fragments.CartesMaysara.ActionsMaysaraFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.RechargeMaysaraFragment;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Maysara prepaid cards (jobs 34 and 35): the card's history, its block with a code, and its
 * recharge from an account confirmed by a code.
 */
@RunWith(RobolectricTestRunner.class)
public class MaysaraTest {

    private MesCartesMaysaraActivity activity;

    @Before
    public void setUp() {
        CardScreens.logIn(TestSession.CUSTOMER);
        activity = launch(MesCartesMaysaraActivity.class, new Intent(RuntimeEnvironment.getApplication(), MesCartesMaysaraActivity.class));
        // Exactly one card is expected, so a second card in the seed would make this wait fail.
        assertTrue(BankServer.await(() -> activity.cards.size() == 1));
        assertEquals("C1002", activity.getSelectedCard().getCardID());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(Class<T> type) {
        // Both conditions are needed. The fragment must be the requested type, because the radio
        // swap is asynchronous, and its view must exist so the caller can use its widgets.
        assertTrue(BankServer.await(() -> type.isInstance(activity.fragmentManager.findFragmentById(R.id.container))
                && activity.fragmentManager.findFragmentById(R.id.container).getView() != null));
        return (T) activity.fragmentManager.findFragmentById(R.id.container);
    }

    private RechargeMaysaraFragment rechargeTab(String amount) {
        activity.rechargeRadio.setChecked(true);
        RechargeMaysaraFragment recharge = tab(RechargeMaysaraFragment.class);
        // Waits for the seed's three debit accounts before choosing the first, since a selection
        // in an empty spinner would pick nothing.
        assertTrue(BankServer.await(() -> recharge.accounts.size() == 3));
        recharge.accountSpinner.setSelection(0);
        recharge.amountInput.setText(amount);
        // The fragment is returned so callers can read its strings. Whatever the click starts, a
        // code screen or a refusal dialog, is left for the caller to await.
        recharge.chargeButton.performClick();
        return recharge;
    }

    @Test
    public void theCardsHistoryShows() {
        HistoriquesMaysaraFragment history = tab(HistoriquesMaysaraFragment.class);
        // The seed holds two transactions for this card, and the newest is listed first.
        assertTrue(BankServer.await(() -> history.transactions.size() == 2));
        TransactionCard newest = history.transactions.get(0);
        assertEquals("JUMIA MAROC", newest.getMerchantDescription());
    }

    @Test
    public void rechargingFromAnAccountTakesTheCodeThenMovesTheMoney() {
        rechargeTab("300");
        OTPRechargeMaysaraActivity otp = next(activity, OTPRechargeMaysaraActivity.class);

        type(otp, R.id.edt_otp, wrongOtp());
        otp.onValiderButtonClicked(null);
        // A wrong code ends in a refusal dialog and leaves the debit account at its seed balance
        // of 15250.75.
        Dialog refused = awaitDialog(null);
        assertEquals(otp.getString(R.string.erreur_otp_incorrect), message(refused));
        assertEquals(15250.75, account("00112345671").get("AvailableBalance").getAsDouble(), 0.001);

        type(otp, R.id.edt_otp, BankServer.get().lastOtp());
        otp.onValiderButtonClicked(null);
        // Passing refused makes the wait skip the refusal dialog, which is still the latest. The
        // 15250.75 balance less the 300 recharged gives the 14950.75 checked below, and exactly
        // one prepaid card transaction is recorded.
        Dialog done = awaitDialog(refused);
        assertEquals(otp.getString(R.string.success_recharge_carte), message(done));
        assertEquals(14950.75, account("00112345671").get("AvailableBalance").getAsDouble(), 0.001);
        assertEquals("1250.00", flag("C1002", "CardBalance"));
        assertEquals(1, BankServer.get().state.getAsJsonArray("ppCardTransactions").size());
        confirm(done);
        // Confirming the success dialog returns to the card screen.
        assertEquals(MesCartesMaysaraActivity.class.getName(), awaitNext(otp).getComponent().getClassName());
    }

    @Test
    public void anAmountOutOfRangeIsRefusedBeforeAnyCode() {
        // 150 lies below the 200 to 2000 range in the expected message, so the amount is refused
        // before any code. lastOtp staying null shows that none was sent.
        RechargeMaysaraFragment recharge = rechargeTab("150");
        Dialog refused = awaitDialog(null);
        assertEquals(recharge.getString(R.string.le_montant_min_max, "200", "2000"), message(refused));
        assertNull(BankServer.get().lastOtp());
    }

    @Test
    public void blockingTheCardTakesTheCode() {
        activity.actionsRadio.setChecked(true);
        ActionsMaysaraFragment actions = tab(ActionsMaysaraFragment.class);
        // The block toggle asks first. Confirming starts the code screen, which is marked as
        // coming from the prepaid card screen.
        press(actions.blockToggle);
        confirm(awaitDialog(null));
        CardActionActivity action = next(activity, CardActionActivity.class);
        assertEquals(CardActionActivity.MAYSARA, action.fromActivity);
        type(action, R.id.edt_otp, BankServer.get().lastOtp());
        action.onValiderButtonClicked(null);
        // On the server, a blocked card shows as IsCardActivate "N".
        assertTrue(BankServer.await(() -> "N".equals(flag("C1002", "IsCardActivate"))));
        assertEquals(MesCartesMaysaraActivity.class.getName(), awaitNext(action).getComponent().getClassName());
    }
}
