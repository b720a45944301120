/*
 * Handles the reply to an account-to-account transfer for TransfertCompteACompteActivity. When the
 * body is present, the status is success and the transfer result reports success, the cached
 * accounts are cleared and a dialog confirms, restarting the activity when closed. Every other
 * reply shows the transfer error dialog, which sends the activity back to step 1 and redraws it
 * when closed. Transport failures hide the progress bar and show a timeout or generic message
 * without changing the step.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTransferApiResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferCompteCallback implements Callback<B3GResponseTransferApiResponse> {
    public final TransfertCompteACompteActivity activity;

    public TransferCompteCallback(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseTransferApiResponse> call, Response<B3GResponseTransferApiResponse> response) {
        // The URL and body are logged before any check, so a null body is logged too.
        AppTools.gsonLog("TransfertCompteACompteA", "URL", call.request().url());
        AppTools.gsonLog("TransfertCompteACompteA", "BODY", response.body());
        if (response.body() != null && response.body() instanceof B3GResponseTransferApiResponse) {
            B3GResponseTransferApiResponse transfer = response.body();
            if (transfer.getStatusCode() != null && transfer.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                if (transfer.getResult().isSuccessful()) {
                    // The cache is cleared as soon as success is known and before the dialog
                    // appears, so it is already empty whether the user confirms or cancels.
                    AppCaches.clearAccountsConnectedUser();
                    // OK dismisses the dialog and restarts the activity, and cancelling restarts
                    // it as well, so both ways of closing lead to a fresh screen.
                    new AlertDialog.Builder(activity.context).setMessage(activity.context.getString(R.string.success_transfert)).setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            TransfertCompteACompteActivity.restartActivity(activity);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            TransfertCompteACompteActivity.restartActivity(activity);
                        }
                    }).show();
                } else {
                    // A success status with a false transfer result shows the error dialog; either
                    // way of closing it sets step to 1 before updateStepView, so the view is
                    // redrawn for the first step.
                    new AlertDialog.Builder(activity.context).setMessage(activity.context.getString(R.string.erreur_transfert)).setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.step = 1;
                            activity.updateStepView();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            activity.step = 1;
                            activity.updateStepView();
                        }
                    }).show();
                }
            } else {
                // A non-success or null status code lands here and gets the same error dialog and
                // return to step 1.
                new AlertDialog.Builder(activity.context).setMessage(activity.context.getString(R.string.erreur_transfert)).setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.step = 1;
                        activity.updateStepView();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.step = 1;
                        activity.updateStepView();
                    }
                }).show();
            }
        } else {
            // A missing body is handled the same way as a failed transfer.
            new AlertDialog.Builder(activity.context).setMessage(activity.context.getString(R.string.erreur_transfert)).setPositiveButton(activity.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.step = 1;
                    activity.updateStepView();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.step = 1;
                    activity.updateStepView();
                }
            }).show();
        }
        // The progress bar is hidden right after the dialog is shown, in every reply path.
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseTransferApiResponse> call, Throwable t) {
        // Unlike a reply, a transport failure leaves step as it is and only reports the error.
        activity.layProgressBar.setVisibility(View.GONE);
        AppTools.gsonLog("TransfertCompteACompteA", "ERROR onFailure", t.getMessage());
        // A socket timeout uses the two-argument alertDialog with the timeout text; any other
        // throwable gets the generic failure text.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(activity.context, activity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(activity.context, "", activity.getString(R.string.echoue));
        }
    }
}
