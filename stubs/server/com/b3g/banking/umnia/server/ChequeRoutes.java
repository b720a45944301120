package com.b3g.banking.umnia.server;

/** Cheque, LCN, chequebook, allowance and family member endpoints. */
final class ChequeRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
