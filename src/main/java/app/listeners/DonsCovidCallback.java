/*
 * Handles the reply to the transfer request of the donation flow in DonsCovidActivity. A success
 * status adds the returned transfers to the activity's result list, refreshes its adapter, moves
 * to step 4 and clears the cached accounts. Any other status, a null body or a network failure
 * sends the user back to step 3 with an error dialog. In every case the progress layout is hidden.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableTransferApiResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DonsCovidCallback implements Callback<B3GResponseIEnumerableTransferApiResponse>
{
    public final DonsCovidActivity donsCovidActivity;

    public DonsCovidCallback(DonsCovidActivity activity)
    {
        donsCovidActivity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseIEnumerableTransferApiResponse> call,
                                 Response<B3GResponseIEnumerableTransferApiResponse> response)
    {
        Gson gsonBody = new Gson();
        AppTools.showAppLog("DonsCovidActivity", "BODY = " + gsonBody.toJson(response.body()));
        // A null body takes the same path as a non-success status: the incorrect-OTP dialog and a
        // return to step 3.
        if (response.body() != null && response.body() instanceof B3GResponseIEnumerableTransferApiResponse)
        {
            B3GResponseIEnumerableTransferApiResponse transfer = response.body();
            // The constant is the receiver of equals, so a null status code counts as failure
            // instead of throwing.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(transfer.getStatusCode()))
            {
                donsCovidActivity.transferResponses.addAll(transfer.getResult());
                donsCovidActivity.resultsAdapter.notifyDataSetChanged();
                // The step is set before showStep is called, so showStep runs with the new value.
                donsCovidActivity.step = 4;
                donsCovidActivity.showStep(true);
                // Cached accounts of the connected user are dropped only on success.
                AppCaches.clearAccountsConnectedUser();
            }
            else
            {
                Dialogs.errorOtpDialog(donsCovidActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                donsCovidActivity.step = 3;
                donsCovidActivity.showStep(true);
            }
        }
        else
        {
            Dialogs.errorOtpDialog(donsCovidActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            donsCovidActivity.step = 3;
            donsCovidActivity.showStep(true);
        }
        donsCovidActivity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseIEnumerableTransferApiResponse> call, Throwable t)
    {
        AppTools.showAppLog("DonsCovidActivity", "onFailure = " + t.getMessage());
        donsCovidActivity.layProgressBar.setVisibility(View.GONE);
        donsCovidActivity.step = 3;
        Dialogs.alertDialog(donsCovidActivity.context, "", donsCovidActivity.getString(R.string.echoue));
        donsCovidActivity.showStep(true);
    }
}
