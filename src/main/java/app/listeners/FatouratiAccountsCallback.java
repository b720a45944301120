/*
 * Handles the reply to an accounts request for the activity. On a successful response it rebuilds
 * the activity's account list, leaving out account types listed in AppConfig.accountsCantDebited,
 * and calls setupAccountSpinner so the spinner shows that list. The same account values,
 * unfiltered, are then cached as the connected user's accounts. On a network failure, a missing
 * body or a non-success status, the spinner is set up from the list emptied at the start.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.FatouratiActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FatouratiAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final FatouratiActivity activity;

    public FatouratiAccountsCallback(FatouratiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        // Clearing first means that no path, failures included, keeps accounts from an earlier
        // call.
        activity.accounts.clear();

        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
            B3GResponseAccountViewModel b3GResponseAccountViewModel = response.body();

            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(b3GResponseAccountViewModel.getStatusCode())) {
                AccountViewModel accountViewModel = b3GResponseAccountViewModel.getResult();

                // With a success status but a null result, nothing below runs. The list stays
                // empty and setupAccountSpinner is not called on this path.
                if (accountViewModel != null) {
                    // getRealAccountsValues is called twice: once here for the filtered list, and
                    // again below for the cache, which keeps every account.
                    List<AccountVm> accounts = DataSettings.getRealAccountsValues(activity.context, accountViewModel.getAccountElementList());
                    for (AccountVm account : accounts) {
                        // exclude accounts that can't be debited from the list
                        if (!Arrays.asList(AppConfig.accountsCantDebited).contains(account.getAccountTypeNumber()))
                            activity.accounts.add(account);
                    }

                    // The spinner is set up before the cache is written, from the filtered list
                    // only.
                    activity.setupAccountSpinner();

                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, accountViewModel.getAccountElementList()));
                }
            } else activity.setupAccountSpinner();
        } else activity.setupAccountSpinner();
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        activity.setupAccountSpinner();
    }
}
