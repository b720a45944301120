/*
 * Fetches the connected customer's DI contracts and each contract's detail lines through Retrofit,
 * and answers every request through DIDelegate. Both reads check AppCaches first and answer
 * synchronously on a hit. On a miss they enqueue a call whose callback checks the body and status
 * code, then caches the result. The constructor clears the cached contract list, so the next
 * getAllDI goes to the network. Every failure path (transport error, null body, non-success status
 * or thrown exception) ends in the matching onFailed callback with the same localized message.
 */
package com.b3g.banking.umnia.Repositories.DI;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseGetDIVM;
import com.b3g.banking.umnia.Models.B3GResponseListDetailDI;
import com.b3g.banking.umnia.Models.DIModel;
import com.b3g.banking.umnia.Models.GetDIVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.DIServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DIRepository implements DIInterface {
    public final DIDelegate delegate;
    public final Context context;
    /**
     * Service proxy built once in the constructor and shared by both requests.
     */
    public final DIServices diServices;

    public DIRepository(Context context, DIDelegate delegate) {
        // Clearing happens before anything else, so a cached list left from an earlier repository
        // is never served by this one.
        AppCaches.clearDIsConnectedUser();
        this.delegate = delegate;
        this.context = context;
        diServices = ApiService.initRetrofit().create(DIServices.class);
    }


    @Override
    public void getAllDI() {
        // On a cache hit the delegate is called before getAllDI returns, with no network call.
        if (AppCaches.getDIsConnectedUser() != null) {
            delegate.onSuccessGetDIs(AppCaches.getDIsConnectedUser());
        } else {
            // The customer id, token and language come from AppConstants, and the result arrives
            // later in onResponse or onFailure.
            diServices.getDI(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseGetDIVM>() {
                @Override
                public void onResponse(Call<B3GResponseGetDIVM> call, Response<B3GResponseGetDIVM> response) {
                    AppTools.gsonLog("DIRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("DIRepository", "BODY = ", response.body());
                    try {
                        // Retrofit leaves the body null for non-2xx statuses, so those fail here
                        // along with empty bodies.
                        if (response.body() != null && response.body() instanceof B3GResponseGetDIVM) {
                            B3GResponseGetDIVM result = response.body();
                            // The status must equal the SUCCESS enum's string; a null status also
                            // fails.
                            if (result.getStatusCode() != null && result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                GetDIVM getDIVM = result.getResult();
                                if (getDIVM != null) {
                                    ArrayList<DIModel> diModelArrayList;
                                    try {
                                        // The delegate is told before the list is cached; if
                                        // onSuccessGetDIs throws, nothing is cached and
                                        // onFailedGetDIs follows the success call.
                                        delegate.onSuccessGetDIs(getDIVM.getDI());
                                        diModelArrayList = getDIVM.getDI();
                                        // A null DI list is cached as null, so the next getAllDI
                                        // fetches again.
                                        AppCaches.setDIsConnectedUser(diModelArrayList);
                                    } catch (Exception e) {
                                        delegate.onFailedGetDIs(context.getString(R.string.echoue));
                                    }
                                } else {
                                    delegate.onFailedGetDIs(context.getString(R.string.echoue));
                                }
                            } else {
                                delegate.onFailedGetDIs(context.getString(R.string.echoue));
                            }
                        } else {
                            delegate.onFailedGetDIs(context.getString(R.string.echoue));
                        }
                    } catch (Exception e) {
                        // Catches anything thrown while reading the body or inside the delegate
                        // callbacks.
                        delegate.onFailedGetDIs(context.getString(R.string.echoue));
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseGetDIVM> call, Throwable t) {
                    AppTools.gsonLog("DIRepository", "URL = ", call.request().url());
                    delegate.onFailedGetDIs(context.getString(R.string.echoue));
                }

            });

        }

    }

    @Override
    public void getDetailDI(DIModel diModel, int pos) {
        // Details are cached per contract number, so each contract is fetched at most once while
        // its entry stays.
        if (AppCaches.getOperationsDI(diModel.getNumContrat()) != null) {
            delegate.onSuccessGetDetailDI(AppCaches.getOperationsDI(diModel.getNumContrat()), diModel, pos);
        } else {
            diServices.getDetaillsDI(diModel.getNumContrat(), AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseListDetailDI>() {
                @Override
                public void onResponse(Call<B3GResponseListDetailDI> call, Response<B3GResponseListDetailDI> response) {
                    try {

                        AppTools.gsonLog("DIRepository", "Contrat Number", diModel.getNumContrat());
                        AppTools.gsonLog("DIRepository", "URL = ", call.request().url());
                        AppTools.gsonLog("DIRepository", "BODY = ", response.body());
                        AppTools.showAppLog("DIRepository", "onResponse: Response = " + new Gson().toJson(response.body()));
                        if (response.body() != null && response.body() instanceof B3GResponseListDetailDI) {
                            B3GResponseListDetailDI result = response.body();
                            // A null status code throws here, and the outer catch turns that into
                            // onFailedGetDetailDI.
                            if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                // A missing result becomes an empty list, so success is reported
                                // and cached with zero lines.
                                if (result.getResult() == null) {
                                    result.setResult(new ArrayList<>());
                                }
                                // Missing invested amounts fall back to the contract's amount
                                for (int i = 0; i < result.getResult().size(); i++) {
                                    // For example, with a contract getMontantInvest of 10000, a
                                    // line reading 0 becomes 10000 and non-zero lines are left
                                    // alone.
                                    if ((result.getResult().get(i).getMontant_investi() == 0)) {
                                        // If the copy throws, the line keeps 0 and the loop goes
                                        // on.
                                        try {
                                            result.getResult().get(i).setMontant_investi(diModel.getMontantInvest());
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // A caching error is ignored so the delegate still gets the lines;
                                // the next request will then fetch them again.
                                try {
                                    AppCaches.setOperationsDI(diModel.getNumContrat(), result.getResult());
                                } catch (Exception e) {
                                }
                                delegate.onSuccessGetDetailDI(result.getResult(), diModel, pos);
                            } else {
                                delegate.onFailedGetDetailDI(context.getString(R.string.echoue), diModel, pos);
                            }
                        } else {
                            delegate.onFailedGetDetailDI(context.getString(R.string.echoue), diModel, pos);
                        }
                    } catch (Exception e) {
                        // Also reached when the delegate's success callback throws, so failure can
                        // follow success for the same request.
                        delegate.onFailedGetDetailDI(context.getString(R.string.echoue), diModel, pos);
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseListDetailDI> call, Throwable t) {
                    // Transport failures, such as no connection, a timeout or an unreadable body,
                    // all map to the same message.
                    AppTools.showAppLogError("DIRepository", "onFailure = " + t.getMessage());
                    AppTools.showAppLog("DIRepository", "URL = " + call.request().url());
                    delegate.onFailedGetDetailDI(context.getString(R.string.echoue), diModel, pos);
                }
            });

        }

    }
}
