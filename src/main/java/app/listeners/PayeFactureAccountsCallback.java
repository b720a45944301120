/*
 * Fills the account chooser of PayeFactureActivity from the accounts reply. The activity's list is
 * cleared first. On a SUCCESS reply with a result, every account whose type number is not in
 * AppConfig.accountsCantDebited is added, and the global cache receives the full unfiltered set.
 * setupAccountSpinner runs on every outcome except a SUCCESS reply whose result is null.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFactureAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final PayeFactureActivity activity;

    public PayeFactureAccountsCallback(PayeFactureActivity payeFactureActivity) {
        this.activity = payeFactureActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        this.activity.accounts.clear();
        if (response.body() == null || !(response.body() instanceof B3GResponseAccountViewModel)) {
            this.activity.setupAccountSpinner();
            return;
        }
        B3GResponseAccountViewModel accountViewModelResponse = response.body();
        if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(accountViewModelResponse.getStatusCode())) {
            AccountViewModel accountViewModel = accountViewModelResponse.getResult();
            if (accountViewModel != null) {
                for (AccountVm accountVm : DataSettings.getRealAccountsValues(this.activity.context, accountViewModel.getAccountElementList())) {
                    // An account whose type number appears in accountsCantDebited is left out of
                    // the spinner list but still stored in the cache below. The array is wrapped
                    // in a list again on each pass of the loop.
                    if (!Arrays.asList(AppConfig.accountsCantDebited).contains(accountVm.getAccountTypeNumber())) {
                        this.activity.accounts.add(accountVm);
                    }
                }
                this.activity.setupAccountSpinner();
                AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(this.activity.context, accountViewModel.getAccountElementList()));
            }
        } else {
            this.activity.setupAccountSpinner();
        }
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        this.activity.setupAccountSpinner();
    }
}
