/*
 * Retrofit callback that receives the biller form definitions for the pay and recharge screen. A
 * non-null body is stored on the activity and handed to the activity's static populateBillerForms,
 * which builds the form. A missing body shows an error dialog whose OK button returns the user to
 * the telecom recharge screen. Network failures are logged, and only a socket timeout also
 * produces a dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseListBillerForms;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayRechargeFormsCallback implements Callback<B3GResponseListBillerForms> {

    public final PayRechargeActivity activity;

    public PayRechargeFormsCallback(PayRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseListBillerForms> call, Response<B3GResponseListBillerForms> response) {
        // Logging is wrapped in its own try, so an error while printing the URL or serializing the
        // body cannot stop the response handling below.
        try {
            AppTools.showAppLog(PayRechargeActivity.class.getSimpleName(), "URL = " + call.request().url());

            AppTools.gsonLog(PayRechargeActivity.class.getSimpleName(), "BODY", response.body());

        } catch (Exception e) {
            AppTools.showAppLogError(PayRechargeActivity.class.getSimpleName(), "ERROR = " + e.getMessage());
        }
        if (response.body() != null && response.body() instanceof B3GResponseListBillerForms) {
            // The response must be stored before populateBillerForms runs, since that routine
            // receives only the activity.
            activity.listBillerFormsResponse = response.body();
            PayRechargeActivity.populateBillerForms(activity);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("");
            builder.setMessage(R.string.erreur_get_forms);
            builder.setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.returnToRechargeTelecom();
                }
            }).show();
            AppTools.showAppLogError(PayRechargeActivity.class.getSimpleName(), "ERROR : Response not correct");
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseListBillerForms> call, Throwable t) {
        AppTools.showAppLogError(PayRechargeActivity.class.getSimpleName(), "ERROR onFailure : " + t.getMessage());
        // Failures other than a socket timeout are only logged, with no dialog shown.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        }
    }
}
