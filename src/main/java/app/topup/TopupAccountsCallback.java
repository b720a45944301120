/*
 * Retrofit callback that fills the account spinner of the top-up screen. A reply with a body, a
 * SUCCESS status and a result is passed through DataSettings.getRealAccountsValues. Every other
 * reply, and every failure, gives an empty list, so setupAccounts runs exactly once per call.
 */
package app.topup;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's accounts for the top-up screen's account spinner (none when the call fails).
 */
public final class TopupAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final AlimentationCompteActivity activity;

    public TopupAccountsCallback(AlimentationCompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        B3GResponseAccountViewModel body = response.body();
        if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode()) && body.getResult() != null) {
            // The raw account element list is converted with the activity's context before it
            // reaches setupAccounts.
            activity.setupAccounts(DataSettings.getRealAccountsValues(activity.context, body.getResult().getAccountElementList()));
        } else {
            activity.setupAccounts(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
        activity.setupAccounts(new ArrayList<>());
    }
}
