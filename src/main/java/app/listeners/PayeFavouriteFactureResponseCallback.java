/*
 * Fills the debit-account choices on the favourite bill-payment screen from the accounts reply and
 * rebuilds the account spinner. Whenever there is a response, the list is cleared first. On a
 * missing body or a non-SUCCESS status, the spinner is therefore rebuilt from an empty list. A
 * network failure rebuilds it from whatever the list already held.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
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

public final class PayeFavouriteFactureResponseCallback implements Callback<B3GResponseAccountViewModel> {
    public final PayeFavouriteFactureActivity activity;

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        activity.debitAccounts.clear();

        if (response.body() == null || !(response.body() instanceof B3GResponseAccountViewModel)) {
            activity.setupAccountSpinner();
            return;
        }

        B3GResponseAccountViewModel bsrb = response.body();

        // The constant is the receiver of equals, so a null status code counts as a failure
        // instead of throwing.
        if (!Enums.RESPONSE_STATE.SUCCESS.toString().equals(bsrb.getStatusCode())) {
            activity.setupAccountSpinner();
            return;
        }

        AccountViewModel bsr = bsrb.getResult();

        // A SUCCESS reply with a null result leaves the list empty and does not rebuild the
        // spinner.
        if (bsr != null) {
            for(final AccountVm acc : DataSettings.getRealAccountsValues(activity.context, bsr.getAccountElementList())) {
                // Accounts whose type number is in the configured cannot-be-debited list are
                // skipped, and all others are offered.
                if (!Arrays.asList(AppConfig.accountsCantDebited).contains(acc.getAccountTypeNumber())) {
                    activity.debitAccounts.add(acc);
                }
            }

            activity.setupAccountSpinner();

            // The cache gets every real account, including those left out of the debit list.
            // getRealAccountsValues is called a second time to build it.
            AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, bsr.getAccountElementList()));
        }
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        activity.setupAccountSpinner();
    }

    public PayeFavouriteFactureResponseCallback(PayeFavouriteFactureActivity activity) {
        this.activity = activity;
    }
}
