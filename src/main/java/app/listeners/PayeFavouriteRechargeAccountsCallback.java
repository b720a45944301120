/*
 * Fills PayeFavouriteRechargeActivity's accountList from the accounts reply and then builds its
 * spinner. On a SUCCESS reply with a result, accounts whose type number is in
 * AppConfig.accountsCantDebited are left out, the spinner is set up, and the full unfiltered list
 * is stored in AppCaches. A network failure, a missing body or another status only set up the
 * spinner.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeFavouriteRechargeAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final PayeFavouriteRechargeActivity activity;

    public PayeFavouriteRechargeAccountsCallback(PayeFavouriteRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        // onFailure does not clear accountList, so the spinner is built from whatever the list
        // already held.
        activity.setupAccountSpinner();
    }

    @Override
    public final void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {

        // The URL and body are logged inside try/catch, so a logging error never stops the list
        // update below.
        try {
            AppTools.showAppLog("PayeFavouriteRechargeActivity", "URL = " + call.request().url());
            AppTools.gsonLog("PayeFavouriteRechargeActivity", "BODY", response.body());
        } catch (Exception ec) {
            AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + ec.getMessage());
        }


        // The list is cleared before the body is checked, so a rejected reply leaves the spinner
        // with no accounts rather than stale ones.
        activity.accountList.clear();
        if (response.body() != null && (response.body() instanceof B3GResponseAccountViewModel)) {
            B3GResponseAccountViewModel responseAccount = response.body();
            // A missing status code counts as a failure.
            if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(responseAccount.getStatusCode())) {
                AccountViewModel resp = responseAccount.getResult();
                // A null result skips both the spinner setup and the cache update, leaving
                // accountList empty.
                if (resp != null) {
                    // If the converted list holds types A, B and C and only B is listed in
                    // accountsCantDebited, the spinner gets A and C.
                    List<AccountVm> aAccountVmList = DataSettings.getRealAccountsValues(activity.context, resp.getAccountElementList());
                    for (AccountVm aAccountVm : aAccountVmList) {
                        if (!Arrays.asList(AppConfig.accountsCantDebited).contains(aAccountVm.getAccountTypeNumber()))
                            activity.accountList.add(aAccountVm);
                    }
                    activity.setupAccountSpinner();
                    // The cache receives a second conversion of the raw element list, so it holds
                    // every account, including those filtered out above. It is written after the
                    // spinner is built.
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(activity.context, resp.getAccountElementList()));
                }
            } else {
                activity.setupAccountSpinner();
            }
        } else {
            activity.setupAccountSpinner();
        }
    }
}
