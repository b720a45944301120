/*
 * Reads an account's Balance from the shared BankServer state as a double, for the tests' checks
 * on money moved.
 */
package com.b3g.banking.umnia.transfers;

import com.b3g.banking.umnia.server.BankServer;

/** The server's balances read back. */
final class TransfersSession {
    private TransfersSession() {
    }

    static double balance(String account) {
        return BankServer.get().account(account).get("Balance").getAsDouble();
    }
}
