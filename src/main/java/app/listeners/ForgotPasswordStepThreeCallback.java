/*
 * Handles the reply to the third step of the forgotten-password flow in MotDePasseOublieActivity.
 * A SUCCESS status with a result stores the returned token in the static AppConstants.X_TOKEN and
 * advances the activity. A non-SUCCESS status shows erreur_reponse_fausse with an empty title, and
 * an unusable body shows the generic error. The progress layout is hidden on every path. A network
 * failure shows no dialog.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTHREE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.ForgotPasswordStepTHREE;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordStepThreeCallback implements Callback<B3GResponseForgotPasswordStepTHREE> {
    public final MotDePasseOublieActivity activity;

    public ForgotPasswordStepThreeCallback(MotDePasseOublieActivity motDePasseOublieActivity) {
        this.activity = motDePasseOublieActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseForgotPasswordStepTHREE> call, Response<B3GResponseForgotPasswordStepTHREE> response) {
        if (response.body() == null || !(response.body() instanceof B3GResponseForgotPasswordStepTHREE)) {
            Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.erreur), this.activity.getString(R.string.echoue));
        } else {
            B3GResponseForgotPasswordStepTHREE responseStepTHREE = response.body();
            // A body without a status is handled as a non-success response.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(responseStepTHREE.getStatusCode())) {
                ForgotPasswordStepTHREE result = responseStepTHREE.getResult();
                // A SUCCESS reply with a null result neither advances nor shows a dialog, so the
                // user stays on the same step with no message.
                if (result != null) {
                    // The token goes into a shared static field before the step advances, so the
                    // next step can already read it.
                    AppConstants.X_TOKEN = result.getToken();
                    MotDePasseOublieActivity.advanceStep(this.activity);
                }
            } else {
                Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.erreur_reponse_fausse));
            }
        }
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseForgotPasswordStepTHREE> call, Throwable t) {
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
