/*
 * Retrofit callback for the boolean-result step of the favourite recharge flow. A success status
 * with a true result moves the activity to its next step. A false result shows the server's label
 * in a dismiss-only dialog. Any other response, or a network failure, shows a failure alert, with
 * a dedicated message for socket timeouts. The progress overlay is hidden on every path.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFavouriteRechargeResponseCallback implements Callback<B3GResponseBoolean> {

    public final PayeFavouriteRechargeActivity activity;

    public PayeFavouriteRechargeResponseCallback(PayeFavouriteRechargeActivity activityPrm) {
        activity = activityPrm;
    }

    @Override
    public final void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        // Logging has its own try, so an error while logging cannot skip the response handling.
        try {
            AppTools.showAppLog("PayeFavouriteRechargeActivity", "URL = " + call.request().url());
            AppTools.gsonLog("PayeFavouriteRechargeActivity", "BODY", response.body());
        } catch (Exception e) {
            AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + e.getMessage());
        }
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // The enum constant is the receiver of equals, so a null status code is simply treated
            // as not a success.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(bgrb.getStatusCode())) {
                if (bgrb.isResult()) {
                    // The step counter is raised before updateStepView(true), so the redraw uses
                    // the new step.
                    activity.currentStep++;
                    activity.updateStepView(true);
                } else
                    new AlertDialog.Builder(activity.context).setMessage(bgrb.getLabel()).setPositiveButton(activity.context.getString(R.string.ok), new PayeFavouriteRechargeDismissListener()).show();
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
        // Only a socket timeout gets the time-out message; every other failure gets the generic
        // failure text.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));

        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
    }
}
