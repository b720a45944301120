/*
 * Fetches the first tiers info entry for ModifierVirementPermanentActivity and stores it on the
 * activity as accountInfo. When that entry is not null, it is also cached in AppCaches as the
 * connected user. Only a non-null body with a success status is used; other replies are ignored,
 * and a transport failure is only logged with its message.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ModifierVirementPermanentActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModifierVirementTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final ModifierVirementPermanentActivity activity;

    public ModifierVirementTiersCallback(ModifierVirementPermanentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel tiersViewModel = response.body();
            if (tiersViewModel.getStatusCode() != null && tiersViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                try {
                    TiersInfo tiersInfo = tiersViewModel.getResult().getTiersInfo();
                    // The assignment happens before the null check, so a null first entry still
                    // overwrites accountInfo. A null link in the getter chain or an empty list
                    // throws inside the try and leaves accountInfo unchanged.
                    activity.accountInfo = tiersInfo.getResult().getList().get(0);
                    if (activity.accountInfo != null) {
                        AppCaches.setConnectedUser(activity.accountInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        AppTools.showAppLogError("ModifierVirementPermane", "onFailure : " + t.getMessage());
    }
}
