/*
 * Receives the connected customer's third-party info for the recharge screen, stores the first
 * entry on the activity and caches it app-wide. A missing body or a non-SUCCESS status changes
 * nothing. A failure only logs its message.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayRechargeTiersInfoCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final PayRechargeActivity activity;

    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {

        if (response.body() == null || !(response.body() instanceof B3GResponseTiersInfoViewModel)) {
            return;
        }

        final B3GResponseTiersInfoViewModel bsrb = response.body();

        // A null status code is checked first so that the equals call below cannot throw.
        if (bsrb.getStatusCode() == null || !bsrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            return;
        }

        // Any exception in this chain, such as a null result or an empty list where get(0) throws,
        // is swallowed, and the activity keeps its previous value.
        try {
            final TiersInfo tiersInfo = bsrb.getResult().getTiersInfo();

            activity.connectedUserInfo = tiersInfo.getResult().getList().get(0);

            // The cache is updated only for a non-null entry, so a null first entry clears the
            // activity's field but leaves the cached user unchanged.
            if (activity.connectedUserInfo != null) {
                AppCaches.setConnectedUser(activity.connectedUserInfo);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        AppTools.showAppLogError("PayRechargeActivity", "onFailure : " + t.getMessage());
    }

    public PayRechargeTiersInfoCallback(PayRechargeActivity activity) {
        this.activity = activity;
    }
}
