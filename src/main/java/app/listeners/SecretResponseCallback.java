/*
 * Retrofit callback for the set-user-secret request. The body is logged as JSON; a successful
 * status with a successful result opens the main activity and finishes this one, a successful
 * status with a null or unsuccessful result shows the checkbook-request error text, and any other
 * status or a missing body a generic failure alert. The progress layout is hidden on every path
 * and on network failure, where the error message is only logged.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Models.B3GResponseSetUserSecretResult;
import com.b3g.banking.umnia.Models.SetUserSecretResult;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SecretResponseCallback implements Callback<B3GResponseSetUserSecretResult> {
    public final QuestionSecretActivity questionSecretActivity;

    @Override
    public void onResponse(Call<B3GResponseSetUserSecretResult> call, Response<B3GResponseSetUserSecretResult> response) {

        Gson gson = new Gson();
        // A new Gson instance is made on each response just for this log line.
        AppTools.showAppLog("SECRET", "" + gson.toJson(response.body()));
        if (response.body() != null && response.body() instanceof B3GResponseSetUserSecretResult) {
            B3GResponseSetUserSecretResult data = response.body();

            if (data.getStatusCode() != null && data.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                SetUserSecretResult result = data.getResult();
                if (result != null) {
                    if (result.isSuccessful()) {
                        // The layout is made visible here, but the hide after the branches runs
                        // later in the same call, so it ends hidden.
                        questionSecretActivity.progressLayout.setVisibility(View.VISIBLE);
                        questionSecretActivity.startActivity(new Intent(questionSecretActivity.context, MainActivity.class));
                        questionSecretActivity.finish();

                    } else {
                        // The same error text serves both an unsuccessful and a missing result.
                        Dialogs.alertDialog(questionSecretActivity.context, "", questionSecretActivity.getString(R.string.erreur_request_checkbook));

                    }
                } else {
                    Dialogs.alertDialog(questionSecretActivity.context, "", questionSecretActivity.getString(R.string.erreur_request_checkbook));

                }
            } else {
                Dialogs.alertDialog(questionSecretActivity.context, "", questionSecretActivity.getString(R.string.echoue));

            }
        } else {
            Dialogs.alertDialog(questionSecretActivity.context, "", questionSecretActivity.getString(R.string.echoue));

        }

        questionSecretActivity.progressLayout.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Call<B3GResponseSetUserSecretResult> call, Throwable t) {
        questionSecretActivity.progressLayout.setVisibility(View.GONE);
        AppTools.showAppLog("SECRET", "error = " + t.getMessage());


    }

    public SecretResponseCallback(QuestionSecretActivity questionSecretActivity) {
        this.questionSecretActivity = questionSecretActivity;
    }
}
