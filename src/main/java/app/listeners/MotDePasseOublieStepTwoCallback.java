/*
 * Handles the OTP check in the second step of the forgotten-password flow. A SUCCESS or "020"
 * status with a result stores the returned security question and token. With a question the flow
 * advances one step; without one it jumps two steps ahead. Any other status, or a missing body,
 * shows an error, clears and refocuses the OTP field and raises the keyboard for another attempt.
 * The progress layout is always hidden.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTWO;
import com.b3g.banking.umnia.Models.MotDePasseOublier.ForgotPasswordStepTWO;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MotDePasseOublieStepTwoCallback implements Callback<B3GResponseForgotPasswordStepTWO> {
    public final MotDePasseOublieActivity motDePasseOublieActivity;

    public MotDePasseOublieStepTwoCallback(MotDePasseOublieActivity motDePasseOublieActivity) {
        this.motDePasseOublieActivity = motDePasseOublieActivity;
    }

    @Override
    public void onFailure(Call<B3GResponseForgotPasswordStepTWO> call, Throwable th) {
        this.motDePasseOublieActivity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<B3GResponseForgotPasswordStepTWO> call, Response<B3GResponseForgotPasswordStepTWO> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseForgotPasswordStepTWO)) {
            B3GResponseForgotPasswordStepTWO b3GResponseForgotPasswordStepTWO = response.body();
            // Both SUCCESS and "020" take the success path. The comparison starts from the
            // literals, so a null status code falls to the error branch.
            if (b3GResponseForgotPasswordStepTWO != null && (Enums.RESPONSE_STATE.SUCCESS.toString().equals(b3GResponseForgotPasswordStepTWO.getStatusCode()) || "020".equals(b3GResponseForgotPasswordStepTWO.getStatusCode()))) {
                ForgotPasswordStepTWO result = b3GResponseForgotPasswordStepTWO.getResult();
                // A null result leaves the step and the token unchanged and shows no dialog.
                if (result != null) {
                    this.motDePasseOublieActivity.securityQuestion = result.getQuestion();
                    if (this.motDePasseOublieActivity.securityQuestion != null) {
                        MotDePasseOublieActivity.advanceStep(this.motDePasseOublieActivity);
                    } else {
                        // no security question: skip its step
                        this.motDePasseOublieActivity.currentStep += 2;
                        // After the manual jump, showStep must be called to display the new step;
                        // for example, a currentStep of 1 becomes 3 and that step is shown.
                        this.motDePasseOublieActivity.showStep();
                    }
                    // The token is stored within the same callback as the step change, so it is in
                    // place before the user can act on the next step.
                    AppConstants.X_TOKEN = result.getToken();
                }
            } else {
                Dialogs.alertDialog(this.motDePasseOublieActivity.context, "", this.motDePasseOublieActivity.getString(R.string.erreur_otp_incorrect));
                this.motDePasseOublieActivity.otpField.setText("");
                this.motDePasseOublieActivity.otpField.requestFocus();
                // Clearing the field, focusing it and showing the keyboard together prepare a
                // fresh OTP entry.
                AppTools.showSoftKeyboard(this.motDePasseOublieActivity);
            }
        } else {
            Dialogs.alertDialog(this.motDePasseOublieActivity.context, this.motDePasseOublieActivity.getString(R.string.erreur), this.motDePasseOublieActivity.getString(R.string.echoue));
            this.motDePasseOublieActivity.otpField.setText("");
            this.motDePasseOublieActivity.otpField.requestFocus();
            AppTools.showSoftKeyboard(this.motDePasseOublieActivity);
        }
        this.motDePasseOublieActivity.progressLayout.setVisibility(View.GONE);
    }
}
