/*
 * Fills the login identifier through LoginViewModelCallback, either from intent extras or from the
 * stored connected user. Unlike LoginActivity, it checks both extras on their own, treats
 * whitespace-only values as empty, and passes an empty string when the stored user has no radical.
 */
package com.b3g.banking.umnia.Activities.login;

import android.content.Context;
import android.os.Bundle;

import com.b3g.banking.umnia.Entities.User;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;

public class LoginViewModel implements LoginViewModelImplementation {
    public final Context context;

    public final LoginViewModelCallback callback;

    public LoginViewModel(Context context, LoginViewModelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void displayDataFromSessionIfExist() {
        User user = new DataSettings(context).getConnectedUserObject();

        // IF CONNECTED USER
        if (user != null) {
            String radical = user.getRadical();
            // A null radical gives ""; otherwise the callback gets cachePartOfText(radical, 2, 2).
            callback.updateRadicalUI(radical == null ? "" :
                    AppTools.cachePartOfText(radical, 2, 2));
        }
    }

    @Override
    public boolean hasDataFromExtras(Bundle intentExtras) {
        boolean hasData = false;

        if (intentExtras != null && !intentExtras.isEmpty()) {
            String radicalExtra = intentExtras.getString("RADICAL");
            String passwordExtra = intentExtras.getString("RADICAL_PASSWORD");

            // If both extras are set, both are applied in order. The password extra's value ends
            // up in the field, and both alerts are requested.
            if (radicalExtra != null && !radicalExtra.trim().isEmpty()) {
                callback.updateRadicalUI(radicalExtra);
                callback.showAlertAccountActivated();

                hasData = true;
            }
            if (passwordExtra != null && !passwordExtra.trim().isEmpty()) {
                callback.updateRadicalUI(passwordExtra);
                callback.showAlertPasswordHasBeenRecovered();

                hasData = true;
            }
        }

        // True when either extra was applied; false for a null bundle, an empty bundle or blank
        // values.
        return hasData;
    }
}
