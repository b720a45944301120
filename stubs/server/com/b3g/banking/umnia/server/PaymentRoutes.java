package com.b3g.banking.umnia.server;

/** Bill payment endpoints: billers, forms, unpaid bills, favourites. */
final class PaymentRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
