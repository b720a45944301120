/*
 * Handles the server reply to a checkbook request made from DemandeChiquierActivity. A missing or
 * wrongly typed body and a non-SUCCESS status both show the generic error. A SUCCESS status with a
 * false result shows the request-specific failure message. A SUCCESS status with a true result
 * shows a confirmation that leads to the history screen. Every onResponse path and onFailure end
 * by hiding layProgressBar.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DemandeChiquierResponseCallback implements Callback<B3GResponseBoolean> {
    public final DemandeChiquierActivity activity;

    public DemandeChiquierResponseCallback(DemandeChiquierActivity demandeChiquierActivity) {
        this.activity = demandeChiquierActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        if (response == null || !(response.body() instanceof B3GResponseBoolean)) {
            Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.erreur), this.activity.getString(R.string.echoue));
        } else {
            B3GResponseBoolean bgrb = response.body();
            // The status is compared with the string form of the SUCCESS enum constant.
            if (!bgrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.erreur), this.activity.getString(R.string.echoue));
            } else if (bgrb.isResult()) {
                // The OK button and cancelling the dialog (back press or outside tap) both call
                // openHistory, so leaving the confirmation either way opens the history.
                new AlertDialog.Builder(this.activity.context).setMessage(this.activity.getString(R.string.success_request_checkbook)).setPositiveButton(this.activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DemandeChiquierResponseCallback.this.activity.openHistory();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        DemandeChiquierResponseCallback.this.activity.openHistory();
                    }
                }).show();
            } else {
                Dialogs.alertDialog(this.activity.context, this.activity.getString(R.string.echoue), this.activity.getString(R.string.erreur_request_checkbook));
            }
        }
        this.activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        // A network failure shows no dialog; only the progress layout is hidden.
        this.activity.layProgressBar.setVisibility(View.GONE);
    }
}
