/*
 * Handles the result of submitting the user's opinion. A status code of "000" with a true result
 * shows a thank-you dialog, and closing it by OK or by cancel calls
 * YourOpinionActivity.promptRateOrExit. A null body, another status or a false result shows the
 * same error alert, and a network failure shows the generic failure text. The progress overlay is
 * hidden after any response and on network failure.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.YourOpinionActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class YourOpinionCallback implements Callback<B3GResponseBoolean> {
    public final YourOpinionActivity activity;

    public YourOpinionCallback(YourOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        Gson gson = new Gson();
        AppTools.showAppLog("AVIS", "URL = " + call.request().url());
        AppTools.showAppLog("AVIS", "BODY = " + gson.toJson(response.body()));
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // The status is matched against the literal "000" rather than
            // Enums.RESPONSE_STATE.SUCCESS; the null check comes first so that equals is never
            // called on a missing code.
            if (bgrb.getStatusCode() != null && bgrb.getStatusCode().equals("000")) {
                if (bgrb.isResult()) {
                    new AlertDialog.Builder(activity.context)
                            .setMessage(activity.getString(R.string.success_submit_opinion))
                            .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK and cancel share the same follow-up, so the dialog cannot
                                    // be closed without reaching promptRateOrExit.
                                    YourOpinionActivity.promptRateOrExit(activity);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    YourOpinionActivity.promptRateOrExit(activity);
                                }
                            })
                            .show();

                } else
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
            } else
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
        } else
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_request_checkbook));
        // show() returns without waiting, so the overlay is hidden while the dialog is still on
        // screen.
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        activity.progressLayout.setVisibility(View.GONE);
    }
}
