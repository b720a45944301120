package com.b3g.banking.umnia.server;

/** The identity endpoints: log in, secret questions (issue: log in, home). */
final class LoginRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
