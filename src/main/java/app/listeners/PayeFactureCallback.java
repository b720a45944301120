/*
 * Handles the reply to the bill-payment confirmation sent with an OTP from PayeFactureActivity. A
 * SUCCESS status stores the reply, calls AppCaches.clearAccountsConnectedUser and clicks the next
 * button. Any other status keeps the user on the OTP step with an incorrect-code dialog. A missing
 * body, or a failure other than a timeout, rolls the step back once its dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFactureCallback implements Callback<B3GResponsePaymentConfirmationResult> {
   public final PayeFactureActivity activity;

   public PayeFactureCallback(PayeFactureActivity payeFactureActivity) {
      this.activity = payeFactureActivity;
   }

   @Override
   public void onFailure(Call<B3GResponsePaymentConfirmationResult> call, Throwable throwable) {
      // Logs the request URL and the error message before choosing which dialog to show.
      AppTools.showAppLogError("PayeFactureActivity", "URL : " + call.request().url());
      Log.e("PayeFactureActivity", "ERROR : " + throwable.getLocalizedMessage());
      // A timeout only shows the time-out alert and leaves the current step unchanged.
      if (throwable instanceof SocketTimeoutException) {
         Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.alert_error_time_out));
      } else {
         // Closing this dialog with OK or by cancelling does the same thing: the activity's step
         // is decremented, then redrawn with updateStep(false).
         new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.echoue)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
               dialogInterface.dismiss();
               PayeFactureActivity.decrementStep(PayeFactureCallback.this.activity);
               PayeFactureCallback.this.activity.updateStep(false);
            }
         }).setOnCancelListener(new DialogInterface.OnCancelListener(){

            @Override
            public void onCancel(DialogInterface dialogInterface) {
               dialogInterface.dismiss();
               PayeFactureActivity.decrementStep(PayeFactureCallback.this.activity);
               PayeFactureCallback.this.activity.updateStep(false);
            }
         }).show();
      }
      // Runs as soon as show() returns, not when the dialog closes, so the overlay disappears
      // while the dialog is still on screen.
      this.activity.layProgressBar.setVisibility(View.GONE);
   }

   @Override
   public void onResponse(Call<B3GResponsePaymentConfirmationResult> call, Response<B3GResponsePaymentConfirmationResult> response) {
      Gson gson = new Gson();
      // The whole body is serialized to JSON for the log before any check, including when it is
      // null.
      AppTools.showAppLog("PayeFactureActivity", "BODY OTP = " + gson.toJson(response.body()));
      if (response.body() != null && response.body() instanceof B3GResponsePaymentConfirmationResult) {
         // The reply is kept on the activity even when its status is not SUCCESS.
         this.activity.paymentResponse = response.body();
         if (this.activity.paymentResponse.getStatusCode() != null && this.activity.paymentResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            AppCaches.clearAccountsConnectedUser();
            // Advances by running whatever click handler the next button has, as if the user had
            // tapped it.
            this.activity.nextButton.callOnClick();
         } else {
            // Any non-SUCCESS status, including a null one, is reported as an incorrect OTP. Both
            // closing paths empty the OTP field, focus it and reopen the keyboard without changing
            // the step.
            new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.erreur_otp_incorrect)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener(){

               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
                  dialogInterface.dismiss();
                  PayeFactureCallback.this.activity.otpField.setText("");
                  PayeFactureCallback.this.activity.otpField.requestFocus();
                  AppTools.showSoftKeyboard(PayeFactureCallback.this.activity);
               }
            }).setOnCancelListener(new DialogInterface.OnCancelListener(){

               @Override
               public void onCancel(DialogInterface dialogInterface) {
                  dialogInterface.dismiss();
                  PayeFactureCallback.this.activity.otpField.setText("");
                  PayeFactureCallback.this.activity.otpField.requestFocus();
                  AppTools.showSoftKeyboard(PayeFactureCallback.this.activity);
               }
            }).show();
         }
      } else {
         // A null body, which Retrofit returns for a non-2xx HTTP status, is treated like a
         // network failure, and the step is rolled back when the dialog closes.
         new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.echoue)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
               dialogInterface.dismiss();
               PayeFactureActivity.decrementStep(PayeFactureCallback.this.activity);
               PayeFactureCallback.this.activity.updateStep(false);
            }
         }).setOnCancelListener(new DialogInterface.OnCancelListener(){

            @Override
            public void onCancel(DialogInterface dialogInterface) {
               dialogInterface.dismiss();
               PayeFactureActivity.decrementStep(PayeFactureCallback.this.activity);
               PayeFactureCallback.this.activity.updateStep(false);
            }
         }).show();
      }
      // Hidden in every branch, again without waiting for a dialog to close.
      this.activity.layProgressBar.setVisibility(View.GONE);
   }

}
