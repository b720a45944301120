/*
 * Handles the reply to a recharge payment step for PayRechargeActivity. A success status with a
 * true result advances the activity's step counter and redraws through updateStep. A success
 * status with a false result shows the server's own label in a dialog closed by
 * DismissDialogListener. Anything else shows a generic failure message. The progress bar is hidden
 * after every reply and failure, and a socket timeout gets its own message.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayRechargeCallback implements Callback<B3GResponseBoolean> {
    public final PayRechargeActivity activity;

    public PayRechargeCallback(PayRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        // Logging sits in its own try, so an error while building the log text cannot stop the
        // reply from being handled.
        try {
            AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url());
            AppTools.gsonLog("PayRechargeActivity", "BODY", response.body());
        } catch (Exception e) {
            AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
        }
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean retour = response.body();
            // A null status code here is treated as a failure.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(retour.getStatusCode())) {
                if (retour.isResult()) {
                    // The step is incremented before updateStep is called, so the activity redraws
                    // for the next step.
                    activity.currentStep++;
                    activity.updateStep(true);
                } else {
                    new AlertDialog.Builder(activity.context).setMessage(retour.getLabel()).setPositiveButton(activity.context.getString(R.string.ok), new DismissDialogListener()).show();
                }
            } else {
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
            }
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        activity.layProgressBar.setVisibility(View.GONE);
        // A SocketTimeoutException uses the two-argument alertDialog with the timeout text; every
        // other throwable gets the generic failure text.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
    }
}
