/*
 * Retrofit callback that loads the user's accounts for the pay and recharge screen. It rebuilds
 * the activity's accounts list from the response, leaving out account types listed as not
 * debitable, and then builds the account spinner. A response with no body, a non-success status,
 * or a network failure still builds the spinner, from an empty list. A success status with a null
 * result clears the list but skips setupAccountSpinner.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayRechargeResponseCallback implements Callback<B3GResponseAccountViewModel> {

    public final PayRechargeActivity activity;

    public PayRechargeResponseCallback(PayRechargeActivity activityParam) {
        activity = activityParam;
    }


    @Override
    public final void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        try {
            AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url());

            AppTools.gsonLog("PayRechargeActivity", "BODY", response.body());

        } catch (Exception e) {
            AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
        }
        // Clearing first means that any response other than a successful one carrying a result
        // leaves the list empty rather than holding earlier accounts.
        activity.accounts.clear();
        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
            B3GResponseAccountViewModel model = response.body();
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(model.getStatusCode())) {
                AccountViewModel result = model.getResult();
                if (result != null) {
                    for (AccountVm acc : DataSettings.getRealAccountsValues(activity.context, result.getAccountElementList())) {
                        // An account whose type number appears in AppConfig.accountsCantDebited is
                        // skipped here. It never enters the spinner's list, but it is still part
                        // of the cached list below.
                        if (!Arrays.asList(AppConfig.accountsCantDebited).contains(acc.getAccountTypeNumber()))
                            activity.accounts.add(acc);
                    }
                    activity.setupAccountSpinner();
                    // The cache receives the unfiltered accounts, computed again by a second
                    // getRealAccountsValues call on the same element list.
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, result.getAccountElementList()));
                }
            } else
                activity.setupAccountSpinner();
        } else
            activity.setupAccountSpinner();
    }

    @Override
    public final void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        // On a network failure, the spinner is built from the list as it stands, since nothing is
        // cleared on this path.
        activity.setupAccountSpinner();
    }

}
