/*
 * Receives the server's boolean reply to a profile change. Before any check, the request URL, the
 * request and the response body serialized with Gson are written to the error log. A false result
 * shows an action-failed dialog. A non-success status or a missing body only hides the progress
 * layout, as a network failure does.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.ProfileActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the profile update; when the server confirms it, sets the operator on the cached user and
 * the shown text, and hides the operator layout.
 */
public final class ProfileUpdateCallback implements Callback<B3GResponseBoolean> {
    public final ProfileActivity profileActivity;
    /** The operator sent. */
    public final String operator;

    public ProfileUpdateCallback(ProfileActivity profileActivity, String operator) {
        this.profileActivity = profileActivity;
        this.operator = operator;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        Gson gson = new Gson();
        // Gson serializes a null body as well, so the logging runs for every reply.
        String json = gson.toJson(response.body());
        String request = call.request().toString();
        AppTools.showAppLogError("ProfileActivity", AppTools.newStringBuilder("URL : ").append(call.request().url()).toString());
        AppTools.showAppLogError("ProfileActivity", "Call : " + request);
        AppTools.showAppLogError("ProfileActivity", "RESPONSE : " + json);
        if (response.body() != null && (response.body() instanceof B3GResponseBoolean)) {
            B3GResponseBoolean b3GResponseBoolean = response.body();
            if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                if (b3GResponseBoolean.isResult()) {
                    // info is the cached user (AppCaches.connectedUser), read again on reopening.
                    this.profileActivity.info.setPhoneOperator(this.operator);
                    this.profileActivity.operatorText.setText(this.operator);
                    this.profileActivity.operatorLayout.setVisibility(View.GONE);
                    this.profileActivity.progressLayout.setVisibility(View.GONE);
                } else {
                    // On a false result the operator text and the operator layout stay as they
                    // were.
                    Dialogs.alertDialog(this.profileActivity.context, "", this.profileActivity.getString(R.string.erreur_action_echoue));
                }
            }
        }
        this.profileActivity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable th) {
        this.profileActivity.progressLayout.setVisibility(View.GONE);
    }
}
