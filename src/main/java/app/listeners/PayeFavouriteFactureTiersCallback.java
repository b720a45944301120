/*
 * Receives the third-party info reply for the favourite bill payment screen. On a success status
 * it stores the first entry of the nested result list in the activity's connectedInfo and caches
 * it as the connected user, without updating any view. A network failure is only logged, and any
 * other outcome leaves the activity unchanged.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFavouriteFactureTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final PayeFavouriteFactureActivity activity;
    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        AppTools.showAppLogError("PayeFavouriteFactureActivity", "onFailure : " + t);
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel objectResponse = response.body();
            // Success
            if (objectResponse.getStatusCode() != null) {
                if (objectResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    // A null link in the result chain, or an empty list, throws inside this try
                    // and is caught, leaving connectedInfo at its earlier value.
                    try {
                        TiersInfo tiersInfo = objectResponse.getResult().getTiersInfo();
                        this.activity.connectedInfo = tiersInfo.getResult().getList().get(0);
                        if (this.activity.connectedInfo != null) {
                            AppCaches.setConnectedUser(this.activity.connectedInfo);
                        }
                    } catch (java.lang.Exception ignored) {
                    }
                }
            }
        }
    }

    public PayeFavouriteFactureTiersCallback(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }
}
