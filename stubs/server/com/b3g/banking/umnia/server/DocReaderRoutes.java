package com.b3g.banking.umnia.server;

/** The document reader's database download and online processing endpoints. */
final class DocReaderRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
