/*
 * Retrofit callback that fills the donations activity's account list. The list is emptied first;
 * on a successful reply with a result, the account elements are converted by DataSettings, stored
 * in the shared account cache, and each cached account whose type number is not in the amaly list
 * is copied into the activity. The spinner is set up on every path, failures included, except a
 * successful reply with a null result.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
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

public final class CovidAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final DonsCovidActivity donsCovidActivity;

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        // Clearing before the response is examined means a failed or empty reply leaves the
        // spinner with no accounts rather than stale ones.
        donsCovidActivity.accounts.clear();
        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
            B3GResponseAccountViewModel data = response.body();

            if (data.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel accountViewModels = data.getResult();

                if (accountViewModels != null) {
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(donsCovidActivity.context, accountViewModels.getAccountElementList()));

                    // Amaly account types are left out of the list
                    for (AccountVm account : AppCaches.getAccountsConnectedUser()) {
                        // The test uses equals on the type number; for example, with three cached
                        // accounts of which one has a type listed in AppConfig.amalyAccount, two
                        // are added.
                        if (!Arrays.asList(AppConfig.amalyAccount).contains(account.getAccountTypeNumber())) {
                            donsCovidActivity.accounts.add(account);
                        }
                    }

                    donsCovidActivity.setupAccountSpinner();
                }
            } else {

                donsCovidActivity.setupAccountSpinner();
            }
        } else {

            donsCovidActivity.setupAccountSpinner();
        }
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {

        donsCovidActivity.setupAccountSpinner();
    }

    public CovidAccountsCallback(DonsCovidActivity donsCovidActivity) {
        this.donsCovidActivity = donsCovidActivity;
    }
}
