package com.b3g.banking.umnia.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;
import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Activities.VirementHistoriqueActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 20, 21, 22 and 25: a transfer between the customer's own accounts, a batch to
 * beneficiaries, the history, and a donation, each confirmed with the OTP the server sends; the
 * server's balances and histories afterwards; a wrong OTP and an amount above the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    private BankServer server;

    @Before
    public void logIn() {
        server = BankServer.get().reset();
        TestSession.logIn();
    }

    /** Job 20: 100 DH from the cheque account to the next account, confirmed with the OTP. */
    @Test
    public void transferBetweenOwnAccountsMovesTheMoney() {
        TransfertCompteACompteActivity activity = ownTransferAtOtpStep("100");
        activity.otpInput.setText(server.lastOtp());
        activity.validateButton.performClick();
        assertTrue(BankServer.await(() -> dialogSays(R.string.success_transfert)));

        assertEquals(15150.75, TransfersSession.balance("00112345671"), 0.001);
        assertEquals(42100.0, TransfersSession.balance("00112345672"), 0.001);
        JsonElement last = server.state.getAsJsonArray("transfers").get(2);
        assertEquals("00112345672", last.getAsJsonObject().get("CreditedAccount").getAsString());
        assertEquals("-100.0", firstOperation("00112345671"));
    }

    @Test
    public void aWrongOtpMovesNothingAndGoesBackToTheForm() {
        TransfertCompteACompteActivity activity = ownTransferAtOtpStep("100");
        activity.otpInput.setText(server.lastOtp().equals("000000") ? "111111" : "000000");
        activity.validateButton.performClick();
        assertTrue(BankServer.await(() -> dialogSays(R.string.erreur_transfert)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(BankServer.await(() -> activity.step == 1));
        assertEquals(15250.75, TransfersSession.balance("00112345671"), 0.001);
        assertEquals(2, server.state.getAsJsonArray("transfers").size());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedBeforeAnyOtp() {
        TransfertCompteACompteActivity activity = Robolectric.buildActivity(TransfertCompteACompteActivity.class).setup().get();
        assertTrue(BankServer.await(() -> activity.beneficiaryAccounts.size() > 0));
        activity.spinnerDebitAccount.setSelection(2);
        BankServer.await(() -> !activity.beneficiaryAccounts.contains(activity.debitAccounts.get(2)));
        activity.edtAmount.setText("1000");
        activity.edtMotif.setText("TEST");
        activity.validateButton.performClick();

        assertTrue(dialogSays(R.string.erreur_insuffisant_solde));
        assertEquals(1, activity.step);
        assertEquals(null, server.lastOtp());
    }

    /** Job 21: one batch of a transfer now to a customer of the bank and a permanent one to another bank's RIB. */
    @Test
    public void batchOfTransfersToBeneficiaries() {
        VirementActivity activity = transferScreen();
        // beneficiaries: the blank entry, then the active ones (SALMA BENNANI, KARIM ALAOUI)
        assertEquals(3, activity.beneficiaries.size());
        queue(activity, 1, "200", false);
        activity.onPermanentButtonClicked(null);
        activity.dateEndEdit.setText(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + 400L * 24 * 3600 * 1000)));
        queue(activity, 2, "300", true);
        assertEquals(2, activity.currentStep);
        assertEquals(2, activity.virements.size());

        activity.onValiderButtonClicked(null);
        assertTrue(BankServer.await(() -> activity.currentStep == 3));
        activity.otpEdit.setText(server.lastOtp());
        activity.findViewById(R.id.btn_validation).performClick();
        assertTrue(BankServer.await(() -> activity.currentStep == 4));

        assertEquals(2, activity.responses.size());
        assertTrue(activity.responses.get(0).isSuccessful() && activity.responses.get(1).isSuccessful());
        assertEquals(15050.75, TransfersSession.balance("00112345671"), 0.001);
        assertEquals(5600.0, TransfersSession.balance("00176543211"), 0.001);
        assertEquals(3, server.state.getAsJsonArray("transfers").size());
        JsonElement permanent = server.state.getAsJsonArray("permanentTransfers").get(1);
        assertEquals("011780000012345678901234", permanent.getAsJsonObject().get("RibBenif").getAsString());
        assertEquals("1", permanent.getAsJsonObject().get("Frequency").getAsString());

        // log out, then another customer logs in: only his own beneficiary is offered
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSession.logIn(TestSession.FIRST_LOGIN_CUSTOMER);
        VirementActivity other = transferScreen();
        assertEquals(2, other.beneficiaries.size());
        assertEquals("AMINE", other.beneficiaries.get(1).getFirstName());
    }

    /** Job 21: a queued transfer keeps its kind when edited, and when an edit is refused. */
    @Test
    public void anEditedTransferKeepsItsKind() {
        VirementActivity activity = transferScreen();
        activity.onPermanentButtonClicked(null);
        activity.dateEndEdit.setText(inAYear());
        queue(activity, 1, "200", false);
        queue(activity, 2, "300", false);
        VirementDto permanent = activity.virements.get(0), oneOff = activity.virements.get(1);
        assertEquals(Enums.TRANSFER_TYPE.PERMANENT.value(), permanent.getTransferType());
        int oneOffType = oneOff.getTransferType();

        // the switch turned on in the open form, then the one-off edited and saved
        activity.onPermanentButtonClicked(null);
        activity.dateEndEdit.setText(inAYear());
        modify(activity, 1);
        activity.onEffectuerButtonClicked(null);
        assertEquals(oneOffType, oneOff.getTransferType());

        // the permanent one made one-off with no reason: refused, it stays permanent
        modify(activity, 0);
        activity.onPermanentButtonClicked(null);
        activity.motifEdit.setText("");
        activity.onEffectuerButtonClicked(null);
        assertTrue(dialogSays(R.string.erreur_motif_vide));
        assertEquals(Enums.TRANSFER_TYPE.PERMANENT.value(), permanent.getTransferType());
    }

    /** Job 22: the history lists the customer's transfers, newest first. */
    @Test
    public void historyListsTheTransfersNewestFirst() {
        VirementHistoriqueActivity activity = Robolectric.buildActivity(VirementHistoriqueActivity.class).setup().get();
        assertTrue(BankServer.await(() -> activity.transfers.size() == 2));
        assertEquals("SALMA BENNANI", activity.transfers.get(0).getBeneficiaryName());
        assertEquals(View.GONE, activity.emptyMessageView.getVisibility());
    }

    /** Job 25: a donation to the Covid-19 fund, confirmed with the OTP. */
    @Test
    public void donationToTheCovidFund() {
        DonsCovidActivity activity = Robolectric.buildActivity(DonsCovidActivity.class).setup().get();
        assertTrue(BankServer.await(() -> !activity.accounts.isEmpty()));
        activity.amountInput.setText("150");
        activity.onEffectuerClicked(null);
        assertEquals(2, activity.step);
        activity.onValiderButtonClicked(null);
        assertTrue(BankServer.await(() -> activity.step == 3));
        activity.otpEdit.setText(server.lastOtp());
        activity.onValiderOtpClicked(null);
        assertTrue(BankServer.await(() -> activity.step == 4));

        assertEquals(15100.75, TransfersSession.balance("00112345671"), 0.001);
        assertEquals("COVID 19", server.state.getAsJsonArray("transfers").get(2).getAsJsonObject().get("BeneficiaryName").getAsString());
    }

    /** Fills the form for one transfer; the last one moves on to the recap. */
    private static void queue(VirementActivity activity, int beneficiary, String amount, boolean last) {
        activity.beneficiarySpinner.setSelection(beneficiary);
        activity.amountEdit.setText(amount);
        activity.motifEdit.setText("LOYER");
        if (last) {
            activity.onEffectuerButtonClicked(null);
        } else {
            activity.onAddNewVirementButtonClicked(null);
        }
    }

    private static String inAYear() {
        return new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + 400L * 24 * 3600 * 1000));
    }

    /** Taps the modify button of a queued transfer. */
    private static void modify(VirementActivity activity, int row) {
        assertTrue(BankServer.await(() -> activity.virementsRecycler.getChildCount() == activity.virements.size()));
        activity.virementsRecycler.getChildAt(row).findViewById(R.id.btn_modifier).performClick();
    }

    private TransfertCompteACompteActivity ownTransferAtOtpStep(String amount) {
        TransfertCompteACompteActivity activity = Robolectric.buildActivity(TransfertCompteACompteActivity.class).setup().get();
        assertTrue(BankServer.await(() -> activity.beneficiaryAccounts.size() > 0));
        activity.edtAmount.setText(amount);
        activity.edtMotif.setText("EPARGNE");
        activity.validateButton.performClick();
        assertTrue(BankServer.await(() -> activity.step == 2));
        return activity;
    }

    private String firstOperation(String account) {
        com.google.gson.JsonObject operation = server.account(account).getAsJsonArray("OperationList").get(0).getAsJsonObject();
        return String.valueOf(operation.get("Credit").getAsDouble() + operation.get("Debit").getAsDouble());
    }

    /** The transfer screen, once its beneficiaries, accounts and customer have come back. */
    static VirementActivity transferScreen() {
        VirementActivity screen = Robolectric.buildActivity(VirementActivity.class).setup().get();
        assertTrue(BankServer.await(() -> screen.beneficiariesLoaded && screen.accountsLoaded && screen.connectedInfo != null));
        return screen;
    }

    static boolean dialogSays(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && shadowOf(dialog).getMessage().toString().equals(org.robolectric.RuntimeEnvironment.getApplication().getString(message));
    }

    /** An observer the view tree dropped: a detached view's own, merged into the window's once the view is attached. */
    static android.view.ViewTreeObserver deadObserver(android.app.Activity activity) {
        View view = new View(activity);
        android.view.ViewTreeObserver observer = view.getViewTreeObserver();
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        assertTrue(!observer.isAlive());
        return observer;
    }

    static void touch(View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Job 25: a touch on the donation form once the observer its scroll listener kept has died. */
    @Test
    public void aTouchOnTheDonationFormAfterItsObserverDied() {
        DonsCovidActivity activity = Robolectric.buildActivity(DonsCovidActivity.class).setup().get();
        app.listeners.DonsCovidScrollTouchListener listener = (app.listeners.DonsCovidScrollTouchListener) shadowOf(activity.scrollView).getOnTouchListener();
        listener.viewTreeObserver = deadObserver(activity);
        touch(activity.scrollView);
        assertTrue(listener.viewTreeObserver.isAlive());
    }

    /** Job 21: a touch on the transfer form once the observer its scroll listener kept has died. */
    @Test
    public void aTouchOnTheTransferFormAfterItsObserverDied() {
        VirementActivity activity = transferScreen();
        app.listeners.VirementScrollTouchListener listener = (app.listeners.VirementScrollTouchListener) shadowOf(activity.scrollView).getOnTouchListener();
        listener.scrollObserver = deadObserver(activity);
        touch(activity.scrollView);
        assertTrue(listener.scrollObserver.isAlive());
    }
}
