/*
 * Watches the OTP input on the bill-payment screen and submits the code automatically once it is
 * six characters long. The confirmation request goes through the billing service with the app
 * token and the current language, and FatouratiPaymentCallback handles the reply.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;

public final class FatouratiOtpWatcher implements TextWatcher {

    public final FatouratiActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs after every edit, so a new request is sent each time the length becomes exactly 6,
        // including after deleting back down to 6.
        if (s.length() != 6) {
            return;
        }

        final String otp = activity.otpInput.getText().toString();

        AppTools.hideSoftKeyboard(activity);

        // Shown here because the callback is handed the activity and works with its progress bar.
        activity.layProgressBar.setVisibility(View.VISIBLE);

        ApiService.initRetrofit().create(BillingServices.class).postExecuteConfirmation(
                otp,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(activity.context)
        ).enqueue(new FatouratiPaymentCallback(activity));
    }

    public FatouratiOtpWatcher(FatouratiActivity activity) {
        this.activity = activity;
    }
}
