/*
 * Handles the first step of the forgotten-password flow. On a successful reply it stores the
 * returned phone number on the activity and the token in AppConstants.X_TOKEN, shows the OTP
 * description with part of the number masked, and moves the activity to the next step. A
 * non-success status shows an identification error, a missing body shows a generic failure, and
 * the progress layout is hidden in every case.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepONE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.ForgotPasswordStepONE;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MotDePasseOublieStepOneCallback implements Callback<B3GResponseForgotPasswordStepONE> {
    public final MotDePasseOublieActivity motDePasseOublieActivity;

    public MotDePasseOublieStepOneCallback(MotDePasseOublieActivity motDePasseOublieActivity) {
        this.motDePasseOublieActivity = motDePasseOublieActivity;
    }

    @Override
    public void onFailure(Call<B3GResponseForgotPasswordStepONE> call, Throwable th) {
        this.motDePasseOublieActivity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<B3GResponseForgotPasswordStepONE> call, Response<B3GResponseForgotPasswordStepONE> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseForgotPasswordStepONE)) {
            B3GResponseForgotPasswordStepONE b3GResponseForgotPasswordStepONE = response.body();
            // Comparing from the constant side means a null status code goes to the error dialog
            // instead of throwing.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(b3GResponseForgotPasswordStepONE.getStatusCode())) {
                ForgotPasswordStepONE result = b3GResponseForgotPasswordStepONE.getResult();
                // A null result with a success status leaves the step unchanged and shows no
                // dialog.
                if (result != null) {
                    this.motDePasseOublieActivity.phoneNumber = result.getPhoneNumber();
                    // The token goes into a static field, so any code reading AppConstants.X_TOKEN
                    // sees it from here on.
                    AppConstants.X_TOKEN = result.getToken();
                    // Without a number the description text is left as it was, but the step still
                    // advances.
                    if (!TextUtils.isEmpty(this.motDePasseOublieActivity.phoneNumber)) {
                        TextView textView = this.motDePasseOublieActivity.otpDescriptionText;
                        MotDePasseOublieActivity motDePasseOublieActivity = this.motDePasseOublieActivity;
                        // cachePartOfText receives the number, 3 plus the result of indexOf(54),
                        // and 2. If that character is absent, indexOf returns -1 and the second
                        // argument becomes 2.
                        textView.setText(motDePasseOublieActivity.getString(R.string.otp_description_with_number, new Object[]{AppTools.cachePartOfText(motDePasseOublieActivity.phoneNumber, 3 + motDePasseOublieActivity.phoneNumber.indexOf(54), 2)}));
                    }
                    MotDePasseOublieActivity.advanceStep(this.motDePasseOublieActivity);
                }
            } else {
                Dialogs.alertDialog(this.motDePasseOublieActivity.context, this.motDePasseOublieActivity.getString(R.string.echoue), this.motDePasseOublieActivity.getString(R.string.erreur_mdp_oublie_identification));
            }
        } else {
            Dialogs.alertDialog(this.motDePasseOublieActivity.context, this.motDePasseOublieActivity.getString(R.string.erreur), this.motDePasseOublieActivity.getString(R.string.echoue));
        }
        this.motDePasseOublieActivity.progressLayout.setVisibility(View.GONE);
    }
}
