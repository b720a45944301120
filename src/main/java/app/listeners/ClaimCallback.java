/*
 * Handles the server reply to a claim submission for ClaimActivity. A reply counts as success only
 * when its status code is "000" and its boolean result is true; a dialog then confirms and sends
 * the user to the main screen. Every other reply, and any transport failure, shows an error
 * dialog. The progress layout is hidden at the end of both methods.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.ClaimActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClaimCallback implements Callback<B3GResponseBoolean> {
    public final ClaimActivity activity;

    public ClaimCallback(ClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, final Response<B3GResponseBoolean> response) {
        Gson gson = new Gson();
        // The request URL and the body serialized by Gson are logged before any check, so a null
        // body reaches the log too.
        AppTools.showAppLog("RECLAMATION", "URL = "+call.request().url());
        AppTools.showAppLog("RECLAMATION", "BODY = "+gson.toJson(response.body()));
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean retour = response.body();
            if (retour.getStatusCode() != null && retour.getStatusCode().equals("000")) {
                if (retour.isResult()) {
                    // The OK button and cancelling the dialog both call openMainActivity, so
                    // either way of closing the confirmation leaves the claim screen.
                    new AlertDialog.Builder(activity.context).setMessage(activity.getString(R.string.success_submit_claim)).setPositiveButton(activity.context.getString(R.string.ok),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClaimActivity.openMainActivity(activity);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ClaimActivity.openMainActivity(activity);
                        }
                    }).show();
                } else {
                    // A well-formed reply whose result is false gets the same message as a bad
                    // status code or a missing body.
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
                }
            } else {
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
            }
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
        }
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        activity.progressLayout.setVisibility(View.GONE);
    }
}
