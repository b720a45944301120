/*
 * Retrofit callback that loads the connected customer's advisor details. On a successful response,
 * it stores the first entry of the returned list on the activity, displays it, and caches it as
 * the connected user. A failed call still calls showAdvisor, so the screen is drawn with whatever
 * info the activity already holds.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.MonConseillerActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MonConseillerResponseCallback implements Callback<B3GResponseTiersInfoViewModel> {

    public final MonConseillerActivity activity;

    public MonConseillerResponseCallback(MonConseillerActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel model = response.body();
            if (model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // A null anywhere along the result chain, or an empty list at get(0), throws and
                // is swallowed here. That leaves the activity's info unchanged and the advisor not
                // shown.
                try {
                    TiersInfo tiersInfo = model.getResult().getTiersInfo();

                    activity.info = tiersInfo.getResult().getList().get(0);
                    if (activity.info != null) {
                        activity.showAdvisor();
                        AppCaches.setConnectedUser(activity.info);
                    }

                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {

        activity.showAdvisor();
    }
}
