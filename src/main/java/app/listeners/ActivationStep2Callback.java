/*
 * Handles the response to the activation's second request, made with the OTP the user typed. On
 * success it loads the security questions into the activity, stores the returned transaction id as
 * X_TOKEN, fills the question spinner and moves to the next step. Each error branch shows an
 * alert, clears the OTP field, refocuses it and reopens the soft keyboard so the user can type the
 * code again. The progress overlay is hidden after any response and on network failure.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.ActivationStep2ViewModel;
import com.b3g.banking.umnia.Models.B3GResponseActivationStep2ViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivationStep2Callback implements Callback<B3GResponseActivationStep2ViewModel> {
    public final ActivationCompteActivity activity;

    public ActivationStep2Callback(ActivationCompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseActivationStep2ViewModel> call, Response<B3GResponseActivationStep2ViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseActivationStep2ViewModel) {
            B3GResponseActivationStep2ViewModel model = response.body();
            // Any status other than SUCCESS is reported as an incorrect OTP.
            if (model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                ActivationStep2ViewModel result = model.getResult();
                if (result != null) {
                    // Assigned first, so setupQuestionSpinner, called two lines later, runs after
                    // the activity holds the new questions.
                    activity.questions = result.getQuestions();
                    AppConstants.X_TOKEN = result.getTransactionId();
                    activity.setupQuestionSpinner();
                    activity.goToNextStep();
                } else {
                    // A SUCCESS status with no result payload is treated as a generic failure
                    // rather than a wrong OTP.
                    Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
                    activity.otpInput.setText("");
                    activity.otpInput.requestFocus();
                    AppTools.showSoftKeyboard(activity);
                }
            } else {
                Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue), activity.getString(R.string.erreur_otp_incorrect));
                activity.otpInput.setText("");
                activity.otpInput.requestFocus();
                AppTools.showSoftKeyboard(activity);
            }
        } else {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
            activity.otpInput.setText("");
            activity.otpInput.requestFocus();
            AppTools.showSoftKeyboard(activity);
        }
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseActivationStep2ViewModel> call, Throwable t) {
        // On network failure only the overlay is hidden; the OTP field keeps what was typed.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
