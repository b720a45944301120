/*
 * Exercises the beneficiary screens against the BankServer's "beneficiaries" list. Each change is
 * read back from server.state by its "Rib" field, which holds the card number for card
 * beneficiaries. Screens are built directly or from the intent the previous screen started. List
 * fragments are awaited with shown until data and laid-out rows agree; the h1280dp height lets
 * every row be laid out. Confirmations go through the latest AlertDialog's positive button.
 * Additions and account edits take two validations: the first moves the screen to step 2, then the
 * OTP read from server.lastOtp() completes it.
 */
package com.b3g.banking.umnia.transfers;

import static com.b3g.banking.umnia.transfers.TransfersTest.dialogSays;
import static com.b3g.banking.umnia.transfers.TransfersTest.transferScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireActivity;
import com.b3g.banking.umnia.Activities.AjouterBeneficiaireCardActivity;
import com.b3g.banking.umnia.Activities.MesBeneficiairesActivity;
import com.b3g.banking.umnia.Activities.ModifierBeneficiaireActivity;
import com.b3g.banking.umnia.Activities.ModifierBeneficiaireCardActivity;
import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Fragments.Beneficiaire.BeneficiairesComptesFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 26 to 29: the beneficiary lists (accounts and cards), activating and deleting one, adding an
 * account or a card with the OTP, editing and renaming; a wrong OTP adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class BeneficiariesTest {
    /**
     * The server whose state the assertions read; each test gets it freshly reset with a session
     * open.
     */
    private BankServer server;

    @Before
    public void logIn() {
        server = BankServer.get().reset();
        TestSession.logIn();
    }

    /** Job 26: the two tabs, then activate one and delete another. */
    @Test
    public void listActivateAndDelete() {
        MesBeneficiairesActivity activity = Robolectric.buildActivity(MesBeneficiairesActivity.class).setup().get();
        BeneficiairesComptesFragment comptes = shown(activity.comptesFragment, 3);
        assertEquals("YOUSSEF", comptes.beneficiaries.get(2).getFirstName());

        // Row 2's block button, once confirmed, activates that beneficiary; the server then stores
        // Active true for its RIB.
        comptes.recyclerView.getChildAt(2).findViewById(R.id.btn_bloquer).performClick();
        confirm();
        assertTrue(BankServer.await(() -> comptes.beneficiaries.get(2).isActive()));
        assertTrue(beneficiary("022810000098765432109876").get("Active").getAsBoolean());

        // Deleting row 1 leaves two beneficiaries, and its RIB is gone from the server.
        comptes.recyclerView.getChildAt(1).findViewById(R.id.btn_supprimer).performClick();
        confirm();
        assertTrue(BankServer.await(() -> comptes.beneficiaries.size() == 2));
        assertEquals(null, beneficiary("011780000012345678901234"));
        // reopened, the list and the transfer screen no longer offer the deleted one
        shown(Robolectric.buildActivity(MesBeneficiairesActivity.class).setup().get().comptesFragment, 2);
        // After the deletion the transfer screen offers three beneficiaries, YOUSSEF at index 2.
        VirementActivity virement = transferScreen();
        assertEquals(3, virement.beneficiaries.size());
        assertEquals("YOUSSEF", virement.beneficiaries.get(2).getFirstName());

        // The cards tab is also a BeneficiairesComptesFragment, so shown works for it; it holds
        // one card.
        activity.cartesRadio.performClick();
        assertEquals("Carte Salma", shown(activity.cartesFragment, 1).beneficiaries.get(0).getAlias());
    }

    /** Job 27: from the transfer screen, an account of the bank, confirmed with the OTP, and back. */
    @Test
    public void addAnAccountBeneficiary() {
        VirementActivity virement = Robolectric.buildActivity(VirementActivity.class).setup().get();
        // The add form is opened from the transfer screen, and success later starts
        // VirementActivity again.
        virement.onBtnAddBenefiaryClicked(null);
        AjouterBeneficiaireActivity screen = form(AjouterBeneficiaireActivity.class, shadowOf(virement).getNextStartedActivity());
        // The OTP is read only after form has reached step 2.
        screen.otpEdit.setText(server.lastOtp());
        screen.onValiderClicked(null);
        assertTrue(BankServer.await(() -> dialogSays(R.string.success_add)));
        // Accepting the success dialog finishes the form and starts VirementActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(BankServer.await(screen::isFinishing));
        assertEquals(VirementActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject added = beneficiary("00176543212");
        // The added account carries the bank's name and IsSystem 0, while the card added below is
        // stored with IsSystem 3.
        assertEquals("UMNIA BANK", added.get("BankName").getAsString());
        assertEquals(0, added.get("IsSystem").getAsInt());
    }

    @Test
    public void aWrongOtpAddsNoBeneficiary() {
        AjouterBeneficiaireActivity screen = form(AjouterBeneficiaireActivity.class, null);
        // Whatever the last OTP is, the test types the other of "000000" and "111111", so the code
        // typed never matches.
        screen.otpEdit.setText(server.lastOtp().equals("000000") ? "111111" : "000000");
        screen.onValiderClicked(null);
        assertTrue(BankServer.await(() -> dialogSays(R.string.erreur_otp_incorrect)));
        assertEquals(null, beneficiary("00176543212"));
    }

    /** Job 28: a card, from the cards tab, confirmed with the OTP. */
    @Test
    public void addACardBeneficiary() {
        MesBeneficiairesActivity activity = Robolectric.buildActivity(MesBeneficiairesActivity.class).setup().get();
        activity.cartesRadio.performClick();
        activity.ajouterButton.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        AjouterBeneficiaireCardActivity screen = Robolectric.buildActivity(AjouterBeneficiaireCardActivity.class, add).setup().get();
        screen.cardNumberEdit.setText("5555666677778888");
        screen.nicknameEdit.setText("Carte Amine");
        screen.onValiderClicked(null);
        // The card form also reaches step 2 before it asks for the OTP.
        assertTrue(BankServer.await(() -> screen.step == 2));
        screen.otpEdit.setText(server.lastOtp());
        screen.onValiderClicked(null);
        assertTrue(BankServer.await(() -> dialogSays(R.string.success_add)));

        JsonObject card = beneficiary("5555666677778888");
        assertEquals("Carte Amine", card.get("Alias").getAsString());
        assertEquals(3, card.get("IsSystem").getAsInt());
    }

    /** Job 29: edit an account beneficiary with the OTP, and rename a card. */
    @Test
    public void editAndRename() {
        MesBeneficiairesActivity activity = Robolectric.buildActivity(MesBeneficiairesActivity.class).setup().get();
        shown(activity.comptesFragment, 3).recyclerView.getChildAt(0).findViewById(R.id.btn_modifier).performClick();
        ModifierBeneficiaireActivity edit = Robolectric.buildActivity(ModifierBeneficiaireActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The RIB field is disabled on edit, so only the names can change.
        assertFalse(edit.ribEdit.isEnabled());
        edit.firstNameEdit.setText("SALWA");
        edit.onValiderClicked(null);
        // Changing a name on an account beneficiary also asks for an OTP.
        assertTrue(BankServer.await(() -> edit.step == 2));
        edit.otpEdit.setText(server.lastOtp());
        edit.onValiderClicked(null);
        assertTrue(BankServer.await(() -> dialogSays(R.string.success_add)));
        assertEquals("SALWA", beneficiary("00176543211").get("FirstName").getAsString());

        MesBeneficiairesActivity list = Robolectric.buildActivity(MesBeneficiairesActivity.class).setup().get();
        list.cartesRadio.performClick();
        shown(list.cartesFragment, 1).recyclerView.getChildAt(0).findViewById(R.id.btn_modifier).performClick();
        ModifierBeneficiaireCardActivity rename = Robolectric.buildActivity(ModifierBeneficiaireCardActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        rename.nicknameEdit.setText("Carte de Salwa");
        // Renaming a card needs no OTP: one validation stores the new alias.
        rename.onValiderClicked(null);
        assertTrue(BankServer.await(() -> "Carte de Salwa".equals(beneficiary("4111222233334444").get("Alias").getAsString())));
        // Once the rename is answered, the progress layout hides and the success dialog shows.
        assertTrue(BankServer.await(() -> rename.progressLayout.getVisibility() == View.GONE && dialogSays(R.string.success_add)));
    }

    /** Fills the add form with an account of the bank and sends it, up to the OTP step. */
    private <T extends AjouterBeneficiaireActivity> T form(Class<T> type, Intent intent) {
        // A null intent builds the screen without one.
        T screen = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
        screen.ribEdit.setText("00176543212");
        screen.lastNameEdit.setText("TAZI");
        screen.firstNameEdit.setText("NADIA");
        screen.onValiderClicked(null);
        // Returns only once the screen is at step 2, so callers can read the OTP right away.
        assertTrue(BankServer.await(() -> screen.step == 2));
        return screen;
    }

    private static BeneficiairesComptesFragment shown(BeneficiairesComptesFragment fragment, int rows) {
        // Waits until the recycler view exists, both the data and the laid-out children count the
        // expected rows, and the loading layout is gone, so callers can click rows by child index.
        assertTrue(BankServer.await(() -> fragment.recyclerView != null && fragment.beneficiaries.size() == rows
                && fragment.recyclerView.getChildCount() == rows && fragment.progressLayout.getVisibility() == View.GONE));
        return fragment;
    }

    private static void confirm() {
        // Accepts the latest android.app.AlertDialog, the confirmation raised by a row button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private JsonObject beneficiary(String rib) {
        // Takes the entries whose Rib equals the value and returns the first, or null when none
        // matches; the deletion and wrong-OTP tests rely on the null.
        JsonArray found = BankServer.all(server.state.getAsJsonArray("beneficiaries"), "Rib", rib);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}
