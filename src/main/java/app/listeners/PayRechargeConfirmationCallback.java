/*
 * Decides, from the reply to a recharge payment confirmation, whether the payment flow moves
 * forward, lets the user retype the OTP, or steps back. A full success clears the cached accounts
 * and triggers the activity's next button. A success reply whose inner result failed, or a
 * non-success reply, shows a dialog, then clears and refocuses the OTP field. A null body or a
 * non-timeout network failure shows a failure dialog that moves the flow back one step, and a
 * timeout shows only a timeout alert. Both callbacks hide the progress bar at the end.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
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

public final class PayRechargeConfirmationCallback implements Callback<B3GResponsePaymentConfirmationResult> {
    /**
     * The activity receives the parsed reply and supplies the context, views and step controls
     * that every branch uses.
     */
    public final PayRechargeActivity activity;
    @Override
    public final void onFailure(Call<B3GResponsePaymentConfirmationResult> call, Throwable t) {
        // The request URL and the throwable are logged for every failure before the user is shown
        // anything.
        AppTools.showAppLogError("PayRechargeActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("PayRechargeActivity", "ERROR : " + t);
        // A timeout gets its own alert and, unlike other failures, does not move the flow back a
        // step.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(PayRechargeConfirmationCallback.this.activity.context, PayRechargeConfirmationCallback.this.activity.getString(R.string.alert_error_time_out));
        } else {
            // For any other failure, pressing OK and cancelling the dialog with back or an outside
            // touch run the same steps: dismiss, decrement the current step, then
            // updateStep(false).
            new android.app.AlertDialog.Builder(PayRechargeConfirmationCallback.this.activity.context).setMessage(PayRechargeConfirmationCallback.this.activity.getString(R.string.echoue)).setPositiveButton(PayRechargeConfirmationCallback.this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The decrement comes before updateStep, so the update sees the step that was
                    // lowered.
                    PayRechargeActivity.decrementCurrentStep(PayRechargeConfirmationCallback.this.activity);
                    PayRechargeConfirmationCallback.this.activity.updateStep(false);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    PayRechargeActivity.decrementCurrentStep(PayRechargeConfirmationCallback.this.activity);
                    PayRechargeConfirmationCallback.this.activity.updateStep(false);
                }
            }).show();
        }
        // This runs as soon as show() returns, not after the user answers, so the progress bar
        // disappears while the dialog is still open.
        PayRechargeConfirmationCallback.this.activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<B3GResponsePaymentConfirmationResult> call, Response<B3GResponsePaymentConfirmationResult> response) {
        // Logging has its own try, so an error while logging the body cannot stop the reply from
        // being handled.
        try {
            AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url() + "");
            AppTools.gsonLog("PayRechargeActivity", "BODY", response.body());
        } catch (Exception e) {
            AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
        }
        if (response.body() != null && response.body() instanceof B3GResponsePaymentConfirmationResult) {
            // The body is stored on the activity before its status is checked, so it is kept even
            // when the payment did not succeed.
            PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse = response.body();
            // Success
            if (PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getStatusCode() != null && PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Both the reply's status and the inner result's status must equal SUCCESS. The
                // constant is compared first, so a null inner code just fails the test. For
                // example, a SUCCESS reply with a null inner code goes to the dialog below.
                if (PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getResult() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getResult().getStatusCode())) {
                    // The accounts cache is cleared only on a confirmed payment, just before the
                    // flow advances.
                    AppCaches.clearAccountsConnectedUser();
                    // Moving forward reuses the next button's own click handler rather than
                    // calling a step method directly.
                    PayRechargeConfirmationCallback.this.activity.nextButton.callOnClick();
                } else {
                    // Shows the inner result's status label when a result exists, and the generic
                    // failure text when it does not. The flow is not stepped back here.
                    new android.app.AlertDialog.Builder(PayRechargeConfirmationCallback.this.activity.context).setMessage(PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getResult() != null ? PayRechargeConfirmationCallback.this.activity.paymentConfirmationResponse.getResult().getStatusLabel() : PayRechargeConfirmationCallback.this.activity.getString(R.string.echoue)).setPositiveButton(PayRechargeConfirmationCallback.this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Both ways of closing clear the OTP field, focus it and raise the
                            // keyboard, so a new code can be typed without leaving the step.
                            dialog.dismiss();
                            PayRechargeConfirmationCallback.this.activity.otpView.setText("");
                            PayRechargeConfirmationCallback.this.activity.otpView.requestFocus();
                            AppTools.showSoftKeyboard(PayRechargeConfirmationCallback.this.activity);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            PayRechargeConfirmationCallback.this.activity.otpView.setText("");
                            PayRechargeConfirmationCallback.this.activity.otpView.requestFocus();
                            AppTools.showSoftKeyboard(PayRechargeConfirmationCallback.this.activity);
                        }
                    }).show();
                }
            }
            // Error
            else {
                // A non-success or null reply status is shown as an incorrect OTP, with the same
                // retry handling as above instead of a step back.
                new android.app.AlertDialog.Builder(PayRechargeConfirmationCallback.this.activity.context).setMessage(PayRechargeConfirmationCallback.this.activity.getString(R.string.erreur_otp_incorrect)).setPositiveButton(PayRechargeConfirmationCallback.this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PayRechargeConfirmationCallback.this.activity.otpView.setText("");
                        PayRechargeConfirmationCallback.this.activity.otpView.requestFocus();
                        AppTools.showSoftKeyboard(PayRechargeConfirmationCallback.this.activity);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        PayRechargeConfirmationCallback.this.activity.otpView.setText("");
                        PayRechargeConfirmationCallback.this.activity.otpView.requestFocus();
                        AppTools.showSoftKeyboard(PayRechargeConfirmationCallback.this.activity);
                    }
                }).show();
            }
        } else {
            // When there is no usable body, the failure dialog steps back exactly as a non-timeout
            // network failure does.
            new android.app.AlertDialog.Builder(PayRechargeConfirmationCallback.this.activity.context).setMessage(PayRechargeConfirmationCallback.this.activity.getString(R.string.echoue)).setPositiveButton(PayRechargeConfirmationCallback.this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PayRechargeActivity.decrementCurrentStep(PayRechargeConfirmationCallback.this.activity);
                    PayRechargeConfirmationCallback.this.activity.updateStep(false);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    PayRechargeActivity.decrementCurrentStep(PayRechargeConfirmationCallback.this.activity);
                    PayRechargeConfirmationCallback.this.activity.updateStep(false);
                }
            }).show();
        }
        // Every response branch reaches this line, which runs right after any dialog has been
        // shown.
        PayRechargeConfirmationCallback.this.activity.layProgressBar.setVisibility(View.GONE);
    }

    public PayRechargeConfirmationCallback(PayRechargeActivity activity) {
        this.activity = activity;
    }
}
