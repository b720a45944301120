/*
 * Handles the pre-transfer check that comes before a transfer. It logs the URL and body, then maps
 * the inner status code of the reply: "000" advances currentStep, "001" and "002" show their own
 * errors, and any other code shows a general transfer error. A missing body, result or code shows
 * a failure message. In every case the progress overlay is hidden and showStep(true) redraws the
 * current step, so a refused check leaves the user on the same step.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Models.B3GResponsePreTransferResponse;
import com.b3g.banking.umnia.Models.PreTransferResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VirementPreTransferCallback implements Callback<B3GResponsePreTransferResponse> {
    public final VirementActivity virementActivity;

    public VirementPreTransferCallback(VirementActivity virementActivity) {
        this.virementActivity = virementActivity;
    }

    @Override
    public void onFailure(Call<B3GResponsePreTransferResponse> call, Throwable th) {
        // Hide the progress overlay before any dialog is shown.
        this.virementActivity.layProgressBar.setVisibility(View.GONE);
        AppTools.gsonLog("VirementActivityFF", "URL", call.request().url());
        AppTools.gsonLog("VirementActivityFF", "onFailure", th.getMessage());
        // Only timeouts get a dialog; other failures are logged and the step is redrawn without a
        // message.
        if (th instanceof SocketTimeoutException) {
            Dialogs.alertDialog(this.virementActivity.context, this.virementActivity.getString(R.string.alert_error_time_out));
        }
        // currentStep is not changed on failure, so the same step is shown again.
        this.virementActivity.showStep(true);
    }

    @Override
    public void onResponse(Call<B3GResponsePreTransferResponse> call, Response<B3GResponsePreTransferResponse> response) {
        AppTools.gsonLog("VirementActivityFF", "URL", call.request().url());
        AppTools.gsonLog("VirementActivityFF", "BODY", response.body());
        try {
            if (response.body() != null && (response.body() instanceof B3GResponsePreTransferResponse)) {
                B3GResponsePreTransferResponse b3GResponsePreTransferResponse = response.body();
                // The status code checked below lives inside the result, not on the outer response
                // as in the other callbacks.
                if (b3GResponsePreTransferResponse.getResult() == null || !(b3GResponsePreTransferResponse.getResult() instanceof PreTransferResponse)) {
                    Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.echoue));
                } else {
                    PreTransferResponse preTransferResponse = b3GResponsePreTransferResponse.getResult();
                    if (preTransferResponse.getStatusCode() != null) {
                        if (preTransferResponse.getStatusCode().equals("000")) {
                            // The step is only raised here and displayed by showStep at the end,
                            // so a step n becomes n+1.
                            this.virementActivity.currentStep++;
                        } else if (preTransferResponse.getStatusCode().equals("001")) {
                            Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.error_transfer_out_operation));
                        } else if (preTransferResponse.getStatusCode().equals("002")) {
                            Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.error_transfer_out_week));
                        } else {
                            Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.error_transfer));
                        }
                    } else {
                        Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.echoue));
                    }
                }
            } else {
                Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.error_transfer));
            }
        } catch (Exception unused) {
            Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.echoue));
        }
        this.virementActivity.layProgressBar.setVisibility(View.GONE);
        this.virementActivity.showStep(true);
    }
}
