/*
 * Receives the asynchronous tiers-info reply for FatouratiActivity and keeps the first entry of
 * its result list as the connected user, both in the activity's connectedUserInfo and in the
 * shared AppCaches. A failed call is only logged under the activity's tag. A reply is used only
 * when its body is present and its status code equals the string of Enums.RESPONSE_STATE.SUCCESS.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FatouratiTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final FatouratiActivity activity;

    public FatouratiTiersCallback(FatouratiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        AppTools.logFailure(t, AppTools.newStringBuilder("onFailure : "), "FatouratiActivity");
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseTiersInfoViewModel)) {
            B3GResponseTiersInfoViewModel responseTiersInfo = response.body();
            // Testing for null first makes a missing status code skip the branch instead of
            // throwing.
            if (responseTiersInfo.getStatusCode() != null && responseTiersInfo.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Any exception while walking the nested result, such as a null level or an empty
                // list at get(0), is swallowed. connectedUserInfo then keeps its earlier value.
                try {
                    TiersInfo tiersInfo = responseTiersInfo.getResult().getTiersInfo();
                    activity.connectedUserInfo = tiersInfo.getResult().getList().get(0);
                    // AppCaches is updated only when the first list entry is non-null.
                    if (activity.connectedUserInfo != null) {
                        AppCaches.setConnectedUser(activity.connectedUserInfo);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
