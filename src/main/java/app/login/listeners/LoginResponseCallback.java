/*
 * Handles the server's reply to a Retrofit login call. On a SUCCESS status it stores the returned
 * token and the user name in static constants and reconciles the cached connected user with the
 * session. It then opens either the main screen or the secret question screen. Any other status,
 * an empty body or a network failure hides the loader and shows an error dialog. The success path
 * does not hide the loader.
 */
package app.login.listeners;

import android.content.Intent;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.Login;
import com.b3g.banking.umnia.Models.Validation;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginResponseCallback implements Callback<B3GResponseString> {

    public final LoginActivity activity;
    public final Login login;

    public LoginResponseCallback(LoginActivity activity, Login login) {
        this.activity = activity;
        this.login = login;
    }

    @Override
    public final void onResponse(Call<B3GResponseString> call, Response<B3GResponseString> response) {
        AppTools.gsonLog("LoginActivity", "URL", call.request().url());
        // Retrofit leaves body() null for non-2xx replies, so those replies land here as the
        // generic failure.
        if (response.body() == null || !(response.body() instanceof B3GResponseString)) {
            activity.hideLoader();
            Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
        } else {
            B3GResponseString loginResponse = response.body();
            if (loginResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Both values go into static fields of AppConstants, so they are shared across the
                // whole process rather than held in this callback.
                AppConstants.X_TOKEN = loginResponse.getResult();
                AppConstants.CUSTOMER_ID = login.getUserName();
                Intent intent = null;
                // The session's saved user is reused only when the same user name logs in again. A
                // different name clears it from both the session and the cache. With no saved
                // user, or no radical, the cache is left untouched.
                if (activity.session.getConnectedUser() != null && activity.radical != null) {
                    if (login.getUserName().equals(activity.radical)) {
                        AppCaches.setConnectedUser(activity.session.getConnectedUser());
                    } else {
                        activity.session.clearConnectedUser();
                        AppCaches.setConnectedUser(null);
                    }
                }
                // Only the first validation entry is checked. The secret question screen opens
                // only when that entry's attribute is security_on and its value is "false" in any
                // letter case. Every other case, including a missing or empty list, opens
                // MainActivity.
                if (loginResponse.getValidation() != null && loginResponse.getValidation().size() > 0) {
                    Validation validation = loginResponse.getValidation().get(0);
                    if (validation.getAttribute() == null || !validation.getAttribute().equals("security_on")) {
                        intent = new Intent(activity.context, MainActivity.class);
                    } else if (validation.getValue().toLowerCase().equals("false")) {
                        intent = new Intent(activity.context, QuestionSecretActivity.class);
                    } else {
                        intent = new Intent(activity.context, MainActivity.class);
                    }
                } else {
                    intent = new Intent(activity.context, MainActivity.class);
                }
                activity.startActivity(intent);
            } else if (loginResponse.getStatusCode().equals(Enums.RESPONSE_STATE.INVALID.toString())) {
                activity.hideLoader();
                Dialogs.alertDialog(this.activity.context, "", activity.getString(R.string.erreur_login));
            } else {
                activity.hideLoader();
                Dialogs.alertDialog(this.activity.context, "", activity.getString(R.string.echoue_login));
            }
        }
    }

    /**
     * Retrofit calls this on network or conversion errors. It logs the URL and the message, then
     * shows the same error dialog used for an empty body.
     */
    @Override
    public final void onFailure(Call<B3GResponseString> call, Throwable t) {
        activity.hideLoader();
        AppTools.showAppLog("LoginActivity", "URL = " + call.request().url());
        AppTools.showAppLog("LoginActivity", "onFailure = " + t.getMessage());
        Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
    }
}
