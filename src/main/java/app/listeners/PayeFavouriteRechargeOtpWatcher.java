/*
 * Watches the OTP field on the favourite recharge screen and sends the confirmation as soon as the
 * text is six characters long. The billing service call carries the app token and the current
 * language, and PayeFavouriteConfirmationCallback handles the reply.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFavouriteRechargeOtpWatcher implements TextWatcher {
    public final PayeFavouriteRechargeActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs after every edit, so each time the length becomes exactly 6 a new request goes out,
        // including after deleting back down to 6.
        if (s.length() != 6) {
            return;
        }

        // The code is read from the activity's field, not from the Editable passed in.
        final String otp = activity.otpField.getText().toString();

        AppTools.hideSoftKeyboard(activity);

        // Shown before the request so that the confirmation callback, which is handed the
        // activity, can hide it.
        activity.layProgressBar.setVisibility(View.VISIBLE);

        ApiService.initRetrofit().create(BillingServices.class).postExecuteConfirmation(
                otp,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(activity.context)
        ).enqueue(new PayeFavouriteConfirmationCallback(activity));
    }

    public PayeFavouriteRechargeOtpWatcher(PayeFavouriteRechargeActivity activity) {
        this.activity = activity;
    }
}
