/*
 * Handles the final reply of the forgotten-password flow. A SUCCESS status opens LoginActivity
 * through AppTools.getClearIntentActivity, passing the activity's customerId under the
 * RADICAL_PASSWORD extra, and finishes the current activity. An unusable body or any other status
 * shows the generic error dialog. The progress layout is hidden after every reply and after a
 * network failure, which shows no dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MotDePasseOublieBooleanCallback implements Callback<B3GResponseBoolean> {
    public final MotDePasseOublieActivity activity;

    public MotDePasseOublieBooleanCallback(MotDePasseOublieActivity motDePasseOublieActivity) {
        this.activity = motDePasseOublieActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response.body() == null || !(response.body() instanceof B3GResponseBoolean)) {
            Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.erreur), this.activity.getString(R.string.echoue));
        } else {
            // Calling equals on the constant keeps a null status from throwing; a null status
            // simply counts as failure.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())) {
                Intent intent = AppTools.getClearIntentActivity(this.activity.context, LoginActivity.class);
                intent.putExtra("RADICAL_PASSWORD", this.activity.customerId);
                this.activity.context.startActivity(intent);
                // finish() closes this recovery screen so it is not left behind the login screen.
                this.activity.finish();
            } else {
                Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.erreur), this.activity.getString(R.string.echoue));
            }
        }
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
