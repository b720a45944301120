/*
 * Contract for filling the login identifier from intent extras or from the stored user.
 */
package com.b3g.banking.umnia.Activities.login;

import android.os.Bundle;

public interface LoginViewModelImplementation {

    void displayDataFromSessionIfExist();

    boolean hasDataFromExtras(Bundle intentExtras);
}
