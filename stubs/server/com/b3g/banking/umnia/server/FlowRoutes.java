package com.b3g.banking.umnia.server;

/** The account-opening flow server's endpoints (cases, steps, milestones, submissions). */
final class FlowRoutes implements BankServer.Routes {
    @Override
    public void register(BankServer server) {
    }
}
