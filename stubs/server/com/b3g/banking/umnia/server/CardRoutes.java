package com.b3g.banking.umnia.server;

/** Card endpoints: keeps each card's state. */
final class CardRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
