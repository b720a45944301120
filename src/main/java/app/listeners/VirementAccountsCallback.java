/*
 * Rebuilds VirementActivity's accounts list from the accounts reply. On a SUCCESS reply with a
 * result, the converted accounts are saved to AppCaches first, then read back and copied into the
 * activity, leaving out those whose type number is in AppConfig.amalyAccount, and the spinner is
 * set up. A network failure, a missing body or another status set up the spinner without loading
 * accounts.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.VirementActivity;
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

public final class VirementAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final VirementActivity activity;

    public VirementAccountsCallback(VirementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        // onFailure does not clear accounts, so the spinner is built from the previous list.
        activity.setupAccountSpinner();
    }

    @Override
    public final void onResponse(Call<B3GResponseAccountViewModel> call,
                           Response<B3GResponseAccountViewModel> response) {
        // The list is cleared before any check, so a rejected reply shows an empty spinner.
        activity.accounts.clear();
        if (response.body() != null && (response.body() instanceof B3GResponseAccountViewModel)) {
            B3GResponseAccountViewModel responseAccount = response.body();
            if (responseAccount.getStatusCode() != null &&
                    responseAccount.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel resp = responseAccount.getResult();
                // A null result leaves accounts empty and skips setupAccountSpinner.
                if (resp != null) {
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, resp.getAccountElementList()));
                    // The loop iterates what getAccountsConnectedUser returns right after the
                    // store. For example, types X and Y with Y in amalyAccount yield only X.
                    for (AccountVm aAccountVm : AppCaches.getAccountsConnectedUser()) {
                        if (!Arrays.asList(AppConfig.amalyAccount).contains(aAccountVm.getAccountTypeNumber()))
                            activity.accounts.add(aAccountVm);
                    }
                    activity.setupAccountSpinner();
                }
            } else {
                activity.setupAccountSpinner();
            }
        } else {
            activity.setupAccountSpinner();
        }

    }

}
