/*
 * Processes the reply to a bill payment confirmation sent from FatouratiActivity and routes the
 * user to one of three outcomes. A missing body or a network failure shows a failure dialog that
 * steps the activity back and redraws its step view. A non-SUCCESS top-level status or a
 * non-SUCCESS inner result keeps the user on the OTP field, cleared and focused. Full success
 * clears the cached accounts and fires the activity's next button. The body is stored in the
 * activity's paymentConfirmationResponse before its statuses are checked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FatouratiPaymentCallback implements Callback<B3GResponsePaymentConfirmationResult> {
    public final FatouratiActivity activity;

    public FatouratiPaymentCallback(FatouratiActivity fatouratiActivity) {
        this.activity = fatouratiActivity;
    }

    @Override
    public void onResponse(Call<B3GResponsePaymentConfirmationResult> call, Response<B3GResponsePaymentConfirmationResult> response) {
        // The progress layout is hidden before any dialog, so it is gone on every onResponse path,
        // including the early return.
        this.activity.layProgressBar.setVisibility(View.GONE);
        if (response.body() == null || !(response.body() instanceof B3GResponsePaymentConfirmationResult)) {
            new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.echoue)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // OK and cancel run the same two calls, so a back press or outside tap behaves
                    // exactly like the button.
                    FatouratiActivity.decrementCurrentStep(FatouratiPaymentCallback.this.activity);
                    FatouratiPaymentCallback.this.activity.updateStepView(false);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    FatouratiActivity.decrementCurrentStep(FatouratiPaymentCallback.this.activity);
                    FatouratiPaymentCallback.this.activity.updateStepView(false);
                }
            }).show();
            return;
        }
        // The body is kept on the activity even if its status turns out to be a failure, so the
        // field always holds the latest reply.
        this.activity.paymentConfirmationResponse = response.body();
        // A null top-level status counts as failure. Every non-SUCCESS status here is shown to the
        // user as the erreur_otp_incorrect message.
        if (this.activity.paymentConfirmationResponse.getStatusCode() == null || !this.activity.paymentConfirmationResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.erreur_otp_incorrect)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Clearing and refocusing the OTP field and reopening the keyboard lets the
                    // user type a new code at once without leaving the step.
                    FatouratiPaymentCallback.this.activity.otpInput.setText("");
                    FatouratiPaymentCallback.this.activity.otpInput.requestFocus();
                    AppTools.showSoftKeyboard(FatouratiPaymentCallback.this.activity);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    FatouratiPaymentCallback.this.activity.otpInput.setText("");
                    FatouratiPaymentCallback.this.activity.otpInput.requestFocus();
                    AppTools.showSoftKeyboard(FatouratiPaymentCallback.this.activity);
                }
            }).show();
        } else if (this.activity.paymentConfirmationResponse.getResult() == null || !Enums.RESPONSE_STATE.SUCCESS.toString().equals(this.activity.paymentConfirmationResponse.getResult().getStatusCode())) {
            // A null result shows the generic failure message instead of the result's status label.
            new AlertDialog.Builder(this.activity.context).setMessage(this.activity.paymentConfirmationResponse.getResult() == null ? this.activity.getString(R.string.echoue) : this.activity.paymentConfirmationResponse.getResult().getStatusLabel()).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This is the same OTP reset as the status-failure branch. The outer reply
                    // succeeded but the inner result did not, so the user retries the code on the
                    // same step.
                    dialog.dismiss();
                    FatouratiPaymentCallback.this.activity.otpInput.setText("");
                    FatouratiPaymentCallback.this.activity.otpInput.requestFocus();
                    AppTools.showSoftKeyboard(FatouratiPaymentCallback.this.activity);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    FatouratiPaymentCallback.this.activity.otpInput.setText("");
                    FatouratiPaymentCallback.this.activity.otpInput.requestFocus();
                    AppTools.showSoftKeyboard(FatouratiPaymentCallback.this.activity);
                }
            }).show();
        } else {
            // Only a fully successful payment clears the cached account list, which now predates
            // the payment.
            AppCaches.clearAccountsConnectedUser();
            // callOnClick runs the next button's click handler directly, so the flow advances
            // exactly as if the user had tapped it.
            this.activity.buttonNext.callOnClick();
        }
    }

    @Override
    public void onFailure(Call<B3GResponsePaymentConfirmationResult> call, Throwable t) {
        // The request URL and the exception message are logged under the FatouratiActivity tag
        // before the dialog is shown.
        AppTools.showAppLogError("FatouratiActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("FatouratiActivity", "ERROR : " + t.getMessage());
        new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.echoue)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // These are the same step-back calls used for an unusable body, so a network
                // failure and a bad body end the same way.
                FatouratiActivity.decrementCurrentStep(FatouratiPaymentCallback.this.activity);
                FatouratiPaymentCallback.this.activity.updateStepView(false);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                FatouratiActivity.decrementCurrentStep(FatouratiPaymentCallback.this.activity);
                FatouratiPaymentCallback.this.activity.updateStepView(false);
            }
        }).show();
        // The spinner is hidden on this failure path as well as in onResponse.
        this.activity.layProgressBar.setVisibility(View.GONE);
    }
}
