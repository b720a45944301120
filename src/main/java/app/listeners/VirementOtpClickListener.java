/*
 * Checks the OTP typed in VirementActivity. When the code has at least six characters, it shows
 * the progress overlay and sends the batch execution request with that code and
 * AppConstants.X_TOKEN, passing the reply to VirementTransferCallback. An empty code and a shorter
 * code each show their own OTP error dialog without sending anything, and a null OTP field makes
 * the click do nothing.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Widgets.CustomOTP;

public final class VirementOtpClickListener implements View.OnClickListener {
   public final VirementActivity activity;

   public VirementOtpClickListener(VirementActivity virementActivity) {
      this.activity = virementActivity;
   }

   @Override
   public void onClick(View view) {
      CustomOTP otpInput = this.activity.otpEdit;
      if (otpInput != null) {
         String otpCode = otpInput.getText().toString();
         if (otpCode != null && !otpCode.isEmpty()) {
            // For example, "12345" is rejected as incorrect, while "123456" or any longer code is
            // sent.
            if (otpCode.length() < 6) {
               Dialogs.errorOtpDialog(this.activity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            } else {
               this.activity.layProgressBar.setVisibility(View.VISIBLE);
               // Earlier results are cleared before the request, so the result step shows only this batch.
               this.activity.responses.clear();
               ApiService.initRetrofit().create(VirementServices.class).postMultipleVirementExecute(otpCode, AppConstants.X_TOKEN).enqueue(new VirementTransferCallback(this.activity));
            }
         } else {
            Dialogs.errorOtpDialog(this.activity.context, Dialogs.OTP_ALERT_MESSAGE.EMPTY);
         }
      }
   }
}
