/*
 * Handles the customer-details answer for the closure request. A success status yields the first
 * info entry of the nested result, which becomes the view model's connected user, is cached
 * through AppCaches and is announced by notifyUserInfo. Every other outcome ends in onFailure.
 */
package callbacks;

import com.b3g.banking.umnia.Activities.demande_de_cloture.DemandeDeClotureViewModel;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the connected customer's details for the closure request and hands them to the view
 * model; any failure is reported to its delegate.
 */
public final class AccountTierCallback implements Callback<B3GResponseTiersInfoViewModel> {
    public final DemandeDeClotureViewModel viewModel;

    public AccountTierCallback(DemandeDeClotureViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
        B3GResponseTiersInfoViewModel body = response.body();
        try {
            if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode())) {
                // A null link in this chain or an empty list throws; the catch below sends that to
                // the failure path.
                Info info = body.getResult().getTiersInfo().getResult().getList().get(0);
                if (info != null) {
                    viewModel.connectedUser = info;
                    AppCaches.setConnectedUser(info);
                    viewModel.notifyUserInfo();
                    // This return keeps a success from falling through to onFailure.
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        // onFailure never reads the throwable, so null is passed; with no delegate set, the
        // failure stays silent.
        onFailure(call, null);
    }

    @Override
    public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
        if (viewModel.delegate != null) {
            viewModel.delegate.onFailed(viewModel.context.getString(R.string.echoue));
        }
    }
}
