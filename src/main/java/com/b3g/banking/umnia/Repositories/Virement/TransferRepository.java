/*
 * Wraps the VirementServices Retrofit endpoints for listing, cancelling and modifying permanent
 * virements and for multiple-virement execution, turning each asynchronous reply into a delegate
 * callback with a localized message. List and multiple-virement results go to delegate. Cancel and
 * modify results all pass through executeTransferAction to actionDelegate, so callers must build
 * the repository with whichever delegate their calls report to. Every request carries
 * AppConstants.X_TOKEN. A non-success answer to a post call is reported as an incorrect-OTP error.
 */
package com.b3g.banking.umnia.Repositories.Virement;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableTransferApiResponse;
import com.b3g.banking.umnia.Models.B3GResponsePreTransferResponse;
import com.b3g.banking.umnia.Models.PreTransferResponse;
import com.b3g.banking.umnia.Models.Virement.B3GResponseListListingVirPerm;
import com.b3g.banking.umnia.Models.Virement.CanVirPerm;
import com.b3g.banking.umnia.Models.Virement.ModVirPer;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRepository implements TransferInterface {

    /**
     * Used for the connectivity checks and to resolve every error message, so it must stay usable
     * until the callbacks have fired.
     */
    public Context context;
    /**
     * Receives list and multiple-virement outcomes; left null by the action-only constructor.
     */
    public TransferDelegate delegate;
    /**
     * Receives the outcomes of the four cancel and modify methods; left null by the first
     * constructor.
     */
    public TransferActionDelegate actionDelegate;

    /**
     * Retrofit proxy that each constructor builds from ApiService.initRetrofit().
     */
    public VirementServices virementServices;

    /**
     * Leaves actionDelegate null, so this instance only has a listener for
     * getVirementPermanentList, preMVExecute and postMVExecute.
     */
    public TransferRepository(Context mContext, TransferDelegate transferDelegate) {
        this.context = mContext;
        this.delegate = transferDelegate;
        virementServices = ApiService.initRetrofit().create(VirementServices.class);
    }

    /**
     * Leaves delegate null, so this instance only has a listener for the cancel and modify
     * methods.
     */
    public TransferRepository(Context mContext, TransferActionDelegate transferActionDelegate) {
        this.context = mContext;
        this.actionDelegate = transferActionDelegate;
        virementServices = ApiService.initRetrofit().create(VirementServices.class);
    }

    /**
     * Sets both delegates, so one instance can serve every method.
     */
    public TransferRepository(Context mContext, TransferDelegate transferDelegate, TransferActionDelegate transferActionDelegate) {
        this.context = mContext;
        this.actionDelegate = transferActionDelegate;
        this.delegate = transferDelegate;
        virementServices = ApiService.initRetrofit().create(VirementServices.class);
    }

    @Override
    public void getVirementPermanentList(final AccountVm accountVm, final int etat) {
        // A null account or account number fails at once with a null message and sends no request,
        // so receivers must accept a null error.
        if (accountVm != null && accountVm.getAccountNumber() != null) {
            // Checked before any Call is built, so an offline device never reaches Retrofit here.
            if (!AppTools.isOnline(context)) {
                delegate.onFailedGetVirementPermanent(context.getString(R.string.non_connexion), accountVm, etat);
                return;
            }

            // The request carries the account number, the token and the current language. enqueue
            // returns at once, and the answer arrives in one of the callbacks below.
            Call<B3GResponseListListingVirPerm> call = virementServices.getVirementPermanentList(accountVm.getAccountNumber(), AppConstants.X_TOKEN, AppConstants.getLanguage(context));
            call.enqueue(new Callback<B3GResponseListListingVirPerm>() {
                @Override
                public void onResponse(Call<B3GResponseListListingVirPerm> call, Response<B3GResponseListListingVirPerm> response) {
                    // The try also covers the logging and the status test. Any exception, such as
                    // equals on a null statusCode, ends as the generic echoue failure instead of
                    // escaping the callback.
                    try {
                        AppTools.gsonLog("TransferRepository", "Account Number", accountVm.getAccountNumber());
                        AppTools.gsonLog("TransferRepository", "URL = ", call.request().url());
                        AppTools.gsonLog("TransferRepository", "BODY = ", response.body());

                        Gson createGson = new Gson();
                        AppTools.showAppLog("TransferRepository", "onResponse: Response = " + createGson.toJson(response.body()));

                        if (response.body() != null && response.body() instanceof B3GResponseListListingVirPerm) {
                            B3GResponseListListingVirPerm result = response.body();
                            // Only a status equal to the SUCCESS enum's text counts as success.
                            // Any other status ends as echoue, even when a list came back.
                            if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                delegate.onSuccessGetVirementPermanent(result.getResult(), accountVm, etat);
                            } else delegate.onFailedGetVirementPermanent(context.getString(R.string.echoue), accountVm, etat);
                        } else delegate.onFailedGetVirementPermanent(context.getString(R.string.echoue), accountVm, etat);
                    } catch (Exception e) {
                        delegate.onFailedGetVirementPermanent(context.getString(R.string.echoue), accountVm, etat);
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseListListingVirPerm> call, Throwable t) {
                    AppTools.showAppLogError("TransferRepository", "onFailure = " + t.getMessage());
                    AppTools.showAppLog("TransferRepository", "URL = " + call.request().url());
                    // Every transport failure, timeouts included, gets the same echoue message
                    // here, unlike postMVExecute, which gives timeouts their own message.
                    delegate.onFailedGetVirementPermanent(context.getString(R.string.echoue), accountVm, etat);
                }
            });
        } else delegate.onFailedGetVirementPermanent(null, accountVm, etat);
    }

    @Override
    public void preCancelVirementPermanent(CanVirPerm canVirPerm) {
        // A null model fails with a null message before the connectivity check.
        if (canVirPerm == null) {
            actionDelegate.onFailedTransferAction(null);
            return;
        }
        AppTools.gsonLog("TransferRepository", "MODEL", canVirPerm);
        Call<B3GResponseBoolean> call = virementServices.preCancelVirementPermanent(canVirPerm, AppConstants.X_TOKEN);
        // false selects the generic echoue message for a non-success status.
        executeTransferAction(call, false);
    }

    @Override
    public void postCancelVirementPermanent(String opi) {
        if (opi == null) {
            actionDelegate.onFailedTransferAction(null);
            return;
        }
        Call<B3GResponseBoolean> call = virementServices.postCancelVirementPermanent(opi, AppConstants.X_TOKEN);
        // true makes a non-success status read as an incorrect OTP, because the opi is what
        // confirms the action.
        executeTransferAction(call, true);
    }

    @Override
    public void preModifyVirementPermanentConf(ModVirPer modVirPer) {
        if (modVirPer == null) {
            actionDelegate.onFailedTransferAction(null);
            return;
        }
        AppTools.gsonLog("TransferRepository", "MODEL", modVirPer);
        Call<B3GResponseBoolean> call = virementServices.preModifyVirementPermanentConf(modVirPer, AppConstants.X_TOKEN);
        // Same pre-step handling as the cancel request: a non-success status yields echoue.
        executeTransferAction(call, false);
    }

    @Override
    public void postModifyVirementPermanentConf(String opi) {
        if (opi == null) {
            actionDelegate.onFailedTransferAction(null);
            return;
        }
        Call<B3GResponseBoolean> call = virementServices.postModifyVirementPermanentConf(opi, AppConstants.X_TOKEN);
        // Same post-step handling: a non-success status yields the incorrect-OTP message.
        executeTransferAction(call, true);
    }


    @Override
    public void postMVExecute(String otp) {
        // Unlike the other methods, there is no connectivity check and no null test on otp. An
        // offline request comes back through onFailure.
        final Call<B3GResponseIEnumerableTransferApiResponse> call = virementServices.postMultipleVirementExecute(otp, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseIEnumerableTransferApiResponse>() {
            @Override
            public void onResponse(Call<B3GResponseIEnumerableTransferApiResponse> call, Response<B3GResponseIEnumerableTransferApiResponse> response) {
                Gson createGson = new Gson();

                AppTools.gsonLog("TransferRepository", "URL = ", call.request().url());
                AppTools.gsonLog("TransferRepository", "BODY = ", createGson.toJson(response.body()));

                // No try block here, so an exception thrown while handling the reply would not be
                // turned into onFailedPostVM.
                if (response.body() != null && response.body() instanceof B3GResponseIEnumerableTransferApiResponse) {
                    B3GResponseIEnumerableTransferApiResponse result = response.body();
                    // The constant sits on the left, so a null status gives the OTP error instead
                    // of throwing.
                    if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(result.getStatusCode())) {
                        // The receiver gets the per-transfer response list first; the cached
                        // accounts are cleared only afterwards.
                        delegate.onSuccessPostVM(result.getResult());
                        // Clear solde connected user
                        AppCaches.clearAccountsConnectedUser();
                    } else {
                        // Any status other than SUCCESS, whatever its cause, is reported as a
                        // wrong OTP.
                        delegate.onFailedPostVM(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else delegate.onFailedPostVM(context.getString(R.string.erreur_otp_incorrect));
            }

            @Override
            public void onFailure(Call<B3GResponseIEnumerableTransferApiResponse> call, Throwable t) {
                AppTools.gsonLog("TransferRepository", "URL = ", call.request().url());
                AppTools.gsonLog("TransferRepository", "onFailure = ", t.getMessage());

                // Timeouts get their own message; every other failure gets echoue.
                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPostVM(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPostVM(context.getString(R.string.echoue));
                }
            }
        });
    }

    @Override
    public void preMVExecute(ArrayList<VirementDto> virementDtoArrayList) {
        // The list is sent as given, with no connectivity check or null test.
        final Call<B3GResponsePreTransferResponse> call = virementServices.preMultipleVirementExecute(virementDtoArrayList, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponsePreTransferResponse>() {
            @Override
            public void onResponse(Call<B3GResponsePreTransferResponse> call, Response<B3GResponsePreTransferResponse> response) {
                // Retrofit leaves body() null for a non-2xx HTTP reply, and that case yields
                // error_transfer rather than echoue.
                if (response.body() != null && response.body() instanceof B3GResponsePreTransferResponse) {
                    AppTools.gsonLog("TransferRepository", "URL", call.request().url());
                    AppTools.gsonLog("TransferRepository", "BODY", response.body());
                    B3GResponsePreTransferResponse result = response.body();

                    // The outer envelope's status is never read. The decision rests only on the
                    // inner PreTransferResponse status.
                    if (result.getResult() != null && result.getResult() instanceof PreTransferResponse) {
                        PreTransferResponse preTransferResponse = result.getResult();

                        // Inner codes map as follows: "000" means success, "001" gives
                        // error_transfer_out_operation, "002" gives error_transfer_out_week, and
                        // any other code gives error_transfer. For example, "002" calls
                        // onFailedPreVM with the out_week text. A null inner code gives echoue.
                        if (preTransferResponse.getStatusCode() != null) {
                            if (preTransferResponse.getStatusCode().equals("000")) {
                                delegate.onSuccessPreVM();
                            } else if (preTransferResponse.getStatusCode().equals("001")) {
                                delegate.onFailedPreVM(context.getString(R.string.error_transfer_out_operation));
                            } else if (preTransferResponse.getStatusCode().equals("002")) {
                                delegate.onFailedPreVM(context.getString(R.string.error_transfer_out_week));
                            } else {
                                delegate.onFailedPreVM(context.getString(R.string.error_transfer));
                            }
                        } else {
                            delegate.onFailedPreVM(context.getString(R.string.echoue));
                        }

                    } else {
                        delegate.onFailedPreVM(context.getString(R.string.echoue));
                    }

                } else {
                    delegate.onFailedPreVM(context.getString(R.string.error_transfer));
                }
            }

            @Override
            public void onFailure(Call<B3GResponsePreTransferResponse> call, Throwable t) {

                // A timeout gets its own message, but other failures pass null, so onFailedPreVM
                // must accept a null message.
                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPreVM(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPreVM(null);
                }
            }
        });
    }

    // Execute Transfer Action Helper (Delete,Conf)
    public final void executeTransferAction(Call<B3GResponseBoolean> call, final boolean isOn) {
        // Check network connexion
        if (!AppTools.isOnline(context)) {
            // The caller has already built the Call. When the device is offline it is dropped
            // unsent, and only the connectivity message is reported.
            actionDelegate.onFailedTransferAction(context.getString(R.string.non_connexion));
            return;
        }
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                // The try turns exceptions such as equals on a null statusCode into the echoue
                // failure.
                try {
                    AppTools.gsonLog("TransferRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("TransferRepository", "BODY = ", response.body());

                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean result = response.body();

                        // Success needs both a SUCCESS status and a true result. A SUCCESS status
                        // with a false result gives erreur_action_echoue. Any other status gives
                        // erreur_otp_incorrect when isOn is true and echoue when it is false.
                        if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (result.isResult()) actionDelegate.onSuccessTransferAction();
                            else {
                                actionDelegate.onFailedTransferAction(context.getString(R.string.erreur_action_echoue));
                            }
                        } else if (isOn) {
                            actionDelegate.onFailedTransferAction(context.getString(R.string.erreur_otp_incorrect));
                        } else {
                            actionDelegate.onFailedTransferAction(context.getString(R.string.echoue));
                        }
                    } else {
                        // A null body gives echoue whatever isOn is.
                        actionDelegate.onFailedTransferAction(context.getString(R.string.echoue));
                    }
                } catch (Exception e) {
                    actionDelegate.onFailedTransferAction(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.showAppLogError("TransferRepository", "onFailure = " + t.getMessage());
                AppTools.showAppLog("TransferRepository", "URL = " + call.request().url());
                // All transport failures, timeouts included, give echoue, with no separate timeout
                // message.
                actionDelegate.onFailedTransferAction(context.getString(R.string.echoue));
            }
        });
    }

}
