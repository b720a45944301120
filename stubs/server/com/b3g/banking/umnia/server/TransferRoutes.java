package com.b3g.banking.umnia.server;

/** Transfer and beneficiary endpoints: moves money between accounts and keeps the histories. */
final class TransferRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
