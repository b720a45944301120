/*
 * Loads the connected user's Info, answering from AppCaches when a user is already cached and
 * otherwise asking AccountServices for the tiers info. The first list entry of a successful reply
 * is saved to the Session, handed to the delegate and then cached, so later calls skip the
 * network. Null users and transport failures are retried through the shared retryCount, which
 * resets only on success.
 */
package com.b3g.banking.umnia.Repositories.User;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository implements UserInterface {
    public UserDelegate delegate;
    public Context context;
    public Session session;
    // attempt counter for retrying the request, reset after a successful load
    public int retryCount = 1;

    public UserRepository(Context ctx, UserDelegate delegate) {
        this.context = ctx;
        this.delegate = delegate;
        // The Session is built from the same context and receives each user loaded from the
        // network.
        this.session = new Session(context);
    }

    @Override
    public void getUserInfo() {
        // A cached user is delivered synchronously, before getUserInfo returns, with no request;
        // this also ends a retry chain once the cache has been filled.
        if (AppCaches.getConnectedUser() != null) {
            delegate.onSuccessGetInfo(AppCaches.getConnectedUser());
            return;
        }

        // A new client is created on every call, including each retry.
        AccountServices services = ApiService.initRetrofit().create(AccountServices.class);
        services.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN,
                AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseTiersInfoViewModel>() {
            @Override
            public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
                AppTools.gsonLog("UserRepository", "URL = ", call.request().url());
                AppTools.gsonLog("UserRepository", "BODY = ", response.body());
                // A null body is reported to the delegate as a failure.
                if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
                    B3GResponseTiersInfoViewModel b3GResponse = response.body();
                    // Only a status code equal to the SUCCESS enum's text is accepted; any other
                    // code, or none, fails without retry.
                    if (b3GResponse.getStatusCode() != null && b3GResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        try {
                            // A null link anywhere in this chain, or an empty list, throws and is
                            // caught below as a failure; only the first entry is used.
                            Info user = b3GResponse.getResult().getTiersInfo().getResult().getList().get(0);
                            if (user != null) {
                                // The counter goes back to 1, so a later load on this instance
                                // gets its full retries again.
                                retryCount = 1;
                                session.setConnectedUser(user);
                                // The delegate runs before AppCaches is filled, so a getUserInfo
                                // call made from inside onSuccessGetInfo still goes to the
                                // network.
                                delegate.onSuccessGetInfo(user);
                                AppCaches.setConnectedUser(user);
                            } else if (retryCount == 1) {
                                retryCount++;
                                getUserInfo();
                            } else
                                delegate.onFailedGetInfo(context.getString(R.string.echoue));
                        } catch (Exception e) {
                            delegate.onFailedGetInfo(context.getString(R.string.echoue));
                        }
                    } else
                        delegate.onFailedGetInfo(context.getString(R.string.echoue));
                } else
                    delegate.onFailedGetInfo(context.getString(R.string.echoue));
            }

            @Override
            public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {
                AppTools.gsonLog("UserRepository", "URL = ", call.request().url());
                AppTools.gsonLog("UserRepository", "onFailure = ", t.getMessage());
                // Starting from 1, the first failure raises the counter to 2 and retries, the
                // second raises it to 3 and retries, and the third fails, so at most three
                // requests are sent in a row.
                if (retryCount < 3) {
                    retryCount++;
                    getUserInfo();
                } else
                    delegate.onFailedGetInfo(context.getString(R.string.echoue));
            }
        });
    }
}
