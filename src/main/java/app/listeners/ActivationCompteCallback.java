/*
 * Retrofit callback for the first account-activation request. On a SUCCESS status it stores the
 * returned string as the app-wide X_TOKEN and moves the activity to its next step; every other
 * outcome maps to an alert chosen by the status code. It reads the activity's public context and
 * progressLayout, and hides that overlay once the response or the network failure is handled.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivationCompteCallback implements Callback<B3GResponseString> {
    public final ActivationCompteActivity activity;

    public ActivationCompteCallback(ActivationCompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseString> call, Response<B3GResponseString> response) {
        Gson gson = new Gson();
        // Serialized only for the log lines below; Gson writes a null body as the string "null".
        String body = gson.toJson(response.body());
        String postInput = String.valueOf(call.request());
        AppTools.showAppLogError("ActivationCompte", "URL : " + call.request().url());
        AppTools.showAppLogError("ActivationCompte", "Call : " + postInput);
        AppTools.showAppLogError("ActivationCompte", "BODY : " + body);
        // An exception thrown while branching on the body falls to the generic failure alert in
        // the catch, so execution still reaches the line that hides the progress overlay.
        try {
            if (response.body() != null && response.body() instanceof B3GResponseString) {
                B3GResponseString meResponse = response.body();
                if (meResponse.getStatusCode() != null) {
                    if (meResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        // Stored before goToNextStep, so anything the next step reads from
                        // AppConstants.X_TOKEN already sees the new value.
                        AppConstants.X_TOKEN = meResponse.getResult();
                        activity.goToNextStep();
                    } else if (meResponse.getStatusCode().equals(Enums.RESPONSE_STATE.AGENCY.toString())) {
                        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.go_to_agency_to_activate));
                    } else if (meResponse.getStatusCode().equals("502")) {
                        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.already_activated));
                    } else if (meResponse.getStatusCode().equals(Enums.RESPONSE_STATE.CANT_ACTIVATED.toString())) {
                        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.cant_activated));
                    } else {
                        // Any other non-null status code lands here and shows the login error
                        // text.
                        Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.erreur_login));
                    }
                } else {
                    Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
                }
            } else {
                Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
            }
        } catch (Exception e) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
        }
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseString> call, Throwable t) {
        // On a network or conversion failure only the overlay is hidden; no message is shown to
        // the user.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
