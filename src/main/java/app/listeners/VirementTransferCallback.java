/*
 * Handles the final transfer reply. On SUCCESS it appends the returned transfer results to the
 * activity's list, refreshes the result adapter, moves to step 4 and clears the cached accounts of
 * the user. A missing body or a non-success status shows the incorrect-OTP dialog and sets step 3.
 * A network failure also sets step 3, after showing its timeout or failure message. The progress
 * overlay is hidden in each path.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableTransferApiResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VirementTransferCallback implements Callback<B3GResponseIEnumerableTransferApiResponse> {
    public final VirementActivity virementActivity;

    public VirementTransferCallback(VirementActivity virementActivity) {
        this.virementActivity = virementActivity;
    }

    @Override
    public void onFailure(Call<B3GResponseIEnumerableTransferApiResponse> call, Throwable th) {
        this.virementActivity.layProgressBar.setVisibility(View.GONE);
        AppTools.gsonLog("VirementActivityFF", "URL", call.request().url());
        AppTools.gsonLog("VirementActivityFF", "onFailure", th.getMessage());
        if (th instanceof SocketTimeoutException) {
            Dialogs.alertDialog(this.virementActivity.context, this.virementActivity.getString(R.string.alert_error_time_out));
        } else {
            Dialogs.alertDialog(this.virementActivity.context, "", this.virementActivity.getString(R.string.echoue));
        }
        // The step is set outright rather than changed relative to the current one, so a failure
        // always lands on step 3.
        this.virementActivity.currentStep = 3;
        this.virementActivity.showStep(true);
    }

    @Override
    public void onResponse(Call<B3GResponseIEnumerableTransferApiResponse> call, Response<B3GResponseIEnumerableTransferApiResponse> response) {
        AppTools.gsonLog("VirementActivityFF", "URL", call.request().url());
        AppTools.gsonLog("VirementActivityFF", "BODY", response.body());
        try {
            if (response.body() == null || !(response.body() instanceof B3GResponseIEnumerableTransferApiResponse)) {
                Dialogs.errorOtpDialog(this.virementActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                this.virementActivity.currentStep = 3;
                this.virementActivity.showStep(true);
            } else {
                B3GResponseIEnumerableTransferApiResponse b3GResponseTransferResponse = response.body();
                if (b3GResponseTransferResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    this.virementActivity.responses.addAll(b3GResponseTransferResponse.getResult());
                    this.virementActivity.resultAdapter.notifyDataSetChanged();
                    this.virementActivity.currentStep = 4;
                    this.virementActivity.showStep(true);
                    // The cached account list is dropped only after a successful transfer;
                    // failures leave it in place.
                    AppCaches.clearAccountsConnectedUser();
                } else {
                    Dialogs.errorOtpDialog(this.virementActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                    this.virementActivity.currentStep = 3;
                    this.virementActivity.showStep(true);
                }
            }
        } catch (Exception unused) {
            // An exception thrown before the step is set, for example by a null status code,
            // leaves currentStep unchanged and only shows this failure dialog; the overlay is
            // still hidden below.
            Dialogs.alertDialog(this.virementActivity.context, this.virementActivity.getString(R.string.echoue));
        }
        this.virementActivity.layProgressBar.setVisibility(View.GONE);
    }
}
