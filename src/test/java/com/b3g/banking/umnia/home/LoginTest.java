/*
 * Exercises the login screen through its shuffled keypad. Each test resets the server, sets French
 * and builds LoginActivity. logIn selects a field by clicking it, types with Taps.type and taps
 * the button by its text. Success is read from the next started activity and from the static
 * AppConstants that login fills, checked against the server's session table. Refusals are read
 * from the latest alert dialog. The secret-question tests also build QuestionSecretActivity and
 * wait for its spinner to be filled from the server.
 */
package com.b3g.banking.umnia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.b3g.banking.umnia.Activities.AideAssistanceActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in on the keypad (jobs 3 and 4): home, or first the secret question; refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BankServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        // reset() returns the server, so the field holds the same singleton, emptied back to its
        // seed.
        server = BankServer.get().reset();
        new Session(RuntimeEnvironment.getApplication()).setLanguage(Enums.LANGUAGE.FRANCE);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the identifier and the password on the keypad and taps "Se connecter". */
    private void logIn(String identifier, String password) {
        // Clicking a field makes it the keypad's target, so each field must be clicked before its
        // digits are typed.
        login.identifierField.performClick();
        Taps.type(login, identifier);
        login.passwordField.performClick();
        Taps.type(login, password);
        Taps.tap(login, login.getString(R.string.login_se_connecter));
    }

    private String password(String customer) {
        // Reads the seeded password from the server's customer record instead of repeating it in
        // the test.
        return server.customer(customer).get("Password").getAsString();
    }

    @Test
    public void logInOpensHome() {
        logIn(TestSession.CUSTOMER, password(TestSession.CUSTOMER));

        // peek leaves the intent in place; getNextStartedActivity below then takes it for the
        // check.
        assertTrue(BankServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TestSession.CUSTOMER, AppConstants.CUSTOMER_ID);
        // The token the app now holds maps, on the server, to the same customer.
        assertEquals(TestSession.CUSTOMER, server.sessionCustomer(AppConstants.X_TOKEN));
    }

    @Test
    public void helpOpensFromTheDrawer() {
        // The first tap opens the drawer, whose help entry is then tapped by its text.
        Taps.tap(login, login.getString(R.string.login_ma_banque));
        Taps.tap(login, login.getString(R.string.login_aide_assistance));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AideAssistanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Enums.FROM_ACTIVITY.LOGIN.toString(), next.getStringExtra("FROM"));
    }

    @Test
    public void firstLoginSetsTheSecretQuestionThenOpensHome() {
        logIn(TestSession.FIRST_LOGIN_CUSTOMER, password(TestSession.FIRST_LOGIN_CUSTOMER));
        assertTrue(BankServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(QuestionSecretActivity.class.getName(), next.getComponent().getClassName());

        QuestionSecretActivity question = Robolectric.buildActivity(QuestionSecretActivity.class, next).setup().get();
        assertTrue(BankServer.await(() -> question.questionSpinner.getAdapter() != null));
        // Three questions are offered; selection index 2, the third, is saved on the server with
        // id "3".
        assertEquals(3, question.questionSpinner.getAdapter().getCount());
        question.questionSpinner.setSelection(2);
        ((EditText) question.findViewById(R.id.edt_reponse)).setText("Rex");
        Taps.tap(question, question.getString(R.string.question_secret_valider));

        assertTrue(BankServer.await(() -> shadowOf(question).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", server.customer(TestSession.FIRST_LOGIN_CUSTOMER).get("SecretQuestionId").getAsString());
    }

    @Test
    public void emptyAnswerIsRefusedBeforeAnyCall() {
        // Logs the customer in directly, so the question screen opens without going through the
        // keypad.
        TestSession.logIn(TestSession.FIRST_LOGIN_CUSTOMER);
        QuestionSecretActivity question = Robolectric.buildActivity(QuestionSecretActivity.class).setup().get();
        assertTrue(BankServer.await(() -> question.questionSpinner.getAdapter() != null));
        Taps.tap(question, question.getString(R.string.question_secret_valider));

        assertEquals(question.getString(R.string.erreur_reponse_vide),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(question).getNextStartedActivity());
        // The customer record still has no SecretQuestionId, so nothing was saved.
        assertFalse(server.customer(TestSession.FIRST_LOGIN_CUSTOMER).has("SecretQuestionId"));
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        // A password the seeded customer does not have, so the server refuses it.
        logIn(TestSession.CUSTOMER, "999999");

        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(login.getString(R.string.erreur_login), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no token set.
        assertNull(AppConstants.X_TOKEN);
    }

    @Test
    public void emptyIdentifierIsRefusedBeforeAnyCall() {
        login.passwordField.performClick();
        Taps.type(login, password(TestSession.CUSTOMER));
        Taps.tap(login, login.getString(R.string.login_se_connecter));

        assertEquals(login.getString(R.string.erreur_identifiant_client_vide),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The empty identifier is caught before the loader shows, so no request starts.
        assertFalse(login.isLoaderDisplayed());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
