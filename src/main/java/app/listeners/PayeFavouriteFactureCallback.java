/*
 * Handles the server's boolean answer in the bill payment flow. A SUCCESS status with a true
 * result moves the activity one step forward; a false result shows the server's label and, on OK,
 * reopens the payment page. Failed calls show a time-out or failure alert. The progress bar is
 * hidden at the end of both methods.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A response callback for the payment operation.
 */
public final class PayeFavouriteFactureCallback implements Callback<B3GResponseBoolean> {
    /* The current activity */
    public final PayeFavouriteFactureActivity activity;

    /**
     * Constructor with parent activity.
     * @param activity
     */
    public PayeFavouriteFactureCallback(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    /**
     * Server response failure callback.
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // Timeouts show the time-out message; other failures show the generic failure message.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue));
        }
        // Hiding comes after either alert, so the bar is gone on every failure.
        activity.layProgressBar.setVisibility(View.GONE);
    }

    /**
     * Server response success callback.
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {

        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();
            // Calling equals on the constant makes a null status code count as not SUCCESS instead
            // of throwing; such a response, like a null body, ends with no message and only the
            // progress bar hidden.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(bgrb.getStatusCode())) {
                if (bgrb.isResult()) {
                    // The step is raised before updateStep(true) is called, so that call already
                    // sees the new value, e.g. 1 becomes 2.
                    activity.currentStep++;
                    activity.updateStep(true);
                } else {
                    new AlertDialog.Builder(activity.context)
                            .setMessage(bgrb.getLabel())
                            .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only the OK button runs this; no cancel listener is set, so
                                    // closing the dialog with Back leaves the payment page
                                    // unopened.
                                    activity.openPaymentPage();
                                }
                            }).show();
                }
            }
        }

        activity.layProgressBar.setVisibility(View.GONE);
    }
}
