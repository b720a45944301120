package com.b3g.banking.umnia.server;

/** Activation, forgotten password, agencies, messages, claims and the other service endpoints. */
final class ServiceRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
