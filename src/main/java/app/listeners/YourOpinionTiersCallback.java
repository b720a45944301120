/*
 * Reads the connected user from a tiers-info response and stores it on the activity and in
 * AppCaches. Only a SUCCESS status is read; a failed call or any other answer changes nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.YourOpinionActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback to handle the B3GResponseTiersInfo server response.
 */
public final class YourOpinionTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
    /* The current activity */
    public final YourOpinionActivity activity;
    /**
     * Constructor with parameter specification.
     * @param activity
     */
    public YourOpinionTiersCallback(YourOpinionActivity activity) {
        this.activity = activity;
    }

    /**
     * Server request failure callback, nothing to do.
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
    }

    /**
     * Server response callback.
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
            B3GResponseTiersInfoViewModel viewModel = response.body();

            if (viewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                try {
                    // Any null link or empty list in this chain throws and is swallowed below,
                    // leaving connectedUser as it was.
                    TiersInfo tiersInfo = viewModel.getResult().getTiersInfo();
                    // Only the first entry of the list is used.
                    activity.connectedUser = tiersInfo.getResult().getList().get(0);

                    // A null first entry still overwrites activity.connectedUser but is not
                    // written to the cache.
                    if (activity.connectedUser != null) {
                        AppCaches.setConnectedUser(activity.connectedUser);
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }
}
