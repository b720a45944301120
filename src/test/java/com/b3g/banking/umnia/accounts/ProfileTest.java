/*
 * Covers the profile's operator change, the two-step password change and the advisor screen. The
 * helper type finds keys by their label because the keypad's keys are shuffled, and passwordScreen
 * reaches the password activity from the profile's started intent. codeSentForNewPassword walks
 * step 1 until the server has sent a code, so each password test begins from step 2 or checks the
 * refusals that keep step 1. Results are checked both on the screen and in the server's stored
 * customer record.
 */
package com.b3g.banking.umnia.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.ChangementMotPasseActivity;
import com.b3g.banking.umnia.Activities.MonConseillerActivity;
import com.b3g.banking.umnia.Activities.ProfileActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 49, 50 and 51: the profile and its phone operator, the password change confirmed by a
 * code sent by SMS (a wrong code refused), the advisor and the call to the agency.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Kept for reading the stored customer and the last code sent.
     */
    private BankServer server;

    @Before
    public void setUp() {
        server = Screens.logIn();
    }

    /**
     * Reads a member of the seed customer's Info object on the server, so a test can check what
     * the server stored and not only what the screen shows.
     */
    private String customer(String member) {
        return server.customer("1234567").getAsJsonObject("Info").get(member).getAsString();
    }

    @Test
    public void profileShowsTheCustomerAndChangesTheOperator() {
        // The profile opens from a click on home's customer area.
        ProfileActivity screen = Screens.open(ProfileActivity.class, home -> home.userInfoLayout.performClick());
        assertTrue(BankServer.await(() -> screen.info != null));
        assertEquals("Amine Berrada", screen.nameText.getText().toString());
        assertEquals("IAM", screen.operatorText.getText().toString());

        // The operator button shows the list of operators.
        Screens.tap(screen.findViewById(R.id.btn_operator));
        assertEquals(View.VISIBLE, screen.operatorLayout.getVisibility());
        // Row 2 of the operator list is INWI.
        Screens.tapRow(screen.operatorsRecycler, 2);
        Screens.tap(screen.findViewById(R.id.btn_valider));
        // The list closes once the server has accepted the change.
        assertTrue(BankServer.await(() -> screen.operatorLayout.getVisibility() == View.GONE));
        assertEquals("INWI", customer("PhoneOperator"));
        assertEquals("INWI", screen.operatorText.getText().toString());
        // A screen opened again from a new home must show the stored operator, not only the one
        // changed in the first screen's view.
        ProfileActivity reopened = Screens.open(ProfileActivity.class, home -> home.userInfoLayout.performClick());
        assertEquals("INWI", reopened.operatorText.getText().toString());
    }

    /** Types a code on the screen's keypad (its keys are shuffled). */
    private static void type(ChangementMotPasseActivity screen, View field, String code) {
        // The field is tapped first so the keypad's digits go into it.
        Screens.tap(field);
        for (char digit : code.toCharArray()) {
            // The keypad is looked up for each digit, and each key is compared by its text because
            // the key positions are shuffled.
            View keypad = screen.keyboardLayout;
            for (int id : new int[]{R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3, R.id.btn_number_4,
                    R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9}) {
                TextView key = keypad.findViewById(id);
                // A digit with no key showing that text is skipped without a tap.
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    Screens.tap(key);
                    // Stops after one tap, so each digit is entered once.
                    break;
                }
            }
        }
    }

    /** The password screen, opened from the profile. */
    private static ChangementMotPasseActivity passwordScreen() {
        ProfileActivity profile = Screens.open(ProfileActivity.class, home -> home.userInfoLayout.performClick());
        assertTrue(BankServer.await(() -> profile.info != null));
        Screens.tap(profile.findViewById(R.id.btn_password));
        // Built from the intent the profile started, so any extras it carries reach the screen.
        ChangementMotPasseActivity screen = Robolectric.buildActivity(ChangementMotPasseActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // Lets the startup work the screen posted run before it is used.
        Screens.idle();
        return screen;
    }

    private ChangementMotPasseActivity codeSentForNewPassword() {
        ChangementMotPasseActivity screen = passwordScreen();
        // 135790 is the seed password, as the later check that it is unchanged shows.
        type(screen, screen.oldPasswordField, "135790");
        type(screen, screen.newPasswordField, "246813");
        type(screen, screen.confirmPasswordField, "246813");
        Screens.tap(screen.nextButtonLayout);
        // Step 2 is reached only after the server has accepted the passwords and sent the code.
        assertTrue(BankServer.await(() -> screen.currentStep == 2));
        assertEquals(View.VISIBLE, screen.step2Layout.getVisibility());
        return screen;
    }

    @Test
    public void passwordChangedWithTheCodeSentBySms() {
        ChangementMotPasseActivity screen = codeSentForNewPassword();
        // Setting the code is enough, with no button tapped; the screen reacts to the text typed.
        screen.otpField.setText(server.lastOtp());
        // A successful change returns to the profile.
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The server now holds the new password.
        assertEquals("246813", server.customer("1234567").get("Password").getAsString());
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStartsOver() {
        ChangementMotPasseActivity screen = codeSentForNewPassword();
        // The wrong code is picked so it differs from the real one whatever the server sent.
        String wrong = server.lastOtp().equals("000000") ? "111111" : "000000";
        screen.otpField.setText(wrong);
        // A wrong code sends the screen back to step 1, empties the fields and leaves the server's
        // password as it was.
        assertTrue(BankServer.await(() -> screen.currentStep == 1));
        assertEquals(screen.getString(R.string.erreur_login), Screens.dialogMessage());
        assertEquals("", screen.oldPasswordField.getText().toString());
        assertEquals("135790", server.customer("1234567").get("Password").getAsString());
    }

    @Test
    public void sameOldAndNewPasswordIsRefusedBeforeAnyCode() {
        ChangementMotPasseActivity screen = passwordScreen();
        type(screen, screen.oldPasswordField, "135790");
        type(screen, screen.newPasswordField, "135790");
        type(screen, screen.confirmPasswordField, "135790");
        Screens.tap(screen.nextButtonLayout);
        // The refusal comes before any request: the screen stays on step 1 and the server has sent
        // no code.
        assertEquals(screen.getString(R.string.erreur_invalide_change_passwprd), Screens.dialogMessage());
        assertEquals(1, screen.currentStep);
        assertTrue(server.lastOtp() == null);
    }

    @Test
    public void advisorAndCallToTheAgency() {
        MonConseillerActivity screen = Screens.open(MonConseillerActivity.class, home -> home.onMonConseillerClicked(null));
        assertTrue(BankServer.await(() -> screen.info != null));
        assertEquals("Samira", screen.firstNameText.getText().toString());
        // The initials come from the first name's first letter.
        assertEquals("S", screen.initialsText.getText().toString());

        // With CALL_PHONE granted, the tap shows the confirmation dialog instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(screen.findViewById(R.id.btn_call));
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        // The positive button places the call.
        Screens.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(screen).getNextStartedActivity();
        // The call goes to the agency's number as a tel: URI.
        assertEquals("tel:0520000101", call.getData().toString());
    }
}
