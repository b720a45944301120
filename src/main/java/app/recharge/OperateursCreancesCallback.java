/*
 * Handles the server's answer to the operator list request for the operators fragment. A non-null
 * body is logged, stored on the fragment and handed to loadOperators, then cached only when its
 * status code equals the success state. A null body or a transport failure shows an error dialog
 * whose OK button and cancel both send the activity back. A timeout instead gets a plain alert
 * that does not navigate back.
 */
package app.recharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;
import com.b3g.banking.umnia.Models.B3GResponseListListCreance;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Operateur Creances Handler
 */
public final class OperateursCreancesCallback implements Callback<B3GResponseListListCreance> {

    public final OperateursFragment fragment;

    public OperateursCreancesCallback(OperateursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<B3GResponseListListCreance> call, Response<B3GResponseListListCreance> response) {
        // The body is serialised to JSON only for logging; Gson renders a null body as the text
        // null.
        Gson gson = new Gson();
        String respStr = gson.toJson(response.body());
        String callStr = String.valueOf(call.request());

        AppTools.showAppLogError("OperateursFragment", "URL : " + call.request().url());
        AppTools.showAppLogError("OperateursFragment", "Call : " + callStr);
        AppTools.showAppLogError("OperateursFragment", "RESPONSE : " + respStr);

        // Given the declared body type, this passes for any non-null body, so only a null body, as
        // Retrofit returns for a non-2xx status, reaches the error dialog.
        if (response.body() != null && response.body() instanceof B3GResponseListListCreance) {
            // Stored before loadOperators, which reads it; cached only after loading, and only a
            // successful answer, since later openings reuse the cache without calling the server.
            fragment.billerResponse = response.body();
            fragment.loadOperators();
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())) {
                AppCaches.setListCreances(response.body());
            }
        } else {
            // Both ways of closing this dialog, OK and cancel (for example the back key), call
            // onBackClicked with null, so the user leaves the screen either way.
            new AlertDialog.Builder(fragment.context)
                    .setTitle("")
                    .setMessage(R.string.erreur_get_operators)
                    .setPositiveButton(fragment.context.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    fragment.activity.onBackClicked(null);
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            fragment.activity.onBackClicked(null);
                        }
                    }).show();
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseListListCreance> call, Throwable t) {
        AppTools.showAppLogError("OperateursFragment", "URL : " + call.request().url());
        AppTools.showAppLogError("OperateursFragment", "ERROR : " + t.getMessage());
        // The progress bar is hidden before either dialog appears, so it does not stay over the
        // error.
        fragment.activity.layProgressBar.setVisibility(View.GONE);

        // A timeout shows a plain alert and leaves the user on the current screen; any other
        // failure uses the same leave-on-close dialog as a missing body.
        if (t instanceof SocketTimeoutException) {
            Dialogs.alertDialog(fragment.context, fragment.context.getString(R.string.alert_error_time_out));
        } else {
            // Same dialog as the null-body branch of onResponse; a change to one should be made to
            // the other to keep them in step.
            new AlertDialog.Builder(fragment.context)
                    .setTitle("")
                    .setMessage(R.string.erreur_get_operators)
                    .setPositiveButton(fragment.context.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    fragment.activity.onBackClicked(null);
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            fragment.activity.onBackClicked(null);
                        }
                    }).show();
        }
    }

}
