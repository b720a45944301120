package com.b3g.banking.umnia.server;

/** Accounts, documents and profile endpoints. */
final class AccountsRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
