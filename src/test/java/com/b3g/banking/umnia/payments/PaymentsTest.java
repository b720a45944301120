/*
 * Drives the payment screens opened from MainActivity under Robolectric and checks each outcome in
 * BankServer's JSON state: balances, paid bill articles, favourites, confirmations and car sticker
 * payments. The helpers build the screen an activity started (next), lay out a RecyclerView and
 * tap one of its rows (tap), and read balances and bill articles from the server. Every test
 * starts from a reset server, a cleared creditor cache, fresh shared storage and a logged-in
 * TestSession. Amounts are traced from ACCOUNT's 15250.75 minus each payment and its fees. Wrong
 * codes are picked so they cannot match the server's last code.
 */
package com.b3g.banking.umnia.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.AjouterVignetteActivity;
import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.MesFavorisActivity;
import com.b3g.banking.umnia.Activities.PaiementDeFactureActivity;
import com.b3g.banking.umnia.Activities.PaiementVignetteActivity;
import com.b3g.banking.umnia.Activities.RechargeTelecomActivity;
import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Fragments.Blur.BillingHistoryDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.PaiementFacture.NouveauPaiementFragment;
import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;
import com.b3g.banking.umnia.Fragments.Vignette.ListVignetteFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.home.Taps;
import com.b3g.banking.umnia.server.BankServer;
import com.b3g.banking.umnia.start.StartTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Bill payments from the home screen: a bill of the catalogue, favourites, the history and its
 * receipts, Fatourati, mobile top-up and the car tax sticker, each checked on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /**
     * The debit account whose Balance the assertions read; the tests expect it to start at
     * 15250.75.
     */
    static final String ACCOUNT = "00112345671";

    private BankServer server;

    @Before
    public void setUp() {
        // reset() returns the server, so the reset and the field are set in one step.
        server = BankServer.get().reset();
        // The creditor list is cached statically; clearing it makes each test load the catalogue
        // from the server, which the refused-list tests depend on.
        AppCaches.setListCreances(null);
        // The phone's shared storage, where receipts are saved, holds the Downloads folder.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Shared storage is pointed at the parent of Downloads, so the public Downloads folder
        // lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Each test has its own storage: FileProvider forgets the roots a former test's storage had.
        try {
            // sCache is FileProvider's private static cache of path roots; it is cleared by
            // reflection so that URIs are built from this test's storage. A missing field fails
            // setUp with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Login comes after the reset, because a reset forgets sessions, as the expired-session
        // tests show.
        TestSession.logIn();
    }

    /** Opens a screen of the home menu as the user does, and returns it running. */
    static <T extends Activity> T fromHome(Class<T> screen, Consumer<MainActivity> tap) {
        // Each call builds a new MainActivity; the lambda calls one of its menu handlers, passing
        // null for the view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap.accept(main);
        return next(main, screen);
    }

    /** The screen the activity started, running. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Fails if the activity started is of another class; otherwise it is built from the same
        // intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a row of a list, as a finger does: the row itself, or the first part of it that listens. */
    static void tap(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 6000 px so that its view holders exist; a
        // position with no holder makes the lookup return null and the next call throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // clickable returns null when nothing in the row listens, which fails here with
        // NullPointerException.
        clickable(row).performClick();
        // Idling runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first: returns the view if it has a click listener, otherwise the first match found in
     * its children, otherwise null.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The field the form built for a biller's form parameter. */
    static EditText field(ViewGroup form, String name) {
        // The form tags each parameter's field with the parameter name, such as REF_CONTRAT or
        // NUM_TEL.
        View field = form.findViewWithTag(name);
        assertNotNull(name, field);
        return (EditText) field;
    }

    double balance(String account) {
        // The balance is read from the server's state rather than the screen, so the debit itself
        // is checked.
        return server.account(account).get("Balance").getAsDouble();
    }

    JsonObject article(String reference, int index) {
        // Finds the bill with this Reference in bills and returns the article at that index, e.g.
        // index 0 of LYD-00123456 is the October article paid in the first test.
        return BankServer.first(server.state.getAsJsonArray("bills"), "Reference", reference)
                .getAsJsonArray("Articles").get(index).getAsJsonObject();
    }

    /** The viewer was asked to show a PDF that the app saved in Downloads. */
    static void assertReceipt(Intent viewer) {
        assertEquals("application/pdf", viewer.getType());
        // The saved file is looked up in public Downloads by the last segment of the viewer's URI.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), viewer.getData().getLastPathSegment());
        try {
            // ISO-8859-1 maps every byte to one char, so the check reads the raw %PDF header.
            assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a biller of a category and one of its services, and opens the payment screen. */
    static PayeFactureActivity chooseBill(String category, int service) {
        PaiementDeFactureActivity screen = fromHome(PaiementDeFactureActivity.class, main -> main.onPaiementDeFactureClicked(null));
        NouveauPaiementFragment catalogue = screen.paymentFragment;
        // Bills and Fatourati creditors, by category; the telecom operators are elsewhere.
        assertTrue(BankServer.await(() -> catalogue.billingCategories.size() == 3));
        int index = 0;
        while (!catalogue.billingCategories.get(index).getCategory().equals(category)) {
            index++;
        }
        // Tapping a category opens its row; that row's own creances list is then found in its view
        // holder, and its first creditor is tapped.
        tap(catalogue.billerCategoriesRecyclerView, index);
        RecyclerView creances = catalogue.billerCategoriesRecyclerView.findViewHolderForAdapterPosition(index)
                .itemView.findViewById(R.id.creances_recyclerView);
        tap(creances, 0);
        // service is the row in the chosen creditor's services; Suivant then starts
        // PayeFactureActivity.
        tap(catalogue.creancesServicesRecyclerView, service);
        catalogue.nextButton.performClick();
        return next(screen, PayeFactureActivity.class);
    }

    @Test
    public void payABillWithOtpAndReceipt() {
        PayeFactureActivity pay = chooseBill("Eau et électricité", 0);
        // The form fields come from the server, so the REF_CONTRAT tag showing up means the form
        // is built.
        assertTrue(BankServer.await(() -> pay.formFieldsLayout.findViewWithTag("REF_CONTRAT") != null));
        field(pay.formFieldsLayout, "REF_CONTRAT").setText("00123456");
        // Kept as a favourite too, under the name the user gives.
        pay.onAddToFavouritesClicked(null);
        pay.aliasEditText.setText("Électricité maison");
        pay.nextButton.performClick();
        // Step 2 lists the contract's unpaid articles, two for this contract.
        assertTrue(BankServer.await(() -> pay.currentStep == 2 && pay.unpaidDetails.size() == 2));
        // favoritBills holds three entries beforehand, so the new favourite is the fourth, at
        // index 3.
        assertTrue(BankServer.await(() -> server.state.getAsJsonArray("favoritBills").size() == 4));
        JsonObject favorite = server.state.getAsJsonArray("favoritBills").get(3).getAsJsonObject();
        assertEquals("Électricité maison", favorite.get("Alias").getAsString());
        assertTrue(favorite.get("JsonInput").getAsString().contains("00123456"));
        tap(pay.unpaidRecycler, 0);
        pay.nextButton.performClick();
        // The step after choosing an article is checked at once, with no wait for the server.
        assertEquals(3, pay.currentStep);
        assertTrue(BankServer.await(() -> pay.accountSpinner.getChildCount() > 0));
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        // Typing the code confirms the payment by itself, with no button press before step 5.
        pay.otpField.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> pay.currentStep == 5));
        assertEquals(pay.getString(R.string.success_payment_bille), pay.resultText.getText().toString());

        // The October bill and its fees (3.00 + 10% VAT) are debited; November is still due.
        assertEquals(15250.75 - 312.40 - 3.30, balance(ACCOUNT), 0.001);
        // 15250.75 − 312.40 − 3.30 = 14935.05; only article 0 is marked Paid.
        assertTrue(article("LYD-00123456", 0).get("Paid").getAsBoolean());
        assertFalse(article("LYD-00123456", 1).has("Paid"));
        // The newest operation is first in OperationList and carries the biller's label.
        assertEquals("PAIEMENT LYDEC", server.account(ACCOUNT).getAsJsonArray("OperationList")
                .get(0).getAsJsonObject().get("Label").getAsString());

        // The receipt opens in a PDF viewer.
        pay.onEnvoyerRecuClicked(null);
        // The receipt is fetched before the viewer starts, so the started activity is peeked, not
        // taken, until a VIEW intent shows up.
        assertTrue(BankServer.await(() -> {
            Intent viewer = shadowOf(pay).peekNextStartedActivity();
            return viewer != null && Intent.ACTION_VIEW.equals(viewer.getAction());
        }));
        assertReceipt(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpPaysNothingAndTheRightOneStillPays() {
        PayeFactureActivity pay = chooseBill("Eau et électricité", 1);
        assertTrue(BankServer.await(() -> pay.formFieldsLayout.findViewWithTag("REF_CONTRAT") != null));
        field(pay.formFieldsLayout, "REF_CONTRAT").setText("00998877");
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 2 && pay.unpaidDetails.size() == 1));
        tap(pay.unpaidRecycler, 0);
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.accountSpinner.getChildCount() > 0));
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        String code = server.lastOtp();
        // 111111 is used if the server's code is 000000 and 000000 otherwise, so the typed code
        // always differs from the real one.
        pay.otpField.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null));
        // The refusal leaves the screen on step 4, with nothing debited and the article unpaid.
        assertEquals(4, pay.currentStep);
        assertEquals(15250.75, balance(ACCOUNT), 0.001);
        assertFalse(article("LYD-00998877", 0).has("Paid"));

        // The right code still pays after a wrong try.
        pay.otpField.setText(code);
        assertTrue(BankServer.await(() -> pay.currentStep == 5));
        // 15250.75 − 96.50 − 3.30 = 15150.95: the contract's single article plus the same 3.30
        // fee.
        assertEquals(15250.75 - 96.50 - 3.30, balance(ACCOUNT), 0.001);
    }

    @Test
    public void anEmptyReferenceIsNotSent() {
        PayeFactureActivity pay = chooseBill("Eau et électricité", 0);
        assertTrue(BankServer.await(() -> pay.formFieldsLayout.findViewWithTag("REF_CONTRAT") != null));
        // With REF_CONTRAT empty, the step shows a dialog, stays at 1 and asks for no code, so
        // lastOtp stays null.
        pay.nextButton.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(1, pay.currentStep);
        assertNull(server.lastOtp());
    }

    @Test
    public void payAFavouriteBillThenRemoveAFavourite() {
        MesFavorisActivity favorites = fromHome(MesFavorisActivity.class, main -> main.onMesFavouritesClicked(null));
        // The water bill and the mobile top-up; the car's sticker has its own screen.
        assertTrue(BankServer.await(() -> favorites.favorites.size() == 2));
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        tap(list, 0);
        // The row's btn_payer opens the payment of that favourite.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_payer).performClick();
        PayeFavouriteFactureActivity pay = next(favorites, PayeFavouriteFactureActivity.class);
        // The favourite's saved form values fetch its unpaid article at once, so this screen
        // starts at step 1 with the article listed.
        assertTrue(BankServer.await(() -> pay.currentStep == 1 && pay.unpaidDetails.size() == 1));
        tap(pay.unpaidRecyclerView, 0);
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.accountSpinner.getChildCount() > 0));
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 3));
        pay.otpField.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        // Same debit as paying contract 00998877 directly: 96.50 plus the 3.30 fee.
        assertEquals(15250.75 - 96.50 - 3.30, balance(ACCOUNT), 0.001);
        assertTrue(article("LYD-00998877", 0).get("Paid").getAsBoolean());

        // The top-up favourite is removed once the user confirms.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_supprimer).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming drops favoritBills from 3 to 2 and the screen's list from 2 to 1, leaving the
        // water bill.
        assertTrue(BankServer.await(() -> server.state.getAsJsonArray("favoritBills").size() == 2 && favorites.favorites.size() == 1));
        assertEquals("Eau maison", favorites.favorites.get(0).getAlias());
    }

    @Test
    public void billHistoryWithDetailAndReceipt() {
        // Saving the receipt in Downloads needs the write permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PaiementDeFactureActivity screen = fromHome(PaiementDeFactureActivity.class, main -> main.onPaiementDeFactureClicked(null));
        screen.historyRadio.performClick();
        // Idling runs the tab switch so the history fragment exists before its list is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BankServer.await(() -> screen.historyFragment.factures.size() == 1));
        assertEquals("PF20261101", screen.historyFragment.factures.get(0).getReference_Reglement());

        tap(screen.historyFragment.recyclerView, 0);
        // Tapping the row opens the detail as a child fragment tagged detail.
        BillingHistoryDetailDialogFragment detail = (BillingHistoryDetailDialogFragment)
                screen.historyFragment.getChildFragmentManager().findFragmentByTag("detail");
        assertEquals("PF20261101", detail.referenceText.getText().toString());

        screen.historyFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_recus).performClick();
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(screen).peekNextStartedActivity().getAction())));
        assertReceipt(shadowOf(screen).getNextStartedActivity());
        // The server log must show the receipt request it served.
        assertTrue(server.log.contains("PDF receipt 1"));
    }

    /** A Fatourati reference looked up and one of its bills chosen, up to the step that asks for the code. */
    private FatouratiActivity fatouratiAtItsCode() {
        FatouratiActivity pay = fromHome(FatouratiActivity.class, main -> main.onFatouratiClicked(null));
        // This reference has two unpaid bills; index 1, the second, is chosen.
        pay.edtReference.setText("2001014455667");
        pay.buttonNext.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 2 && pay.unpaidDetails.size() == 2));
        tap(pay.unpaidRecyclerView, 1);
        pay.buttonNext.performClick();
        assertTrue(BankServer.await(() -> pay.debitAccountSpinner.getChildCount() > 0));
        pay.buttonNext.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        return pay;
    }

    @Test
    public void payByFatouratiReference() {
        FatouratiActivity pay = fatouratiAtItsCode();
        pay.otpInput.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> pay.currentStep == 5));
        // Fee: 388.20 × 1% = 3.882, plus 10% VAT gives 4.27; 15250.75 − 388.20 − 4.27 = 14858.28.
        assertEquals("388.20", pay.txtAmount.getText().toString());
        // The creditor's fee: 1 % of the amount, with 10 % VAT.
        assertEquals(15250.75 - 388.20 - 4.27, balance(ACCOUNT), 0.001);
        // Only the chosen article, index 1, is marked Paid.
        assertTrue(article("2001014455667", 1).get("Paid").getAsBoolean());
        assertFalse(article("2001014455667", 0).has("Paid"));
    }

    @Test
    public void topUpAMobileAndNoAmountChosen() {
        RechargeTelecomActivity screen = fromHome(RechargeTelecomActivity.class, main -> main.onRechargeTelecomClicked(null));
        OperateursFragment operators = screen.operatorsFragment;
        // Three operators load, and the first row is the one tapped below.
        assertTrue(BankServer.await(() -> operators.operators.size() == 3));
        assertEquals("IAM", operators.operators.get(0).getName());
        tap(operators.operatorsRecyclerView, 0);
        tap(operators.servicesRecyclerView, 0);
        operators.nextButton.performClick();
        PayRechargeActivity pay = next(screen, PayRechargeActivity.class);
        assertTrue(BankServer.await(() -> pay.formsLayout.findViewWithTag("NUM_TEL") != null));
        field(pay.formsLayout, "NUM_TEL").setText("0612345678");
        pay.nextButton.performClick();
        // The operator's amounts for the number.
        assertTrue(BankServer.await(() -> pay.currentStep == 2 && pay.unpaidDetails.size() == 4));

        // No amount chosen: the user is told and stays on the amounts.
        pay.nextButton.performClick();
        // The message is read through android.R.id.message, so the dialog's class does not matter.
        assertEquals(pay.getString(R.string.erreur_no_select_operateur),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, pay.currentStep);

        // Row 2 of the four amounts is the 50.00 one, debited with no fee: 15250.75 − 50 =
        // 15200.75.
        tap(pay.unpaidRecyclerView, 2);
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.accountSpinner.getChildCount() > 0));
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        pay.otpView.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> pay.currentStep == 5));
        assertEquals("50.00", pay.amountText.getText().toString());
        assertEquals(15250.75 - 50, balance(ACCOUNT), 0.001);
        // The top-up's confirmation is the entry of Type T.
        JsonObject topup = BankServer.first(server.state.getAsJsonArray("billConfirmations"), "Type", "T");
        assertEquals("Recharge *3", topup.get("BillerServiceLabel").getAsString());

        // The favourites' and the history's tabs show their rows.
        screen.favoritesRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's rows show only after a delay, so the clock is moved on 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // visibleTexts collects the texts shown on screen; Moi is the label of a favourite.
        assertTrue(StartTest.visibleTexts(screen.getWindow().getDecorView()).contains("Moi"));
        screen.historyRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(StartTest.visibleTexts(screen.getWindow().getDecorView()).contains("Recharge Orange"));
    }

    @Test
    public void payTheCarTaxStickerOnceWithOtp() {
        PaiementVignetteActivity screen = fromHome(PaiementVignetteActivity.class, main -> main.onPaiementDeVignetteClicked(null));
        ListVignetteFragment vehicles = (ListVignetteFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The connected user's accounts must be cached too before the sticker is paid.
        assertTrue(BankServer.await(() -> vehicles.bills.size() == 1 && AppCaches.getAccountsConnectedUser() != null));
        // The saved car's row shows on the screen, its "Payer" tapped as a finger does.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartTest.visibleTexts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.payer)));
        // Taps.tap finds the Payer text on screen and clicks it.
        Taps.tap(screen, screen.getString(R.string.payer));
        AjouterVignetteActivity pay = next(screen, AjouterVignetteActivity.class);
        // The saved car fills the form; this year's sticker of a diesel of 8 fiscal horsepower.
        assertEquals("12345-A-6", pay.matriculeInput.getText().toString());
        assertTrue(BankServer.await(() -> pay.years.size() == 3));
        // Fuel position 1 is the choice that gives the 1500.00 total checked below.
        pay.carburantSpinner.setSelection(1);
        pay.onRechercherClicked(null);
        assertTrue(BankServer.await(() -> pay.currentStep == 2));
        assertEquals("1500.00", pay.infosVignette.getTotal_ttc());
        pay.onPayerClicked(null);
        assertTrue(BankServer.await(() -> pay.currentStep == 3));
        String code = server.lastOtp();
        // Same wrong-code choice as the bill test, but here the code is sent with
        // onConfirmerClicked.
        pay.otpField.setText(code.equals("000000") ? "111111" : "000000");
        pay.onConfirmerClicked(null);
        // A wrong code shows a dialog and empties the field, with nothing debited.
        assertTrue(BankServer.await(() -> ShadowDialog.getLatestDialog() != null && pay.otpField.getText().length() == 0));
        assertEquals(15250.75, balance(ACCOUNT), 0.001);

        pay.otpField.setText(code);
        pay.onConfirmerClicked(null);
        // Exactly one sticker payment is recorded; the wrong try added none.
        assertTrue(BankServer.await(() -> server.state.getAsJsonArray("vignettePayments").size() == 1));
        assertTrue(BankServer.await(() -> pay.getString(R.string.success_operation).equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString())));
        assertEquals(15250.75 - 1500, balance(ACCOUNT), 0.001);

        // This year's sticker is paid: the car owes nothing more.
        pay.onBackClicked(null);
        // Two backs return to the search step; searching the same car again is refused and stays
        // at step 1.
        pay.onBackClicked(null);
        pay.onRechercherClicked(null);
        assertTrue(BankServer.await(() -> "Vignette déjà payée".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString())));
        assertEquals(1, pay.currentStep);
    }

    @Test
    public void topUpAFavouriteMobile() {
        MesFavorisActivity favorites = fromHome(MesFavorisActivity.class, main -> main.onMesFavouritesClicked(null));
        assertTrue(BankServer.await(() -> favorites.favorites.size() == 2));
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        tap(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_payer).performClick();
        PayeFavouriteRechargeActivity pay = next(favorites, PayeFavouriteRechargeActivity.class);
        assertTrue(BankServer.await(() -> pay.currentStep == 1 && pay.unpaidDetails.size() == 4));
        // Row 1 of the four amounts is the 20 one, debited with no fee.
        tap(pay.unpaidRecyclerView, 1);
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.accountSpinner.getChildCount() > 0));
        pay.nextButton.performClick();
        assertTrue(BankServer.await(() -> pay.currentStep == 3));
        pay.otpField.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> pay.currentStep == 4));
        assertEquals(15250.75 - 20, balance(ACCOUNT), 0.001);
    }

    @Test
    public void aFavouriteWithoutItsFormValuesGoesBackToItsList() {
        // The server keeps the water bill and the mobile top-up without the values of their forms.
        for (int i = 0; i < 2; i++) {
            // Removes JsonInput from the first two entries, the water and top-up favourites.
            server.state.getAsJsonArray("favoritBills").get(i).getAsJsonObject().remove("JsonInput");
        }
        MesFavorisActivity favorites = fromHome(MesFavorisActivity.class, main -> main.onMesFavouritesClicked(null));
        assertTrue(BankServer.await(() -> favorites.favorites.size() == 2));
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        tap(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_payer).performClick();
        PayeFavouriteFactureActivity bill = next(favorites, PayeFavouriteFactureActivity.class);
        // Without form values, each payment screen finishes at once and opens its catalogue screen
        // instead.
        assertTrue(bill.isFinishing());
        assertEquals(PaiementDeFactureActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        tap(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_payer).performClick();
        PayeFavouriteRechargeActivity topUp = next(favorites, PayeFavouriteRechargeActivity.class);
        assertTrue(topUp.isFinishing());
        assertEquals(RechargeTelecomActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheOperatorsKeepsThemShown() {
        RechargeTelecomActivity screen = fromHome(RechargeTelecomActivity.class, main -> main.onRechargeTelecomClicked(null));
        OperateursFragment operators = screen.operatorsFragment;
        assertTrue(BankServer.await(() -> operators.operators.size() == 3));
        // Back on the first step keeps step 1 and its layout showing.
        operators.backButton.performClick();
        assertEquals(1, operators.currentStep);
        assertEquals(View.VISIBLE, operators.step1Layout.getVisibility());
    }

    @Test
    public void aWrongFatouratiOtpShowsItsDialogWithoutTheSpinner() {
        FatouratiActivity pay = fatouratiAtItsCode();
        pay.otpInput.setText(server.lastOtp().equals("000000") ? "111111" : "000000");
        // A set paymentConfirmationResponse means the server's refusal was handled; the screen
        // must then show the wrong-code message, hide its progress layout and stay on step 4.
        assertTrue(BankServer.await(() -> pay.paymentConfirmationResponse != null));
        assertEquals(pay.getString(R.string.erreur_otp_incorrect),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, pay.layProgressBar.getVisibility());
        assertEquals(4, pay.currentStep);
    }

    @Test
    public void anExpiredSessionStopsTheFatouratiLookupWithAMessage() {
        FatouratiActivity pay = fromHome(FatouratiActivity.class, main -> main.onFatouratiClicked(null));
        // Waits for the accounts and user info to load first, so only the lookup below meets the
        // forgotten session.
        assertTrue(BankServer.await(() -> pay.debitAccountSpinner.getAdapter() != null && pay.connectedUserInfo != null));
        pay.edtReference.setText("2001014455667");
        // The server forgets the session: the lookup is refused.
        server.reset();
        pay.buttonNext.performClick();
        // A set unpaidResponse means the refusal came back; the screen stays at step 1 with the
        // failure message.
        assertTrue(BankServer.await(() -> pay.unpaidResponse != null));
        assertEquals(1, pay.currentStep);
        assertEquals(View.GONE, pay.layProgressBar.getVisibility());
        assertEquals(pay.getString(R.string.echoue),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void billsWithNothingDueSaySoWithoutTheSpinner() {
        // Marks the only article of 00998877 paid, so both the direct and the favourite screens
        // find nothing due.
        article("LYD-00998877", 0).addProperty("Paid", true);
        PayeFactureActivity bill = chooseBill("Eau et électricité", 1);
        assertTrue(BankServer.await(() -> bill.formFieldsLayout.findViewWithTag("REF_CONTRAT") != null));
        field(bill.formFieldsLayout, "REF_CONTRAT").setText("00998877");
        bill.nextButton.performClick();
        assertTrue(BankServer.await(() -> bill.noUnpaidDataText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, bill.layProgressBar.getVisibility());

        // The same bill kept as a favourite.
        MesFavorisActivity favorites = fromHome(MesFavorisActivity.class, main -> main.onMesFavouritesClicked(null));
        assertTrue(BankServer.await(() -> favorites.favorites.size() == 2));
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        tap(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_payer).performClick();
        PayeFavouriteFactureActivity pay = next(favorites, PayeFavouriteFactureActivity.class);
        assertTrue(BankServer.await(() -> pay.noUnpaidDataText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, pay.layProgressBar.getVisibility());
    }

    @Test
    public void aRefusedBillerListIsAskedForAgainNextTime() {
        String session = com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN;
        // An unknown token makes the server refuse the list; building the screen again with the
        // real token must fetch the list again and not keep the empty result.
        com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN = "expired";
        NouveauPaiementFragment refused = Robolectric.buildActivity(PaiementDeFactureActivity.class).setup().get().paymentFragment;
        assertTrue(BankServer.await(() -> refused.creancesResponse != null));
        assertTrue(refused.billingCategories.isEmpty());

        com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN = session;
        NouveauPaiementFragment catalogue = Robolectric.buildActivity(PaiementDeFactureActivity.class).setup().get().paymentFragment;
        assertTrue(BankServer.await(() -> catalogue.billingCategories.size() == 3));
    }

    @Test
    public void aRefusedOperatorListIsAskedForAgainNextTime() {
        String session = com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN;
        com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN = "expired";
        OperateursFragment refused = Robolectric.buildActivity(RechargeTelecomActivity.class).setup().get().operatorsFragment;
        assertTrue(BankServer.await(() -> refused.billerResponse != null));
        assertTrue(refused.operators.isEmpty());

        com.b3g.banking.umnia.Constants.AppConstants.X_TOKEN = session;
        OperateursFragment operators = Robolectric.buildActivity(RechargeTelecomActivity.class).setup().get().operatorsFragment;
        assertTrue(BankServer.await(() -> operators.operators.size() == 3));
    }

    @Test
    public void refusedFavouritesStopTheSpinnerAndSayThereAreNone() {
        PaiementDeFactureActivity screen = fromHome(PaiementDeFactureActivity.class, main -> main.onPaiementDeFactureClicked(null));
        // The server no longer knows the session: it refuses the favourites.
        server.reset();
        screen.favoritesRadio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourites are refused, yet the pull-to-refresh spinner must stop and the empty text
        // show.
        assertTrue(BankServer.await(() -> !screen.favoritesFragment.swipeRefresh.isRefreshing()));
        assertEquals(View.VISIBLE, screen.favoritesFragment.emptyText.getVisibility());
    }
}
