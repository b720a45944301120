/*
 * Sends a card funding request and turns the reply into a delegate callback.
 * AlimentationRepository checks connectivity first. It then posts the PopUpCardModel with the app
 * token through a Retrofit service built once in the constructor. The asynchronous callback
 * unwraps two nested status codes. It either hands back the link from the result or reports a
 * localized error message, always tagged with the single ALIMENTATION error type.
 */
package com.b3g.banking.umnia.Repositories.Accounts.Alimentation;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AlimentationParCarteViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAlimentationParCarteViewModel;
import com.b3g.banking.umnia.Models.PopUpCardModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlimentationRepository implements AlimentationProtocol {

    public final AlimentationDelegate delegate;
    public final Context context;
    public final CardServices cardServices;

    /**
     * Builds the Retrofit CardServices here, so every call to alimentationAccount reuses one
     * service instance; the delegate receives each outcome.
     */
    public AlimentationRepository(Context context, AlimentationDelegate myDelegate) {
        this.context = context;
        this.delegate = myDelegate;
        cardServices = ApiService.initRetrofit().create(CardServices.class);
    }

    @Override
    public void alimentationAccount(PopUpCardModel cardModel) {
        // When offline, the request is never sent and the delegate is told synchronously, before
        // alimentationAccount returns.
        if(!AppTools.isOnline(context)){
            delegate.onAlimentationFailed(context.getString(R.string.non_connexion), AlimentationDelegate.ERROR_TYPE.ALIMENTATION);
            return;
        }
        cardServices.alimentationAccount(cardModel, AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseAlimentationParCarteViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseAlimentationParCarteViewModel> call, Response<B3GResponseAlimentationParCarteViewModel> response) {
                        boolean isError = true;
                        try {
                            AppTools.gsonLog("AlimentationRepository", "URL = ", call.request().url());
                            AppTools.gsonLog("AlimentationRepository", "BODY = ", response.body());
                            // A null body or a null top-level status code falls through to the
                            // generic failure below.
                            if (response.body() != null && response.body().getStatusCode() != null) {
                                B3GResponseAlimentationParCarteViewModel b3GResponseAlimentationParCarteViewModel = response.body();
                                if (b3GResponseAlimentationParCarteViewModel.getStatusCode().equals("000")) {
                                    AlimentationParCarteViewModel alimentationParCarteViewModel = b3GResponseAlimentationParCarteViewModel.getResult();
                                    if (alimentationParCarteViewModel != null && alimentationParCarteViewModel.getStatusCode() != null) {
                                        // Inside a successful envelope the result carries its own
                                        // status; the value compared here selects the
                                        // account-not-allowed message instead of the generic one.
                                        if (alimentationParCarteViewModel.getStatusCode().equals("400")) {
                                            isError = false;
                                            delegate.onAlimentationFailed(context.getString(R.string.error_account_not_allowed_for_alimentation), AlimentationDelegate.ERROR_TYPE.ALIMENTATION);
                                            return;
                                        } else {
                                            // Success needs a link with non-whitespace content: a
                                            // link of three spaces trims to empty and ends as the
                                            // generic failure.
                                            if (alimentationParCarteViewModel.getLink() != null && !alimentationParCarteViewModel.getLink().trim().isEmpty()) {
                                                isError = false;
                                                delegate.onSuccessAlimentation(alimentationParCarteViewModel.getLink());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when none of the branches above returned, for example when
                            // the result has a null status code.
                            if (isError) {
                                delegate.onAlimentationFailed(context.getString(R.string.echoue), AlimentationDelegate.ERROR_TYPE.ALIMENTATION);
                            }
                        } catch (Exception ex) {
                            delegate.onAlimentationFailed(context.getString(R.string.echoue), AlimentationDelegate.ERROR_TYPE.ALIMENTATION);
                        }
                    }

                    @Override
                    public void onFailure(Call<B3GResponseAlimentationParCarteViewModel> call, Throwable t) {
                        AppTools.gsonLog("AlimentationRepository", "URL = ", call.request().url());
                        AppTools.gsonLog("AlimentationRepository", "onFailure = ", t.getMessage());
                        delegate.onAlimentationFailed(context.getString(R.string.echoue), AlimentationDelegate.ERROR_TYPE.ALIMENTATION);
                    }
                });
    }
}
