/*
 * Loads the user's accounts into MesChequeLcnActivity from an account reply. The activity's list
 * is cleared before anything is checked, so a reply without a usable result leaves it empty. On
 * success the list is refilled from getRealAccountsValues, setupAccounts is called, and the values
 * are cached in AppCaches. The progress bar is hidden after a reply and after a failure.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesChequeLcnActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MesChequeAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final MesChequeLcnActivity activity;

    public MesChequeAccountsCallback(MesChequeLcnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        activity.accounts.clear();
        if (response.body() != null) {
            B3GResponseAccountViewModel responseAccountViewModel = response.body();
            if (responseAccountViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel model = responseAccountViewModel.getResult();
                if (model != null) {
                    // setupAccounts runs only after the list has been refilled, so it sees the new
                    // accounts; getRealAccountsValues is called once here and again for the cache.
                    activity.accounts.addAll(DataSettings.getRealAccountsValues(activity.context, model.getAccountElementList()));
                    activity.setupAccounts();
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, model.getAccountElementList()));
                }
            }
        }
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        activity.layProgressBar.setVisibility(View.GONE);
    }
}
