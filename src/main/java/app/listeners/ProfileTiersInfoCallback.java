/*
 * Handles the reply to a profile information request. On a success status it takes the first entry
 * of the returned tiers list and stores it on the activity. It then fills the user info views from
 * that entry and caches it as the connected user. A missing body or a non-success status returns
 * without changes. An exception while reading the nested result is ignored, and a network failure
 * is only logged.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ProfileActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileTiersInfoCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final ProfileActivity activity;

    public ProfileTiersInfoCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() == null || !(response.body() instanceof B3GResponseTiersInfoViewModel)) {
            return;
        }
        B3GResponseTiersInfoViewModel infoRes = response.body();
        if (infoRes.getStatusCode() == null || !infoRes.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            return;
        }
        try {
            TiersInfo tiersInfo = infoRes.getResult().getTiersInfo();
            // Only the first list entry is used. If a nested level is null or the list is empty,
            // the exception is caught below before activity.info is assigned.
            activity.info = tiersInfo.getResult().getList().get(0);
            if (activity.info != null) {
                activity.fillUserInfo();
                // The entry is cached after fillUserInfo, so an exception while filling skips the
                // cache update.
                AppCaches.setConnectedUser(activity.info);
            }
        } catch (Exception e) { }
    }

    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        AppTools.showAppLogError("ProfileActivity", "onFailure : " + t);
    }
}
