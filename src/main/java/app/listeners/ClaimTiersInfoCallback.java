/*
 * Fills the claim screen with the customer's details. On a SUCCESS response it takes the first
 * entry of the tiers-info list, stores it in the activity's info field, shows it and caches it as
 * the connected user in AppCaches.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ClaimActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClaimTiersInfoCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final ClaimActivity activity;

    public ClaimTiersInfoCallback(ClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel model = response.body();
            if (model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Any exception in the getter chain, for example an empty list making get(0)
                // throw, is swallowed and nothing is shown.
                try {
                    TiersInfo tiersInfo = model.getResult().getTiersInfo();
                    activity.info = tiersInfo.getResult().getList().get(0);
                    if (activity.info != null) {
                        activity.showUserInfo();
                        // cache the connected user
                        AppCaches.setConnectedUser(activity.info);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        // On network failure showUserInfo still runs, with whatever info the activity already
        // holds.
        activity.showUserInfo();
    }
}
