/*
 * Handles the payment confirmation response in the bill payment flow. A body with a SUCCESS status
 * is stored on the activity, the cached accounts of the connected user are cleared, and the next
 * button's click handler is run. A non-SUCCESS status asks for the OTP again. A missing body or a
 * non-timeout failure shows a failure alert that lowers the step when closed. A time-out only
 * shows an alert and keeps the current step.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback to handle some special events on the payment request responses.
 */
public final class PayeFavouriteFacturePaymentCallback implements Callback<B3GResponsePaymentConfirmationResult> {
    /**
     * The current activity
     */
    public final PayeFavouriteFactureActivity activity;

    /**
     * Constructor with parameter specification.
     *
     * @param activity
     */
    public PayeFavouriteFacturePaymentCallback(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    /**
     * Server responsed as a failure.
     *
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<B3GResponsePaymentConfirmationResult> call, Throwable t) {
        // The request URL and the error message are logged before any alert.
        AppTools.showAppLogError("PayeFavouriteFactureActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayeFavouriteFactureActivity", "ERROR : " + t.getMessage());

        // A time-out shows a plain alert without moving the step, unlike the other failures below.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            new AlertDialog.Builder(activity.context)
                    .setMessage(activity.getString(R.string.echoue))
                    .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // OK and cancel do the same, decrementing the step and then calling
                            // updateStep(false), so the step is lowered whichever way the dialog
                            // closes.
                            PayeFavouriteFactureActivity.decrementStep(activity);
                            activity.updateStep(false);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    PayeFavouriteFactureActivity.decrementStep(activity);
                    activity.updateStep(false);
                }
            }).show();
        }

        // Hidden in every failure case, after the alert is shown.
        activity.layProgressBar.setVisibility(View.GONE);
    }

    /**
     * Server responded as a success.
     *
     * @param call     The source call upon the transaction.
     * @param response B3GResponsePaymentConfirmationResult from the server.
     */
    @Override
    public void onResponse(Call<B3GResponsePaymentConfirmationResult> call, Response<B3GResponsePaymentConfirmationResult> response) {

        // The progress bar is hidden here only on the paths that show a dialog.
        if (response.body() != null && response.body() instanceof B3GResponsePaymentConfirmationResult) {
            // The body is stored on the activity before its status is checked, so a non-SUCCESS
            // answer also replaces the previous confirmation.
            activity.paymentConfirmationResponse = response.body();

            // The null check sends a response without a status code to the OTP error branch
            // instead of throwing on equals.
            if (activity.paymentConfirmationResponse.getStatusCode() != null && activity.paymentConfirmationResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // The connected user's cached accounts are cleared before the next step runs.
                AppCaches.clearAccountsConnectedUser();
                // callOnClick runs the next button's click listener directly; the progress bar
                // stays visible on this path.
                activity.nextButton.callOnClick();
            } else {
                // The bar is hidden before the dialog so it does not stay over the OTP error.
                activity.layProgressBar.setVisibility(View.GONE);
                new AlertDialog.Builder(activity.context)
                        .setMessage(activity.getString(R.string.erreur_otp_incorrect))
                        .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Clearing and focusing the OTP field and showing the keyboard
                                // lets the code be typed again while the step stays the same; the
                                // cancel listener does the same, so Back leads here too.
                                activity.otpField.setText("");
                                activity.otpField.requestFocus();
                                AppTools.showSoftKeyboard(activity);
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        activity.otpField.setText("");
                        activity.otpField.requestFocus();
                        AppTools.showSoftKeyboard(activity);
                    }
                }).show();
            }
        } else {
            // A missing body is handled like a non-timeout failure: the failure alert, then the
            // step is lowered once it closes.
            activity.layProgressBar.setVisibility(View.GONE);
            new AlertDialog.Builder(activity.context)
                    .setMessage(activity.getString(R.string.echoue))
                    .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PayeFavouriteFactureActivity.decrementStep(activity);
                            activity.updateStep(false);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    PayeFavouriteFactureActivity.decrementStep(activity);
                    activity.updateStep(false);
                }
            }).show();
        }
    }
}
