/*
 * Handles the reply to a third-party info request for the claim screen. On a success status it
 * takes the first entry of the nested result list, stores it in the activity's info, shows it and
 * caches it as the connected user. A network failure still calls showUserInfo with whatever info
 * the activity already holds, while a null body or a non-success status does nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ClaimPiloteActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClaimPiloteTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final ClaimPiloteActivity activity;
    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        this.activity.showUserInfo();
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel objectResponse = response.body();
            // Success
            if (objectResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // A null link in the result chain, or an empty list making get(0) throw, is caught
                // here before the assignment, so info keeps its earlier value and nothing is
                // shown.
                try {
                    TiersInfo tiersInfo = objectResponse.getResult().getTiersInfo();
                    this.activity.info = tiersInfo.getResult().getList().get(0);
                    if (this.activity.info != null) {
                        this.activity.showUserInfo();
                        AppCaches.setConnectedUser(this.activity.info);
                    }
                } catch (java.lang.Exception ignored) {
                }
            }
        }
    }

    public ClaimPiloteTiersCallback(ClaimPiloteActivity activity) {
        this.activity = activity;
    }
}
