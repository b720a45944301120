/*
 * Callback contract through which a funding request reports either an access link or a typed
 * error.
 */
package com.b3g.banking.umnia.Repositories.Accounts.Alimentation;

public interface AlimentationDelegate {
    void onSuccessAlimentation(String accessLink);
    void onAlimentationFailed(String errorMessage, ERROR_TYPE type);
    enum ERROR_TYPE {
        ALIMENTATION
    }
}
