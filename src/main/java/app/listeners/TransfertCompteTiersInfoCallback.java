/*
 * Receives the connected customer's third-party info for the account-to-account transfer screen.
 * On a SUCCESS reply it stores the first entry of the returned list on the activity and caches it
 * as the connected user. Missing bodies, null or other status codes and failures leave both the
 * activity and the cache unchanged; a failure is only logged.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransfertCompteTiersInfoCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final TransfertCompteACompteActivity activity;

    @Override
    public void onResponse(final Call<B3GResponseTiersInfoViewModel> call, final Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel r = response.body();

            // The null check comes before equals, so a reply with no status code is ignored
            // instead of throwing.
            if (r.getStatusCode() != null) {
                if (r.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                    // Any exception in this chain, such as a null result or an empty list where
                    // get(0) throws, is caught and ignored, so the activity keeps its earlier
                    // value.
                    try {
                        final TiersInfo tiersInfo = r.getResult().getTiersInfo();

                        activity.connectedUserInfo = tiersInfo.getResult().getList().get(0);

                        // Only a non-null entry is cached, so a null first entry clears the
                        // activity's field but leaves the cached user unchanged.
                        if (activity.connectedUserInfo != null) {
                            AppCaches.setConnectedUser(activity.connectedUserInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(final Call<B3GResponseTiersInfoViewModel> call, final Throwable t) {
        AppTools.showAppLogError("TransfertCompteACompteA", "onFailure : " + t.getMessage());
    }

    public TransfertCompteTiersInfoCallback(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }
}
