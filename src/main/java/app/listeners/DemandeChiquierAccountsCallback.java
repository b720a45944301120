/*
 * Handles the reply to an accounts request for the chequebook-request screen. On a successful
 * status with a result, it refills the activity's account list, builds its spinner and stores the
 * accounts in the app cache. Whatever the outcome, including a network failure, the progress
 * overlay is hidden afterwards, so the screen does not stay blocked.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.DemandeChiquierActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DemandeChiquierAccountsCallback implements Callback<B3GResponseAccountViewModel> {
    public final DemandeChiquierActivity demandeChiquierActivity;

    public DemandeChiquierAccountsCallback(DemandeChiquierActivity demandeChiquierActivity) {
        this.demandeChiquierActivity = demandeChiquierActivity;
    }

    @Override
    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
        if (response.body() != null && (response.body() instanceof B3GResponseAccountViewModel)) {
            // The list is emptied as soon as a body arrives, so a non-success status or a null
            // result leaves it empty rather than holding the earlier accounts.
            this.demandeChiquierActivity.accounts.clear();
            B3GResponseAccountViewModel b3GResponseAccountViewModel = response.body();
            if (b3GResponseAccountViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                AccountViewModel result = b3GResponseAccountViewModel.getResult();
                if (result != null) {
                    this.demandeChiquierActivity.accounts.addAll(DataSettings.getRealAccountsValues(this.demandeChiquierActivity.context, result.getAccountElementList()));
                    // setupSpinner runs only after the list is refilled, so the spinner is built
                    // from the new accounts.
                    this.demandeChiquierActivity.setupSpinner();
                    // A separate getRealAccountsValues call on the same element list builds the
                    // list handed to the cache.
                    AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(this.demandeChiquierActivity.context, result.getAccountElementList()));
                }
            }
        }
        this.demandeChiquierActivity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable th) {
        this.demandeChiquierActivity.layProgressBar.setVisibility(View.GONE);
    }
}
