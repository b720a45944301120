/*
 * Text watcher on the OTP field of the favourite bill payment screen. When an edit leaves exactly
 * six characters, it closes the keyboard, shows the progress layout and queues the confirmation
 * call. PayeFavouriteFacturePaymentCallback then handles the reply.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Confirms the payment of a favourite bill once the six characters of the OTP have been typed.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final PayeFavouriteFactureActivity activity;

    public OtpTextWatcher(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any other length, shorter or longer, leaves the screen untouched. Reaching six again
        // after an edit sends a new request.
        if (s.length() != 6) {
            return;
        }
        AppTools.hideSoftKeyboard(activity);
        activity.layProgressBar.setVisibility(View.VISIBLE);
        // The code is read back from otpField rather than from s, together with the current token
        // and the app language.
        ApiService.initRetrofit().create(BillingServices.class)
                .postExecuteConfirmation(activity.otpField.getText().toString(), AppConstants.X_TOKEN, AppConstants.getLanguage(activity.context))
                .enqueue(new PayeFavouriteFacturePaymentCallback(activity));
    }
}
