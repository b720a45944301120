/*
 * Handles the accounts reply for the statements screen. A successful status with a result replaces
 * the activity's account list, hides the accounts progress bar, builds the views and caches the
 * accounts. Every other outcome, including a network failure, still calls initViews, so the screen
 * is always built with whatever accounts are held. The main progress overlay is hidden in each
 * case.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MesRelevesAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final MesRelevesActivity mesRelevesActivity;

    public MesRelevesAccountsCallback(MesRelevesActivity mesRelevesActivity) {
        this.mesRelevesActivity = mesRelevesActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseAccountViewModel)) {
            // Once a body is present the old list is cleared, so a failed status or a null result
            // builds the views with an empty list.
            this.mesRelevesActivity.accounts.clear();
            B3GResponseAccountViewModel b3GResponseAccountViewModel = response.body();
            if (b3GResponseAccountViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel result = b3GResponseAccountViewModel.getResult();
                if (result != null) {
                    // The field is given a new list here rather than being filled, so any other
                    // holder of the cleared list still sees it empty.
                    this.mesRelevesActivity.accounts = DataSettings.getRealAccountsValues(this.mesRelevesActivity.context, result.getAccountElementList());
                    this.mesRelevesActivity.progressBarAccounts.setVisibility(View.GONE);
                    this.mesRelevesActivity.initViews();
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(this.mesRelevesActivity.context, result.getAccountElementList()));
                } else {
                    this.mesRelevesActivity.progressBarAccounts.setVisibility(View.GONE);
                    this.mesRelevesActivity.initViews();
                }
            } else {
                // On a non-success status, and also when there is no body, progressBarAccounts is
                // not hidden; only layProgressBar below is.
                this.mesRelevesActivity.initViews();
            }
        } else {
            this.mesRelevesActivity.initViews();
        }
        this.mesRelevesActivity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable th) {
        this.mesRelevesActivity.initViews();
        this.mesRelevesActivity.layProgressBar.setVisibility(View.GONE);
    }
}
