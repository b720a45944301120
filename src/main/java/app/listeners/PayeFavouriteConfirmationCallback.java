/*
 * Retrofit callback for the OTP payment confirmation step of the favourite recharge flow. The
 * response is checked at two levels: the outer status code reports the request, and the inner
 * result's status code reports the payment itself. Full success clears the cached accounts and
 * triggers the activity's next button. A payment-level refusal or a non-success outer status lets
 * the user re-enter the OTP. A missing body, or a network failure other than a timeout, steps the
 * flow back. The progress overlay is hidden in both callbacks.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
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

public final class PayeFavouriteConfirmationCallback implements Callback<B3GResponsePaymentConfirmationResult> {

    public final PayeFavouriteRechargeActivity activity;

    public PayeFavouriteConfirmationCallback(PayeFavouriteRechargeActivity activityPrm) {
        activity = activityPrm;
    }

    @Override
    public final void onResponse(Call<B3GResponsePaymentConfirmationResult> call, Response<B3GResponsePaymentConfirmationResult> response) {
        // Logging sits in its own try, so an error while printing the URL or serializing the body
        // never stops the handling below.
        try {
            AppTools.showAppLog(PayeFavouriteRechargeActivity.class.getSimpleName(), "URL = " + call.request().url());

            AppTools.gsonLog(PayeFavouriteRechargeActivity.class.getSimpleName(), "BODY", response.body());

        } catch (Exception e) {
            AppTools.showAppLogError(PayeFavouriteRechargeActivity.class.getSimpleName(), "ERROR = " + e.getMessage());
        }
        // The overlay is hidden before any dialog is built, so it is already gone when a dialog
        // appears on any branch below.
        activity.layProgressBar.setVisibility(View.GONE);
        if (response.body() != null && response.body() instanceof B3GResponsePaymentConfirmationResult) {
            activity.paymentConfirmationResponse = response.body();
            // A null or non-success outer status falls to the else branch further down, which
            // reports the OTP as incorrect rather than showing the generic failure text.
            if (activity.paymentConfirmationResponse.getStatusCode() != null && activity.paymentConfirmationResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // The inner result carries its own status code. A null result or a non-success
                // inner status counts as a refused payment, and the dialog shows the result's
                // statusLabel, or the generic failure text when the result is null.
                if (activity.paymentConfirmationResponse.getResult() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(activity.paymentConfirmationResponse.getResult().getStatusCode())) {
                    // Cached accounts are cleared only on this fully successful path; every other
                    // branch leaves the cache untouched.
                    AppCaches.clearAccountsConnectedUser();
                    // Advancing is done by programmatically clicking the next button, so that
                    // button's own click handler runs as if the user had tapped it.
                    activity.nextButton.callOnClick();
                } else
                    new AlertDialog.Builder(activity.context).setMessage(activity.paymentConfirmationResponse.getResult() != null ? activity.paymentConfirmationResponse.getResult().getStatusLabel() : activity.getString(R.string.echoue)).setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The field is cleared, focused and given the keyboard, so the user
                            // can type a new code straight away.
                            activity.otpField.setText("");
                            activity.otpField.requestFocus();
                            AppTools.showSoftKeyboard(activity);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // The cancel listener repeats the OK button's steps, so leaving the dialog
                        // by back press or an outside tap also resets the OTP field.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            activity.otpField.setText("");
                            activity.otpField.requestFocus();
                            AppTools.showSoftKeyboard(activity);
                        }
                    }).show();
            } else
                new AlertDialog.Builder(activity.context).setMessage(activity.getString(R.string.erreur_otp_incorrect))
                        .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            // The same OTP reset is used for a refused payment, here applied to an
                            // outer status that is not success.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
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
        } else {
            // With no usable body, the dialog's buttons move the flow back a step instead of
            // clearing the OTP field.
            new AlertDialog.Builder(activity.context).setMessage(activity.getString(R.string.echoue))
                    .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The static decrementStep runs before updateStepView(false), so the
                            // redraw sees the step as decrementStep leaves it.
                            PayeFavouriteRechargeActivity.decrementStep(activity);
                            activity.updateStepView(false);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling steps back the same way as pressing OK, so both ways out of this
                    // dialog leave the flow on the earlier step.
                    dialog.dismiss();
                    PayeFavouriteRechargeActivity.decrementStep(activity);
                    activity.updateStepView(false);
                }
            }).show();
        }
    }

    @Override
    public final void onFailure(Call<B3GResponsePaymentConfirmationResult> call, Throwable t) {
        // The URL and the error message are logged before any dialog, for every failure type.
        AppTools.showAppLogError(PayeFavouriteRechargeActivity.class.getSimpleName(), "URL : " + call.request().url());
        AppTools.showAppLogError(PayeFavouriteRechargeActivity.class.getSimpleName(), "ERROR : " + t.getMessage());
        // A socket timeout only shows the time-out alert and leaves the step unchanged. Any other
        // failure shows the generic dialog, which steps back just as a missing body does.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            new AlertDialog.Builder(activity.context).setMessage(activity.getString(R.string.echoue))
                    .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PayeFavouriteRechargeActivity.decrementStep(activity);
                            activity.updateStepView(false);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    PayeFavouriteRechargeActivity.decrementStep(activity);
                    activity.updateStepView(false);
                }
            }).show();
        }
        // Unlike in onResponse, the overlay is hidden here after the dialog is shown, at the end
        // of the method.
        activity.layProgressBar.setVisibility(View.GONE);
    }
}
