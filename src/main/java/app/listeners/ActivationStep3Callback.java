/*
 * Retrofit callback for the activation request of the account activation screen. onResponse reads
 * the response status code. SUCCESS clears the stored token and restarts on the login screen.
 * ALREADY_ACTIVATED and any other code show failure dialogs, and a missing body shows a generic
 * error. Both callbacks hide the activity's progress layout.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the account activation response; success ends the session and opens login with the
 * client id.
 */
public final class ActivationStep3Callback implements Callback<B3GResponseString> {
    /**
     * The screen that issued the request; every callback reads its context, clientId,
     * progressLayout and strings.
     */
    public final ActivationCompteActivity activity;

    public ActivationStep3Callback(ActivationCompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseString> call, Response<B3GResponseString> response) {
        // A null body shows the generic error dialog.
        if (response.body() != null && response.body() instanceof B3GResponseString) {
            B3GResponseString result = response.body();
            // Status codes are compared with the string form of the RESPONSE_STATE constants, so
            // the match is exact and case sensitive.
            if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // The token is cleared so the next screen starts unauthenticated.
                AppConstants.X_TOKEN = null;

                Intent login = new Intent(activity.context, LoginActivity.class);
                // The client id is passed as RADICAL so login can use it.
                login.putExtra("RADICAL", activity.clientId);
                // These flags wipe the back stack so back cannot return to activation.
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.context.startActivity(login);
                // Finishing here ends the activation screen at once; the progress overlay below is
                // still hidden on it afterwards.
                activity.finish();
            } else if (result.getStatusCode().equals(Enums.RESPONSE_STATE.ALREADY_ACTIVATED.toString())) {
                // A second activation of the same account gets its own message, so it is told
                // apart from wrong details.
                Dialogs.alertDialog(activity.context,
                        activity.getString(R.string.echoue),
                        activity.getString(R.string.cant_activated));
            } else {
                // Any other status code is reported as incorrect information.
                Dialogs.alertDialog(activity.context,
                        activity.getString(R.string.echoue),
                        activity.getString(R.string.erreur_informations_incorrect));
            }
        } else {
            Dialogs.alertDialog(activity.context,
                    activity.getString(R.string.erreur),
                    activity.getString(R.string.echoue));
        }

        // Runs on every response path so the progress overlay never stays visible.
        activity.progressLayout.setVisibility(View.GONE);
    }

    /**
     * Network and conversion errors come here instead of onResponse.
     */
    @Override
    public final void onFailure(Call<B3GResponseString> call, Throwable t) {
        // Failures only hide the overlay; no message is shown.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
