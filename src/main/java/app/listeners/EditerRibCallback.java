/*
 * Refreshes the connected user's details for EditerRibActivity from a tiers info reply. On a
 * success status it takes the first entry of the nested result list and, if that is not null,
 * stores it in the session, on the activity and in AppCaches, in that order. Any other reply, or a
 * transport failure, changes nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.EditerRibActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditerRibCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final EditerRibActivity activity;

    public EditerRibCallback(EditerRibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel tiersViewModel = response.body();
            if (tiersViewModel.getStatusCode() != null && tiersViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // The getter chain and get(0) run inside the try, so a null link or an empty list
                // throws, the exception is ignored, and the stored user stays as it was.
                try {
                    Info info = tiersViewModel.getResult().getTiersInfo().getResult().getList().get(0);
                    if (info != null) {
                        new Session(activity.context).setConnectedUser(info);
                        activity.connectedUserInfo = info;
                        AppCaches.setConnectedUser(info);
                    }

                } catch (Exception e) {}
            }
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) { }
}
