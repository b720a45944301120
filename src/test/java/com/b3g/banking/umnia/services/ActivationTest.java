/*
 * Robolectric tests that walk the account-activation and forgotten-password screens, reached from
 * the login screen's links, through each of their steps. A shared BankServer supplies the code to
 * type and holds the customer fields the flow stores. fromLogin opens a screen the way the login
 * link does, and activationUpToCode builds on it to reach the code step. The last two tests skip
 * the server and hand ready-made responses straight to the listener callbacks, to check which
 * error dialog each status brings up.
 */
package com.b3g.banking.umnia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepONE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTHREE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTWO;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;
import com.b3g.banking.umnia.start.StartTest;
import com.google.gson.JsonObject;

import app.listeners.ActivationStep3Callback;
import app.listeners.ForgotPasswordStepThreeCallback;
import app.listeners.MotDePasseOublieBooleanCallback;
import app.listeners.MotDePasseOublieStepOneCallback;
import app.listeners.MotDePasseOublieStepTwoCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;

/**
 * Account activation and the forgotten password, from the login screen's links, with the code the
 * server sent by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * Set in setUp from BankServer.get().reset(), so every test starts from whatever reset returns
     * and reads codes and customers from that same object.
     */
    private BankServer server;

    @Before
    public void setUp() {
        // X_TOKEN is static, so without this a token set during one test would still be there in
        // the next.
        server = BankServer.get().reset();
        AppConstants.X_TOKEN = null;
        // The forgotten-password test compares the security question with French text, so it
        // depends on this language being set.
        new Session(RuntimeEnvironment.getApplication()).setLanguage(Enums.LANGUAGE.FRANCE);
    }

    /** Opens the screen a link of the login screen leads to. */
    static <T extends Activity> T fromLogin(Class<T> screen, java.util.function.Consumer<LoginActivity> tap) {
        // Builds the login screen and lets tap click a link. getNextStartedActivity consumes the
        // intent that click started. If tap starts nothing, next is null and getComponent throws.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap.accept(login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The target is built with the captured intent rather than a fresh one, so any extras the
        // login screen put on it reach the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Fills the first step and waits for the code step. */
    private ActivationCompteActivity activationUpToCode() {
        ActivationCompteActivity screen = fromLogin(ActivationCompteActivity.class, login -> login.onActivationdeCompteClicked(null));
        // Identifier 1122334 is the customer the activation tests later look up with
        // server.customer.
        screen.identifierInput.setText("1122334");
        screen.phoneInput.setText("655443322");
        screen.operatorSpinner.setSelection(2);
        screen.onContinuerClicked(null);

        // assertTrue fails the test if BankServer.await returns false, that is, if step 2 is never
        // reached.
        assertTrue(BankServer.await(() -> screen.currentStep == 2));
        return screen;
    }

    @Test
    public void activateInFourStepsThenTheLoginScreenHasTheIdentifier() {
        ActivationCompteActivity screen = activationUpToCode();
        // No continue click follows, so typing the code by itself moves the activation screen to
        // step 3, which is why this step is awaited.
        screen.otpInput.setText(server.lastOtp());
        assertTrue(BankServer.await(() -> screen.currentStep == 3));
        assertTrue(screen.questionSpinner.getCount() > 0);
        screen.answerInput.setText("Fès");
        // The move from step 3 to step 4 is checked right away with no await, so the screen
        // changes step without a server round trip there.
        screen.onContinuerClicked(null);
        assertEquals(4, screen.currentStep);
        screen.onPasswordClicked(null);
        // split("") turns "392817" into six one-digit strings, and each is clicked on the screen's
        // own keypad, found by its text, instead of being typed into a field.
        for (String digit : "392817".split("")) {
            screen.onNumberClicked(StartTest.viewWithText(screen.keyboardLayout, digit));
        }
        screen.onConfirmationClicked(null);
        screen.confirmationInput.setText("392817");
        screen.onContinuerClicked(null);

        // Success is seen as the screen starting the login screen, which then shows the identifier
        // prefilled, while the server holds the new password and secret answer.
        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("1122334", login.identifierField.getText().toString());
        JsonObject customer = server.customer("1122334");
        assertEquals("392817", customer.get("Password").getAsString());
        assertEquals("Fès", customer.get("SecretAnswer").getAsString());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheStepStays() {
        ActivationCompteActivity screen = activationUpToCode();
        String otp = server.lastOtp();
        // Picks a code that cannot match: 111111 when the real code is 000000, and 000000
        // otherwise.
        screen.otpInput.setText(otp.equals("000000") ? "111111" : "000000");
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(screen.getString(R.string.erreur_otp_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, screen.currentStep);
        // After the refusal the code field is emptied and no password is stored for the customer.
        assertEquals("", screen.otpInput.getText().toString());
        assertFalse(server.customer("1122334").has("Password"));
    }

    @Test
    public void resetTheForgottenPasswordInFourStepsPastAWrongCodeThenLogInWithIt() {
        MotDePasseOublieActivity screen = fromLogin(MotDePasseOublieActivity.class, login -> login.onMotDePasseOublieClicked(null));
        screen.identifierField.setText(TestSession.CUSTOMER);
        screen.phoneField.setText("612345678");
        // Unlike the activation screen, every step here, the code step included, goes forward only
        // on a continue click.
        screen.onContinuerClicked(null);
        assertTrue(BankServer.await(() -> screen.currentStep == 2));
        String otp = server.lastOtp();
        screen.otpField.setText(otp.equals("000000") ? "111111" : "000000");
        screen.onContinuerClicked(null);
        assertTrue(BankServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(screen.getString(R.string.erreur_otp_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, screen.currentStep);
        // After the refused code, the real one is entered on the same step, so a wrong attempt
        // leaves the flow open to retry.
        screen.otpField.setText(otp);
        screen.onContinuerClicked(null);
        assertTrue(BankServer.await(() -> screen.currentStep == 3));
        assertEquals("Dans quelle ville êtes-vous né ?", screen.questionText.getText().toString());
        screen.answerField.setText("rabat");
        screen.onContinuerClicked(null);
        assertTrue(BankServer.await(() -> screen.currentStep == 4));
        screen.passwordField.setText("864209");
        screen.confirmationField.setText("864209");
        screen.onContinuerClicked(null);

        assertTrue(BankServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(TestSession.CUSTOMER, login.identifierField.getText().toString());
        // Logging in with the new password and reaching MainActivity shows the server now accepts
        // it.
        login.passwordField.setText("864209");
        login.onConnexionClicked(null);
        assertTrue(BankServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountAlreadyActivatedIsToldItCannotBeActivated() {
        ActivationCompteActivity screen = fromLogin(ActivationCompteActivity.class, login -> login.onActivationdeCompteClicked(null));
        B3GResponseString answer = new B3GResponseString();
        answer.setStatusCode(Enums.RESPONSE_STATE.ALREADY_ACTIVATED.toString());
        // The callback is called directly with a null call and a successful response whose status
        // is ALREADY_ACTIVATED. The dialog is checked at once with no await, since the handler
        // runs on the test thread.
        new ActivationStep3Callback(screen).onResponse(null, Response.success(answer));
        assertEquals(screen.getString(R.string.cant_activated), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aReplyWithoutAStatusIsAFailureAtEachStepOfTheForgottenPassword() {
        MotDePasseOublieActivity screen = fromLogin(MotDePasseOublieActivity.class, login -> login.onMotDePasseOublieClicked(null));
        // Each empty response object has no status code. After each callback, the latest dialog
        // must hold that step's own error message.
        new MotDePasseOublieStepOneCallback(screen).onResponse(null, Response.success(new B3GResponseForgotPasswordStepONE()));
        assertEquals(screen.getString(R.string.erreur_mdp_oublie_identification), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        new MotDePasseOublieStepTwoCallback(screen).onResponse(null, Response.success(new B3GResponseForgotPasswordStepTWO()));
        assertEquals(screen.getString(R.string.erreur_otp_incorrect), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        new ForgotPasswordStepThreeCallback(screen).onResponse(null, Response.success(new B3GResponseForgotPasswordStepTHREE()));
        assertEquals(screen.getString(R.string.erreur_reponse_fausse), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        new MotDePasseOublieBooleanCallback(screen).onResponse(null, Response.success(new B3GResponseBoolean()));
        assertEquals(screen.getString(R.string.echoue), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // None of these failures moves the screen past step 1.
        assertEquals(1, screen.currentStep);
    }
}
