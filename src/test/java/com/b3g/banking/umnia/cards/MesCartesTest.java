/*
 * Drives the card list screen as the home screen opens it. The isAction extra chooses between the
 * history tab and the actions tab. The customer has two cards, except in the activation test,
 * which uses a customer with one new card. open logs in and launches, while launchCards only
 * launches, so the server state survives several launches within one test, as activation needs.
 * Operations added to the server before launch let the history filter be checked by date and by
 * card. Each action test follows the app's chain: toggle or button, optional prompt, code screen,
 * server flag change, then a return intent to the card list.
 */
package com.b3g.banking.umnia.cards;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Activities.ConfirmationOtpActivity;
import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.Fragments.Blur.ActivationCarteDialogueFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationCarteRecuDialogFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationReceptionPinDialogFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationRenouvellementDialogFragement;
import com.b3g.banking.umnia.Fragments.Cartes.HistoriqueCarteFragment;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * My cards (jobs 30 to 33), opened as the home screen opens them: a card's transactions of the
 * last two months, block and opposition with a code, PIN resend and automatic renewal confirmed
 * by a code, and the activation of a card not yet received.
 */
@RunWith(RobolectricTestRunner.class)
public class MesCartesTest {

    private MesCartesActivity open(String customerId, boolean isAction, int cards) {
        CardScreens.logIn(customerId);
        return launchCards(isAction, cards);
    }

    private MesCartesActivity launchCards(boolean isAction, int cards) {
        MesCartesActivity activity = launch(MesCartesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MesCartesActivity.class).putExtra("isAction", isAction));
        assertTrue(BankServer.await(() -> activity.cards.size() == cards));
        // the history tab asks for the card's transactions: shown, or the empty text
        HistoriqueCarteFragment history = activity.historiqueFragment;
        // With isAction set, the short-circuit skips the history wait. Otherwise a non-null
        // emptyText shows the history view exists, and loading is done once transactions are
        // listed or the empty text is visible.
        assertTrue(isAction || BankServer.await(() -> history.emptyText != null
                && (!history.transactions.isEmpty() || history.emptyText.getVisibility() == View.VISIBLE)));
        return activity;
    }

    private MesCartesActivity openActions() {
        MesCartesActivity activity = open(TestSession.CUSTOMER, true, 2);
        // The actions fragment must be visible before its toggles are pressed.
        assertTrue(BankServer.await(() -> activity.actionFragment.isVisible()));
        return activity;
    }

    private static void addOperation(String cardId, int monthsAgo, String description) {
        // Dates count back from the current time, so monthsAgo 3 always falls outside a two-month
        // window and 0 always falls inside it.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -monthsAgo);
        JsonObject operation = new JsonObject();
        operation.addProperty("CardID", cardId);
        operation.addProperty("transactionDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(date.getTime()));
        operation.addProperty("transactionType", "Achat");
        operation.addProperty("merchantDescription", description);
        operation.addProperty("transactionAmount", "-120.00");
        // The operation is written straight into the server state, so it must come after logIn's
        // reset and before the screen loads its history.
        BankServer.get().state.getAsJsonArray("cardOperations").add(operation);
    }

    private static boolean shows(MesCartesActivity activity, String description) {
        for (TransactionCard transaction : activity.historiqueFragment.transactions) {
            if (description.equals(transaction.getMerchantDescription())) return true;
        }
        return false;
    }

    @Test
    public void myCardsShowEachCardsTransactionsOfTheLastTwoMonths() {
        CardScreens.logIn(TestSession.CUSTOMER);
        addOperation("C1001", 0, "LIBRAIRIE DU CENTRE");
        addOperation("C1001", 3, "HOTEL ANCIEN");
        addOperation("C1002", 0, "PHARMACIE MAYSARA");
        MesCartesActivity activity = launchCards(false, 2);

        // C1001 is on the first page. Its recent purchase shows, while the three-month-old
        // purchase and the other card's purchase do not.
        assertTrue(BankServer.await(() -> shows(activity, "LIBRAIRIE DU CENTRE")));
        assertFalse(shows(activity, "HOTEL ANCIEN"));
        assertFalse(shows(activity, "PHARMACIE MAYSARA"));

        // Paging to the second card reloads the history for C1002. The absence of C1001's purchase
        // shows that the list was replaced rather than appended.
        activity.viewPager.setCurrentItem(1);
        assertTrue(BankServer.await(() -> shows(activity, "PHARMACIE MAYSARA")));
        assertFalse(shows(activity, "LIBRAIRIE DU CENTRE"));
    }

    @Test
    public void blockingACardTakesTheCodeTheBankSent() {
        MesCartesActivity activity = openActions();
        press(activity.actionFragment.blockageToggle);
        Dialog ask = awaitDialog(null);
        assertEquals(activity.getString(R.string.blocage_alert_message), message(ask));
        confirm(ask);
        CardActionActivity action = next(activity, CardActionActivity.class);
        assertEquals(CardActionActivity.TYPE_ACTION.BLOCK, action.actionType);

        type(action, R.id.edt_otp, wrongOtp());
        action.onValiderButtonClicked(null);
        // Passing ask skips the earlier prompt. After the wrong code the card stays active ("Y").
        Dialog refused = awaitDialog(ask);
        assertEquals(action.getString(R.string.erreur_otp_incorrect), message(refused));
        assertEquals("Y", flag("C1001", "IsCardActivate"));

        type(action, R.id.edt_otp, BankServer.get().lastOtp());
        action.onValiderButtonClicked(null);
        // The right code blocks the card: IsCardActivate becomes "N" and StatusCard becomes
        // "BLOCKED".
        assertTrue(BankServer.await(() -> "N".equals(flag("C1001", "IsCardActivate"))));
        assertEquals("BLOCKED", flag("C1001", "StatusCard"));
        Intent back = awaitNext(action);
        assertEquals(MesCartesActivity.class.getName(), back.getComponent().getClassName());
        // The return intent sets isAction, so the list reopens on the actions tab.
        assertTrue(back.getBooleanExtra("isAction", false));
    }

    @Test
    public void opposingACardNeedsAReasonThenTheCode() {
        MesCartesActivity activity = openActions();
        press(activity.actionFragment.oppositionToggle);
        // Opposition opens the code screen directly, with no prompt, and shows the reason choice
        // there.
        CardActionActivity action = next(activity, CardActionActivity.class);
        assertEquals(View.VISIBLE, action.oppositionLayout.getVisibility());

        action.onSaveClicked(null);
        Dialog noReason = awaitDialog(null);
        // Saving without a reason is refused with a message that begins with the empty-reason
        // text. The null lastOtp shows that no code was sent.
        assertTrue(message(noReason).startsWith(action.getString(R.string.erreur_motif_vide)));
        assertEquals(null, BankServer.get().lastOtp());

        action.findViewById(R.id.rbtn_vol).performClick();
        action.onSaveClicked(null);
        // With rbtn_vol chosen, saving sends a code and shows the code field.
        assertTrue(BankServer.await(() -> action.otpLayout.getVisibility() == View.VISIBLE));
        type(action, R.id.edt_otp, BankServer.get().lastOtp());
        action.onValiderButtonClicked(null);
        assertTrue(BankServer.await(() -> "OPPOSED".equals(flag("C1001", "StatusCard"))));
        assertEquals("VOL", flag("C1001", "OppositionReason"));
        assertEquals(MesCartesActivity.class.getName(), awaitNext(action).getComponent().getClassName());
    }

    @Test
    public void resendingThePinIsConfirmedByTheCode() {
        MesCartesActivity activity = openActions();
        activity.actionFragment.resendOtpButton.performClick();
        ConfirmationOtpActivity otp = next(activity, ConfirmationOtpActivity.class);

        type(otp, R.id.edt_otp, BankServer.get().lastOtp());
        otp.nextButton.performClick();
        Dialog done = awaitDialog(null);
        assertEquals(otp.getString(R.string.success_operation), message(done));
        // PinSent reaches 1 after one confirmed resend.
        assertEquals(1, CardScreens.card("C1001").get("PinSent").getAsInt());
        confirm(done);
        assertEquals(MesCartesActivity.class.getName(), awaitNext(otp).getComponent().getClassName());
    }

    @Test
    public void automaticRenewalTurnsOnOnlyWithTheRightCode() {
        MesCartesActivity activity = openActions();
        activity.onRenouvellementClicked(null);
        // The renewal prompt is a dialog fragment, so it is found by its tag rather than through
        // ShadowDialog.
        ConfirmationRenouvellementDialogFragement dialog = shown(activity, ConfirmationRenouvellementDialogFragement.TAG);
        assertEquals(activity.getString(R.string.gestion_carte_alert_activer_renouvellement_automatique), dialog.messageText.getText().toString());
        dialog.confirmButton.performClick();
        ConfirmationOtpActivity otp = next(activity, ConfirmationOtpActivity.class);

        type(otp, R.id.edt_otp, wrongOtp());
        otp.nextButton.performClick();
        // The fragment's own dialog is excluded, so only the refusal that follows is returned. The
        // renewal flag stays "n".
        Dialog refused = awaitDialog(dialog.getDialog());
        assertEquals(otp.getString(R.string.erreur_otp_incorrect), message(refused));
        assertEquals("n", flag("C1001", "renewalFlag"));

        // The refusal is dismissed before the second try.
        confirm(refused);
        type(otp, R.id.edt_otp, BankServer.get().lastOtp());
        otp.nextButton.performClick();
        assertTrue(BankServer.await(() -> "y".equals(flag("C1001", "renewalFlag"))));
        assertEquals(MesCartesActivity.class.getName(), awaitNext(otp).getComponent().getClassName());
    }

    @Test
    public void aNewCardIsActivatedByConfirmingTheCardThenItsPin() {
        // This customer's single card, C2001, is not yet activated, so the activation layout
        // shows.
        MesCartesActivity activity = open(TestSession.FIRST_LOGIN_CUSTOMER, false, 1);
        assertEquals(View.VISIBLE, activity.activationLayout.getVisibility());
        activate(activity, ConfirmationCarteRecuDialogFragement.TAG);
        assertEquals("y", flag("C2001", "deliveryFlag"));
        assertEquals("n", flag("C2001", "deliveryPINFlag"));

        // Relaunching without a new login keeps the server state. Activation shows again, this
        // time for the PIN.
        MesCartesActivity again = launchCards(false, 1);
        assertEquals(View.VISIBLE, again.activationLayout.getVisibility());
        activate(again, ConfirmationReceptionPinDialogFragement.TAG);
        assertEquals("y", flag("C2001", "deliveryPINFlag"));

        MesCartesActivity active = launchCards(false, 1);
        // Once both flags are "y", the activation layout is gone.
        assertEquals(View.GONE, active.activationLayout.getVisibility());
    }

    /** Activation prompt, then the confirmation due (by its tag), then the code. */
    private void activate(MesCartesActivity activity, String confirmationTag) {
        activity.findViewById(R.id.btn_activer).performClick();
        ActivationCarteDialogueFragement activation = shown(activity, "ActivationCarteDialogueFragement");
        // a readable width: its text not a few letters a line, its button not squeezed to nothing
        assertTrue(activation.getDialog().getWindow().getDecorView().getWidth() > activity.getWindow().getDecorView().getWidth() / 2);
        activation.confirmButton.performClick();
        // Which confirmation appears depends on the flags: card received first, then PIN received.
        DialogFragment confirmation = shown(activity, confirmationTag);
        confirmation.getView().findViewById(R.id.btnConfirmer).performClick();
        ConfirmationOtpActivity otp = next(activity, ConfirmationOtpActivity.class);
        type(otp, R.id.edt_otp, BankServer.get().lastOtp());
        otp.nextButton.performClick();
        assertEquals(MesCartesActivity.class.getName(), awaitNext(otp).getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shown(MesCartesActivity activity, String tag) {
        // A non-null view means the fragment's content exists, so its buttons and texts can be
        // used.
        assertTrue(BankServer.await(() -> activity.fragmentManager.findFragmentByTag(tag) != null
                && activity.fragmentManager.findFragmentByTag(tag).getView() != null));
        return (T) activity.fragmentManager.findFragmentByTag(tag);
    }
}
