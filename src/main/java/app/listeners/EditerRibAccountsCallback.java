/*
 * Rebuilds the RIB editing screen's account pages from an accounts response. On success the
 * activity's list is refilled from getRealAccountsValues applied to the returned elements, and the
 * same conversion is cached for the connected user. Error statuses and null bodies still call
 * setupAccountPages, which then works from an emptied list.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.EditerRibActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditerRibAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final EditerRibActivity activity;
    @Override
    public final void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        this.activity.setupAccountPages();
    }

    @Override
    public final void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        // The list is cleared before any check, so any response leaves no stale accounts, while
        // onFailure never clears and rebuilds from the list as it was.
        this.activity.accounts.clear();
        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
            B3GResponseAccountViewModel objectResponse = response.body();
            // Success
            if (objectResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel result = objectResponse.getResult();
                // A success carrying a null result skips setupAccountPages, unlike the error
                // branches.
                if (result != null) {
                    this.activity.accounts.addAll(DataSettings.getRealAccountsValues(this.activity.context, result.getAccountElementList()));
                    this.activity.setupAccountPages();
                    // The cache is written after setupAccountPages, so the pages are built from
                    // the activity's list, not from the cache.
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(this.activity.context, result.getAccountElementList()));
                }
            }
            // Error
            else {
                this.activity.setupAccountPages();
            }
        } else {
            this.activity.setupAccountPages();
        }
    }

    public EditerRibAccountsCallback(EditerRibActivity activity) {
        this.activity = activity;
    }
}
