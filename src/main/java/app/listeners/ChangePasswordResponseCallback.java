/*
 * Handles the server's answer to a password change. A SUCCESS status with a true result opens the
 * profile screen and closes this one; a missing body, any other status or a false result each show
 * the same login error alert and reset the screen. The progress layout is hidden once the call
 * ends, whether it failed or answered.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ChangementMotPasseActivity;
import com.b3g.banking.umnia.Activities.ProfileActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A response callback to handle a password modification response.
 */
public final class ChangePasswordResponseCallback implements Callback<B3GResponseBoolean> {
    /* The current activity */
    public final ChangementMotPasseActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public ChangePasswordResponseCallback(ChangementMotPasseActivity activity) {
        this.activity = activity;
    }

    /**
     * Hide the activity progress layout if the server response failed.
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // A failed call shows no message; hiding the progress layout is its only effect.
        activity.progressLayout.setVisibility(View.GONE);
    }

    /**
     * Handle the server response, then hide the activity progress layout.
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {

        if(response.body() != null && response.body() instanceof  B3GResponseBoolean){
            B3GResponseBoolean bgrb = response.body();
            // Both the status code and the boolean result must pass; a SUCCESS status with a false
            // result still reaches the error branch.
            if(bgrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                if(bgrb.isResult()){

                    // The profile screen receives AppConstants.CUSTOMER_ID under the
                    // "RADICAL_PASSWORD" extra.
                    activity.startActivity(new Intent(activity.context, ProfileActivity.class).putExtra("RADICAL_PASSWORD", AppConstants.CUSTOMER_ID));
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    // Finishing right after starting the profile screen means Back does not return
                    // to the password form.
                    activity.finish();
                } else {
                    Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_login));
                    ChangementMotPasseActivity.resetScreen(activity);
                }
            } else {
                Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_login));
                ChangementMotPasseActivity.resetScreen(activity);
            }
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.erreur_login));
            ChangementMotPasseActivity.resetScreen(activity);
        }
        // Runs after every branch above, so the progress layout is hidden on success as well as on
        // each error.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
