/*
 * Loads the user's accounts for MesImpayesActivity. The activity's account list is emptied first
 * and refilled only from a SUCCESS reply that carries a result. After that refill the account
 * pager is set up and the global account cache is replaced. Any other reply, or a network failure,
 * leaves the pager untouched. The progress layout is hidden in all cases.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesImpayesActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MesImpayesAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final MesImpayesActivity activity;

    public MesImpayesAccountsCallback(MesImpayesActivity mesImpayesActivity) {
        this.activity = mesImpayesActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        // Clearing before the checks means a failed reload leaves the list empty instead of
        // holding stale accounts.
        this.activity.accounts.clear();
        // The negated chain reads as: the body is present, has the right type and has a SUCCESS
        // status.
        if (!(response.body() == null || !(response.body() instanceof B3GResponseAccountViewModel) || !response.body().getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))) {
            AccountViewModel accountViewModel = response.body().getResult();
            if (accountViewModel != null) {
                this.activity.accounts.addAll(DataSettings.getRealAccountsValues(this.activity.context, accountViewModel.getAccountElementList()));
                this.activity.setupAccountPager();
                AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(this.activity.context, accountViewModel.getAccountElementList()));
            }
        }
        this.activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        this.activity.layProgressBar.setVisibility(View.GONE);
    }
}
