/*
 * Retrofit callback for the donation pre-transfer check. It reads the inner PreTransferResponse
 * status code: "000" advances the activity's step counter, "001" and "002" show their own transfer
 * errors, any other code a general transfer error, and a missing status, result or body a failure
 * alert. On every outcome, network failure included, the progress layer is hidden and
 * showStep(true) runs with either the incremented or the unchanged step.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Models.B3GResponsePreTransferResponse;
import com.b3g.banking.umnia.Models.PreTransferResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CovidTransferCallback implements Callback<B3GResponsePreTransferResponse> {
    public final DonsCovidActivity donsCovidActivity;

    @Override
    public void onResponse(Call<B3GResponsePreTransferResponse> call, Response<B3GResponsePreTransferResponse> response) {

        if (response.body() != null && response.body() instanceof B3GResponsePreTransferResponse) {
            AppTools.gsonLog("DonsCovidActivity", "BODY", response.body());

            B3GResponsePreTransferResponse data = response.body();

            // The result carries its own status code, separate from the outer response; only this
            // inner code decides the outcome and the outer status is never checked.
            if (data.getResult() != null && data.getResult() instanceof PreTransferResponse) {

                PreTransferResponse preTransferResponse = data.getResult();

                if (preTransferResponse.getStatusCode() != null) {

                    if (preTransferResponse.getStatusCode().equals("000")) {
                        // step++ is the only change to the activity's flow state here; showStep
                        // below renders it after the progress layer is hidden.
                        donsCovidActivity.step++;
                    } else {
                        if (preTransferResponse.getStatusCode().equals("001")) {
                            Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.error_transfer_out_operation));
                        } else if (preTransferResponse.getStatusCode().equals("002")) {
                            Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.error_transfer_out_week));
                        } else {
                            Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.error_transfer));
                        }
                    }


                } else {
                    Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.echoue));
                }
            } else {
                Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.echoue));
            }
        } else {
            // A missing body is reported with the transfer error text, while a missing result or
            // inner status uses the generic failure text.
            Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.error_transfer));
        }
        donsCovidActivity.layProgressBar.setVisibility(View.GONE);
        donsCovidActivity.showStep(true);
    }


    @Override
    public void onFailure(Call<B3GResponsePreTransferResponse> call, Throwable t) {
        donsCovidActivity.layProgressBar.setVisibility(View.GONE);
        donsCovidActivity.showStep(true);
    }

    public CovidTransferCallback(DonsCovidActivity donsCovidActivity) {
        this.donsCovidActivity = donsCovidActivity;
    }
}
