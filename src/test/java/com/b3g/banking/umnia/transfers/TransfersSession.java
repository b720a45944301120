package com.b3g.banking.umnia.transfers;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

/** The seed customer 1234567 logged in with nothing cached from an earlier test, and the server's balances read back. */
final class TransfersSession {
    private TransfersSession() {
    }

    static void logIn() {
        AppCaches.clearAll();
        AppCaches.clearBeneficiairesConnectedUser();
        TestSession.logIn();
    }

    static double balance(String account) {
        return BankServer.get().account(account).get("Balance").getAsDouble();
    }
}
