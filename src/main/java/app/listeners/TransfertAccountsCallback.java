/*
 * Loads the debit accounts for the account-to-account transfer screen. The list is cleared first.
 * On a SUCCESS response with a result, it is filled with the accounts returned by
 * DataSettings.getRealAccountsValues, the spinners are rebuilt and the same accounts are cached in
 * AppCaches.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransfertAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final TransfertCompteACompteActivity activity;

    public TransfertAccountsCallback(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        // Cleared before the response is checked, so a failed or empty response leaves the list
        // empty without setupAccountSpinners being called again.
        activity.debitAccounts.clear();
        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
            B3GResponseAccountViewModel model = response.body();
            if (model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel result = model.getResult();
                if (result != null) {
                    activity.debitAccounts.addAll(DataSettings.getRealAccountsValues(activity.context, result.getAccountElementList()));
                    activity.setupAccountSpinners();

                    // save debit Accounts
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, result.getAccountElementList()));
                }
            }
        }
    }

    /**
     * A network failure leaves debitAccounts untouched and shows nothing; the list is cleared only
     * in onResponse.
     */
    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
    }
}
