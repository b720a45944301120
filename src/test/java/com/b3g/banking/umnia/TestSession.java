package com.b3g.banking.umnia;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.Login;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.IdentityServices;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts a test from a logged-in state: empties the app's caches as the login screen does (they
 * are static, so they outlive a test), logs a seed customer in against the stand-in server through
 * the app's own identity/Login call and keeps what LoginResponseCallback keeps (the token in
 * AppConstants.X_TOKEN, the identifier in AppConstants.CUSTOMER_ID), with French as the session's
 * language when none is chosen. Call it after BankServer.get().reset(), then launch the screen.
 */
public final class TestSession {

    /** The seed customer who has set his secret question (three accounts, two cards). */
    public static final String CUSTOMER = "1234567";
    /** The seed customer who has not set her secret question yet (two accounts, one card). */
    public static final String FIRST_LOGIN_CUSTOMER = "7654321";

    /**
     * Only static helpers here, so no instance is ever made.
     */
    private TestSession() {
    }

    /** Logs {@link #CUSTOMER} in. */
    public static String logIn() {
        return logIn(CUSTOMER);
    }

    /** Logs the seed customer in with the password the server holds; returns the session token. */
    public static String logIn(String customerId) {
        Context context = RuntimeEnvironment.getApplication();
        Session session = new Session(context);
        // A language a test has already chosen is kept; French is set only when none is stored,
        // and this happens before the request reads the language.
        if (session.getLanguage() == null) {
            session.setLanguage(Enums.LANGUAGE.FRANCE);
        }
        // Emptied before the request, so nothing cached for a customer from an earlier test is
        // shown for this one.
        AppCaches.clearAll();
        Login login = new Login();
        login.setUserName(customerId);
        // The password comes from the server's own record, so it matches what the server checks
        // even after a test has changed it. The customer id must be one the server holds.
        login.setPassword(BankServer.get().customer(customerId).get("Password").getAsString());
        try {
            // execute() runs the call on the test thread, so the token is stored before this
            // method returns and a screen launched next can use it.
            B3GResponseString answer = ApiService.initRetrofit().create(IdentityServices.class)
                    .login(login, null, AppConstants.getLanguage(context)).execute().body();
            // body() is null for a non-success HTTP response, so that case and any status other
            // than SUCCESS are both refusals.
            if (answer == null || !Enums.RESPONSE_STATE.SUCCESS.toString().equals(answer.getStatusCode())) {
                throw new IllegalStateException("login refused for " + customerId);
            }
            // Both values are written only after a successful answer, so a refused login leaves
            // the previous ones in place.
            AppConstants.X_TOKEN = answer.getResult();
            AppConstants.CUSTOMER_ID = customerId;
            return answer.getResult();
        } catch (java.io.IOException e) {
            // Wrapped as unchecked so the setUp methods calling this need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
