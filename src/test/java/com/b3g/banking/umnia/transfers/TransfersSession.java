package com.b3g.banking.umnia.transfers;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.server.BankServer;

import org.robolectric.RuntimeEnvironment;

/** The seed customer 1234567 logged in, and the server's balances read back. */
final class TransfersSession {
    private TransfersSession() {
    }

    static void logIn() {
        AppCaches.clearAll();
        AppCaches.clearBeneficiairesConnectedUser();
        new Session(RuntimeEnvironment.getApplication()).setLanguage(Enums.LANGUAGE.FRANCE);
        AppConstants.CUSTOMER_ID = "1234567";
        AppConstants.X_TOKEN = BankServer.get().openSession("1234567");
    }

    static double balance(String account) {
        return BankServer.get().account(account).get("Balance").getAsDouble();
    }
}
