/*
 * Text watcher on the OTP field of the recharge payment screen. After an edit that leaves six
 * characters, it reads the code from the view, closes the keyboard and shows the progress layout.
 * It then passes the code to gsonLog and posts the confirmation with the session token and
 * language. The reply goes to PayRechargeConfirmationCallback.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;

import retrofit2.Call;

/**
 * Watches the OTP field and sends the recharge confirmation as soon as six characters are present.
 */
public final class PayRechargeOtpWatcher implements TextWatcher {
    /**
     * The screen that supplies otpView, layProgressBar and the context; it is also handed to the
     * result callback.
     */
    public final PayRechargeActivity activity;

    public PayRechargeOtpWatcher(PayRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Submit the confirmation once the full 6-digit code is entered
        if (s.length() == 6) {
            // The text is read from the view, not from s, so the value sent is whatever otpView
            // holds at that moment.
            String otp = activity.otpView.getText().toString();
            AppTools.hideSoftKeyboard(activity);
            activity.layProgressBar.setVisibility(View.VISIBLE);
            // Logging failures are caught so they can never block the confirmation request.
            try {
                AppTools.gsonLog("PayRechargeActivity", "otp", otp);
            } catch (Exception e) {
                // If logging throws, the exception's message is logged in place of the code, and
                // the request still goes out.
                AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
            }
            // A Retrofit instance and a BillingServices proxy are built for every confirmation
            // rather than kept.
            BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);
            // The call is only built here; nothing is sent until enqueue runs.
            Call<B3GResponsePaymentConfirmationResult> postExecuteConfirmation = billingServices.postExecuteConfirmation(otp, AppConstants.X_TOKEN, AppConstants.getLanguage(activity.context));
            // Each time the length becomes exactly 6 a new request is queued; the result is
            // handled by PayRechargeConfirmationCallback.
            postExecuteConfirmation.enqueue(new PayRechargeConfirmationCallback(activity));
        }
    }
}
