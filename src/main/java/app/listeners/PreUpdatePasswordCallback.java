/*
 * Retrofit callback for the request that sends the password change code. On success it updates the
 * activity's step state. A failed reply hides the progress layout and shows a dialog with an empty
 * title. A transport failure only hides the progress layout.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ChangementMotPasseActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the request that sends the password change code: once the code is sent, the screen
 * moves to step 2 (the code field); otherwise it says the action failed and stays on step 1.
 */
public final class PreUpdatePasswordCallback implements Callback<B3GResponseBoolean> {
    public final ChangementMotPasseActivity activity;

    public PreUpdatePasswordCallback(ChangementMotPasseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        B3GResponseBoolean body = response.body();
        // All three conditions must hold: a body, a SUCCESS status code and a true result. A
        // SUCCESS code with result false still counts as a failure.
        if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode()) && body.isResult()) {
            activity.currentStep = 2;
            activity.updateStepView();
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
