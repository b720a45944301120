/*
 * UI hooks that LoginViewModel calls to set the identifier and show success alerts.
 */
package com.b3g.banking.umnia.Activities.login;

public interface LoginViewModelCallback {

    void updateRadicalUI(String radical);

    void showAlertAccountActivated();

    void showAlertPasswordHasBeenRecovered();
}
