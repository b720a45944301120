package com.b3g.banking.umnia.server;

/** The face-match service's endpoint. */
final class FaceRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
