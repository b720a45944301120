/*
 * Receives the tiers-info reply for VirementActivity. When the body exists and its status code
 * equals the string of SUCCESS, it takes the first entry of the nested result list as the
 * connected user. That entry is stored in the activity's connectedInfo and, when non-null, in
 * AppCaches.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VirementTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final VirementActivity activity;

    public VirementTiersCallback(VirementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        // A failed request is only logged; connectedInfo keeps its previous value.
        AppTools.logFailure(t, AppTools.newStringBuilder("onFailure : "), "VirementActivityFF");
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call,
                           Response<B3GResponseTiersInfoViewModel> response) {

        if (response.body() != null && (response.body() instanceof B3GResponseTiersInfoViewModel)) {
            B3GResponseTiersInfoViewModel responseTiersInfo = response.body();
            // Testing for null before equals makes a missing status code skip the branch instead
            // of throwing.
            if (responseTiersInfo.getStatusCode() != null && responseTiersInfo.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Exceptions from the getter chain, such as a null result or an empty list at
                // get(0), are swallowed. connectedInfo then keeps its earlier value and the cache
                // is left alone.
                try {
                    TiersInfo tiersInfo = responseTiersInfo.getResult().getTiersInfo();
                    activity.connectedInfo = tiersInfo.getResult().getList().get(0);
                    if (activity.connectedInfo != null) {
                        AppCaches.setConnectedUser(activity.connectedInfo);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
