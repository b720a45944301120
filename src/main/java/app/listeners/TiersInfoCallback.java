/*
 * Receives third-party info for PayeFactureActivity. On a success status it takes the first entry
 * of the returned list as the connected user and stores it in the activity and in AppCaches.
 * Non-success replies and null bodies change nothing, and failures are only logged.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TiersInfoCallback implements Callback<B3GResponseTiersInfoViewModel>
{
    public final PayeFactureActivity payeFactureActivity;

    public TiersInfoCallback(PayeFactureActivity activity)
    {
        payeFactureActivity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response)
    {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel)
        {
            B3GResponseTiersInfoViewModel bodyResponse = response.body();
            // The null check comes first, so a missing status code is treated as non-success.
            if (bodyResponse.getStatusCode() != null && bodyResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())
            )
            {
                try
                {
                    TiersInfo tiersResponse = bodyResponse.getResult().getTiersInfo();
                    // Any exception in this chain, such as a null result or an empty list at
                    // get(0), is caught below; the assignment then never happens and connectedInfo
                    // keeps its previous value.
                    payeFactureActivity.connectedInfo = tiersResponse.getResult().getList().get(0);
                    if (payeFactureActivity.connectedInfo != null)
                    {
                        AppCaches.setConnectedUser(payeFactureActivity.connectedInfo);
                    }
                }
                catch (Exception ignored)
                {

                }
            }
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t)
    {
        AppTools.showAppLog("PayeFactureActivity", "onFailure : " + t.getMessage());
    }
}
