/*
 * Handles the asynchronous result of a claim submission and reports it to the user with dialogs on
 * the owning activity. Both callbacks end by hiding the activity's progress layout, so the caller
 * is expected to show it before enqueuing the call. Only a successful outcome leaves the screen,
 * through the activity's static openPreviousActivity call, whether the user taps OK or cancels the
 * dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.ClaimPiloteActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClaimPiloteResponseCallback implements Callback<B3GResponseBoolean> {
    public final ClaimPiloteActivity activity;

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // A transport or parsing failure logs the request URL and the throwable's message, then
        // shows the generic failure dialog.
        AppTools.showAppLog("CLAIM", "URL = " + call.request().url());
        AppTools.showAppLog("CLAIM", "ERROR = " + t.getMessage());

        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));

        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        Gson gson = new Gson();
        AppTools.showAppLog("CLAIM", "URL = " + call.request().url());
        // The body is serialised with Gson only for logging; a missing body is logged as the JSON
        // text null.
        AppTools.showAppLog("CLAIM", "BODY = " + gson.toJson(response.body()));

        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {

            B3GResponseBoolean bgrb = response.body();

            // Success needs both a status code equal to the literal "000" and a true result flag.
            // A "000" status with a false result, any other status, a null status or a missing
            // body all show the same error dialog.
            if (bgrb.getStatusCode() != null && bgrb.getStatusCode().equals("000")) {
                // --- submit was sucessful
                if (bgrb.isResult()) {
                    // Tapping OK and cancelling the dialog, for example with the back button, both
                    // call openPreviousActivity, so the user cannot stay on the submitted form
                    // after a success.
                    new AlertDialog.Builder(activity.context)
                            .setMessage(activity.getString(R.string.success_submit_message))
                            .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ClaimPiloteActivity.openPreviousActivity(activity);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    ClaimPiloteActivity.openPreviousActivity(activity);
                                }
                            })
                            .show();

                } else {
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
                }

            } else {
                // --- submit was not sucessful
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
            }
        } else {
            // --- submit was not sucessful
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
        }

        // Runs after every branch above, so the progress layout is hidden even while a result
        // dialog is still open.
        activity.progressLayout.setVisibility(View.GONE);
    }

    public ClaimPiloteResponseCallback(ClaimPiloteActivity activity) {
        this.activity = activity;
    }
}
