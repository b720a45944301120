/*
 * Contract between the closure screen and its view model: the model sends and exposes the account
 * number, and reports results through the delegate.
 */
package com.b3g.banking.umnia.Activities.demande_de_cloture;

public interface DemandeDeClotureProtocol {
    interface DemandeDeClotureDelegate {
        void onFailed(String error);
        void onSuccessLoadInfo(String radical, String userName);
        void onSuccessSendClosingRequest();
    }

    String getAccountNumber();
    void sendClosingRequest(String object, String message);
}
