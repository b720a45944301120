/*
 * Handles the result of saving an edited beneficiary. A SUCCESS status with a true result shows a
 * confirmation dialog; pressing OK or cancelling it opens the beneficiaries list and finishes the
 * editing screen. A false result or a non-SUCCESS status shows an error alert, and a null body
 * shows nothing. The progress overlay is hidden after any response and on network failure.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.MesBeneficiairesActivity;
import com.b3g.banking.umnia.Activities.ModifierBeneficiaireCardActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModifierBeneficiaireCallback implements Callback<B3GResponseBoolean> {
    public final ModifierBeneficiaireCardActivity activity;

    public ModifierBeneficiaireCallback(ModifierBeneficiaireCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        AppTools.showAppLog("ModifierBeneficiaireCar", "onResponse");
        AppTools.showAppLog("ModifierBeneficiaireCar", "onResponse: URL = " + call.request().url());
        // The body is serialized only for logging; a null body logs as "null".
        AppTools.showAppLog("ModifierBeneficiaireCar", "onResponse: Response = " + new Gson().toJson(response.body()));

        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean bgrb = response.body();

            if (bgrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // The server answers with a boolean, so a SUCCESS status alone is not enough; the
                // result must also be true.
                if (bgrb.isResult()) {
                    new AlertDialog.Builder(activity.context)
                            .setMessage(activity.getString(R.string.success_add))
                            .setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starting the list screen and then finishing this one leaves
                                    // the list on top, so back does not return to the edit form.
                                    activity.startActivity(new Intent(activity.context, MesBeneficiairesActivity.class));
                                    activity.finish();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling, by the back key or a tap outside, takes the same
                                    // route as OK, so the user cannot stay on the form after a
                                    // successful save.
                                    activity.startActivity(new Intent(activity.context, MesBeneficiairesActivity.class));
                                    activity.finish();
                                }
                            })
                            .show();

                } else
                    Dialogs.alertDialog(activity.context, activity.getString(R.string.echoue), activity.getString(R.string.erreur_add_beneficiary));
            } else
                Dialogs.alertDialog(activity.context, activity.getString(R.string.erreur), activity.getString(R.string.echoue));
        }
        // show() returns without waiting, so the overlay is hidden while the dialog is still on
        // screen.
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
