/*
 * Watches a text field on the payment screen. Once its text is exactly six characters long, it
 * sends a confirmation request with the content of the activity's otpField. The request goes
 * through BillingServices while the progress layout is shown. The reply is handled by
 * PayeFactureCallback on the same activity.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;

public final class PayeFactureAmountWatcher implements TextWatcher {
    public final PayeFactureActivity activity;

    public PayeFactureAmountWatcher(PayeFactureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // The test is equal to six, not at least six. Typing a seventh character does not send
        // again, but deleting back to six characters does.
        if (s.length() == 6) {
            // The value sent is read from otpField, not from the edited text s.
            String otp = activity.otpField.getText().toString();
            AppTools.hideSoftKeyboard(activity);
            // shows the progress bar and builds the billing service
            ApiService.createWithProgress(activity.layProgressBar, View.VISIBLE, BillingServices.class)
                    .postExecuteConfirmation(otp, AppConstants.X_TOKEN, AppConstants.getLanguage(activity.context))
                    .enqueue(new PayeFactureCallback(activity));
        }
    }
}
