/*
 * Runs the vignette operations against a Retrofit service: listing matricules, loading the
 * customer's favourite vignette bills, querying unpaid vignettes, a two-step pre/post
 * confirmation, and deleting a favourite. Each public method first handles a null argument or an
 * offline device synchronously through delegate.onFailed. Otherwise it enqueues an asynchronous
 * call carrying AppConstants.X_TOKEN and the current language. The callbacks check the response
 * layer by layer (body, envelope status, nested result, first entry) and report through one
 * success method or through onFailed with a FAILED_TYPE naming the operation. Apart from the
 * context, delegate and service set in the constructor, no state is kept between calls.
 */
package com.b3g.banking.umnia.Repositories.Vignette;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListFavoritBills;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Vignette.B3GResponseResponseConfir;
import com.b3g.banking.umnia.Models.Vignette.B3GResponseRootResponse;
import com.b3g.banking.umnia.Models.Vignette.MatriculeModel;
import com.b3g.banking.umnia.Models.Vignette.RequestConfirm;
import com.b3g.banking.umnia.Models.Vignette.ResultResponse;
import com.b3g.banking.umnia.Models.Vignette.ResultVignette;
import com.b3g.banking.umnia.Models.Vignette.RootResponse;
import com.b3g.banking.umnia.Models.Vignette.VignetteData;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VignetteServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VignetteRepository implements VignetteProtocol {

    /**
     * Used both for the connectivity check and to resolve the localized error strings passed to
     * onFailed.
     */
    public Context                      appContext;
    /**
     * Gets the outcome of each operation, both from Retrofit callbacks and synchronously from the
     * public methods when the input is null or the device is offline.
     */
    public VignetteRepositoryDelegate   delegate;
    /**
     * Retrofit proxy through which every network call in this class goes.
     */
    public VignetteServices             vignetteServices;

    public VignetteRepository(Context context, VignetteRepositoryDelegate _delegate) {
        this.appContext = context;
        this.delegate   = _delegate;
        // The service is built once per repository from ApiService.initRetrofit(), so any method
        // can be called right after construction.
        vignetteServices = ApiService.initRetrofit().create(VignetteServices.class);
    }

    /**
     * Requests the matricule list; it takes no argument and passes the body unchanged to
     * onSuccessGetMatricules.
     */
    @Override
    public void getMatricules() {
        // The offline check runs before enqueueing, so the delegate gets non_connexion
        // synchronously on the caller's thread and no request is sent.
        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.GET_MATRICULES);
            return;
        }
        // The token and the language are read from AppConstants at call time, not stored in the
        // repository.
        vignetteServices.getMatricules(
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<MatriculeModel>() {
            @Override
            public void onFailure(Call<MatriculeModel> call, Throwable t) {
                // Transport failures, where no response arrives, are logged with the request URL
                // and reported with the generic echoue message.
                AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                AppTools.gsonLog("ViegnetteRepository", "onFailure", t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_MATRICULES);
            }

            @Override
            public void onResponse(Call<MatriculeModel> call, Response<MatriculeModel> response) {
                // The try also covers the delegate call, so an exception thrown by
                // onSuccessGetMatricules lands in the catch and is followed by a GET_MATRICULES
                // failure.
                try {
                    AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY", response.body());
                    // Retrofit leaves the body null for non-2xx responses or an empty payload; for
                    // matricules no status code is checked beyond this.
                    if (response.body() == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_MATRICULES);
                        return;
                    }
                    delegate.onSuccessGetMatricules(response.body());
                }catch (Exception e) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_MATRICULES);
                }
            }
        });

     }

    /**
     * Loads the favourite bills of AppConstants.CUSTOMER_ID and passes on only those typed as
     * vignette.
     */
    @Override
    public void getFavourites() {
        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.GET_FAVOURITES);
            return;
        }
        // The endpoint can return favourites of other types too, which is why the list is filtered
        // on the client below.
        vignetteServices.GetFavouritBills(
                AppConstants.CUSTOMER_ID,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<B3GResponseListFavoritBills>() {
            @Override
            public void onFailure(Call<B3GResponseListFavoritBills> call, Throwable t) {
                AppTools.showAppLogError("ViegnetteRepository", "URL : " + call.request().url());
                AppTools.showAppLogError("ViegnetteRepository", "onFailure : " + t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_FAVOURITES);
            }

            @Override
            public void onResponse(Call<B3GResponseListFavoritBills> call, Response<B3GResponseListFavoritBills> response) {
                try {
                    AppTools.gsonLog("ViegnetteRepository", "URL : ", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY : ", response.body());
                    if (response.body() == null || !(response.body() instanceof B3GResponseListFavoritBills)) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_FAVOURITES);
                        return;
                    }

                    B3GResponseListFavoritBills bgrefb = response.body();
                    // A null status code makes equals throw, which the catch turns into the same
                    // generic GET_FAVOURITES failure.
                    if (!bgrefb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_FAVOURITES);
                        return;
                    }

                    // The filter ignores case and skips bills with a null type. For example, bills
                    // whose types are VIGNETTE in mixed case, null, and another type give a
                    // one-element list. An empty result still succeeds with an empty list, while a
                    // null result list throws into the catch.
                    ArrayList<FavoritBills> favoritList = new ArrayList<>();
                    for (FavoritBills bill : bgrefb.getResult()) {
                        if (bill.getType() != null && bill.getType().toLowerCase().equals(Enums.PF_TYPE.VIGNETTE.toString().toLowerCase()))
                            favoritList.add(bill);
                    }
                    delegate.onSuccessGetFavouritesVignette(favoritList);
                } catch (Exception e) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_FAVOURITES);
                }
            }
        });

    }

    /**
     * Queries unpaid vignettes for the given VignetteData; success needs two status layers, the
     * outer envelope "000" and the first inner result "0".
     */
    @Override
    public void getUnpaidVignette(VignetteData vignetteData) {
        // A null argument is reported with a null message, so the delegate has to accept a null
        // error string.
        if (vignetteData == null) {
            delegate.onFailed(null, VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
            return;
        }
        // The request model is logged before the connectivity check, so it is logged even when the
        // device is offline.
        AppTools.gsonLog("ViegnetteRepository", "MODEL", vignetteData);

        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
            return;
        }
        vignetteServices.getUnpaidVignette(
                vignetteData,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<B3GResponseRootResponse>() {
            @Override
            public void onFailure(Call<B3GResponseRootResponse> call, Throwable t) {
                AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                AppTools.gsonLog("ViegnetteRepository", "onFailure", t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
            }

            @Override
            public void onResponse(Call<B3GResponseRootResponse> call, Response<B3GResponseRootResponse> response) {
                try {

                    AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY", response.body());
                    if (response.body() == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                        return;
                    }
                    B3GResponseRootResponse bgrrr = response.body();
                    // Outer envelope status: any value but "000" ends as a generic failure, and a
                    // null status throws into the catch.
                    if (!bgrrr.getStatusCode().equals("000")){
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                        return;
                    }

                    // The response unwraps as envelope, then RootResponse, then a list of
                    // ResultResponse; a null or empty value at any level is a generic failure.
                    RootResponse rootResponse = bgrrr.getResult();
                    if (rootResponse == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                        return;
                    }

                    if (rootResponse.getResult() == null || rootResponse.getResult().isEmpty()) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                        return;
                    }

                    // Only the first entry decides the outcome; later entries are not inspected,
                    // though they reach the delegate inside rootResponse on success.
                    ResultResponse resultResponse = rootResponse.getResult().get(0);
                    if (resultResponse == null || resultResponse.getStatusCode() == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                        return;
                    }

                    String statusCode = resultResponse.getStatusCode();
                    // "0" is the only success code, and the whole RootResponse, not just this
                    // entry, goes to the delegate.
                    if (statusCode.equals("0")) {
                        delegate.onSuccessGetUnpaidVignette(rootResponse);
                    } else if (
                               statusCode.equals("01")
                            || statusCode.equals("02")
                            || statusCode.equals("43")
                            || statusCode.equals("04")
                    ) {
                        // For these four codes the server's own statusLabel is shown instead of
                        // echoue. For example, envelope "000" with a first inner code "02" calls
                        // onFailed(label, GET_UNPAID).
                        delegate.onFailed(resultResponse.getStatusLabel(), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                    }
                    else {
                        // Any other inner code, such as "1" or "03", gets the generic message.
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                    }
                }catch (Exception e) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.GET_UNPAID);
                }
            }
        });

    }

    /**
     * First confirmation step: sends the RequestConfirm and expects a boolean result;
     * onSuccessPreConfirmation carries no data.
     */
    @Override
    public void preVignetteConfirmation(RequestConfirm _request) {
        // A null request is reported with a null message, as in getUnpaidVignette.
        if (_request == null) {
            delegate.onFailed(null, VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
            return;
        }
        AppTools.gsonLog("ViegnetteRepository", "MODEL", _request);

        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
            return;
        }
        vignetteServices.preVignetteConfirmation(
                _request,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                AppTools.gsonLog("ViegnetteRepository", "onFailure", t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
            }

            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY", response.body());

                    if (response.body() == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
                        return;
                    }

                    B3GResponseBoolean bgrb = response.body();

                    // Success needs both envelope "000" and a true result; "000" with false is
                    // reported the same way as an error status.
                    if (bgrb.getStatusCode().equals("000")) {
                        if (bgrb.isResult())
                            delegate.onSuccessPreConfirmation();
                        else
                            delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
                    } else {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
                    }
                }
                catch (Exception g) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.PRE_CONFIRMATION);
                }
            }
        });
    }


    /**
     * Second confirmation step. A null string is reported with the erreur_otp_vide message before
     * any connectivity check; otherwise the string is passed to the service as its first argument.
     */
    @Override
    public void postVignetteConfirmation(String _request) {
        if (_request == null) {
            delegate.onFailed(appContext.getString(R.string.erreur_otp_vide), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
            return;
        }

        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
            return;
        }

        vignetteServices.postVignetteConfirmation(
                _request,
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<B3GResponseResponseConfir>() {
            @Override
            public void onFailure(Call<B3GResponseResponseConfir> call, Throwable t) {
                AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                AppTools.gsonLog("ViegnetteRepository", "onFailure", t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
            }

            @Override
            public void onResponse(Call<B3GResponseResponseConfir> call, Response<B3GResponseResponseConfir> response) {
                // Runs on every HTTP response before the body is inspected, so the connected
                // user's cached accounts are cleared even when confirmation fails; transport
                // failures in onFailure skip it.
                AppCaches.clearAccountsConnectedUser();

                try {
                    AppTools.gsonLog("ViegnetteRepository", "URL", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY", response.body());
                    if (response.body() == null) {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                        return;
                    }

                    B3GResponseResponseConfir bgra = response.body();

                    // Envelope "000" leads to the inner check, "405" maps to erreur_otp_incorrect,
                    // and any other code, or a null one through the catch, gets the generic
                    // message.
                    if (bgra.getStatusCode().equals("000")) {
                        if (bgra.getResult() == null) {
                            delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                            return;
                        }

                        // The envelope result must hold a non-empty list of ResultVignette before
                        // its first element is read.
                        if (bgra.getResult().getResult() == null || bgra.getResult().getResult().isEmpty()) {
                            delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                            return;
                        }

                        // Only the first ResultVignette decides, and its own code must also be
                        // "000"; a null inner status code throws into the catch.
                        ResultVignette resultVignette = bgra.getResult().getResult().get(0);
                        if (resultVignette.getStatusCode().equals("000")) {
                            // The whole ResponseConfir wrapper goes to the delegate, not just the
                            // first entry.
                            delegate.onSuccessPostConfirmation(bgra.getResult());
                         } else {
                            // A non-"000" inner code shows the server's statusLabel instead of the
                            // generic message.
                            delegate.onFailed(resultVignette.getStatusLabel(), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                        }

                    } else if (bgra.getStatusCode().equals("405")) {
                        // Envelope status "405" is shown to the user as an incorrect OTP.
                        delegate.onFailed(appContext.getString(R.string.erreur_otp_incorrect), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                    }
                    else {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                    }

                } catch (Exception e) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.POST_CONFIRMATION);
                }
            }
        });
    }

    /**
     * Removes a favourite by its favoritId for AppConstants.CUSTOMER_ID and, on success, hands the
     * same object back.
     */
    @Override
    public void deleteVignette(FavoritBills vignette) {
        // A null favourite is reported with a null message, as in the other argument checks.
        if (vignette == null) {
            delegate.onFailed(null, VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
            return;
        }

        if (!AppTools.isOnline(appContext)){
            delegate.onFailed(appContext.getString(R.string.non_connexion), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
            return;
        }
        // The favourite id is turned into a string by concatenation; the customer id, token and
        // language come from AppConstants as in the other calls.
        vignetteServices.DeleteBillFromFavorits(
                AppConstants.CUSTOMER_ID,
                "" + vignette.getFavoritId(),
                AppConstants.X_TOKEN,
                AppConstants.getLanguage(appContext)
        ).enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.showAppLogError("ViegnetteRepository", "URL : " + call.request().url());
                AppTools.showAppLogError("ViegnetteRepository", "onFailure : " + t.getMessage());
                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
            }

            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("ViegnetteRepository", "URL : ", call.request().url());
                    AppTools.gsonLog("ViegnetteRepository", "BODY : ", response.body());

                    // The status is compared with Enums.RESPONSE_STATE.SUCCESS, as in
                    // getFavourites, not with the literal "000" used by the vignette endpoints.
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean bgrb = response.body();
                        if (bgrb.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            // The FavoritBills argument captured by the callback is passed back,
                            // so the caller can tell which entry was removed.
                            if (bgrb.isResult())
                                delegate.onSuccessDeleteVignette(vignette);
                            else
                                delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
                        } else {
                            delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
                        }

                    } else {
                        delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
                    }
                }
                catch (Exception e) {
                    delegate.onFailed(appContext.getString(R.string.echoue), VignetteRepositoryDelegate.FAILED_TYPE.DELETE);
                }
            }
        });
    }
}
