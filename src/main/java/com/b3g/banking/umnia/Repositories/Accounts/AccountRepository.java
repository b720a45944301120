/*
 * Loads the user's accounts and each account's operations through Retrofit, caches them in
 * AppCaches and reports through the AccountDelegate. Both methods return at once; results arrive
 * later in the asynchronous callbacks. getAllAccount serves any cached list first and still
 * fetches to refresh the cache, while getOperationsAccount uses its per-account cache instead of
 * fetching. Every failure, whatever its cause, reports the same localized message R.string.echoue.
 */
package com.b3g.banking.umnia.Repositories.Accounts;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableOperation;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRepository implements AccountInterface {

    public AccountDelegate delegate;
    public Context context;
    public AccountRepository(Context context,AccountDelegate delegate){
        this.delegate=delegate;
        this.context=context;
    }

    @Override
    public void getAllAccount() {

        // When cached accounts exist, the delegate gets them immediately, so a result is delivered
        // without waiting for the network.
        boolean cacheIsFull=false;
        if(AppCaches.getAccountsConnectedUser()!=null){
            cacheIsFull=true;
            delegate.onSuccessGetAccounts(AppCaches.getAccountsConnectedUser());
        }
        // This copy is needed because cacheIsFull is reassigned, and the anonymous Callback below
        // can only capture final or effectively final locals.
        final boolean finalCacheIsFull = cacheIsFull;
        ApiService.initRetrofit().create(AccountServices.class).getAllAccounts(AppConstants.X_TOKEN,AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseAccountViewModel>()
        {
            @Override
            public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response)
            {
                AppTools.gsonLog("AccountRepository", "URL = ", call.request().url());
                AppTools.gsonLog("AccountRepository", "BODY = ", response.body());

                // A null body falls to the failure branch at the end. Retrofit gives a null body
                // for a non-2xx HTTP status.
                if(response.body()!=null&& response.body() instanceof B3GResponseAccountViewModel)
                {
                    B3GResponseAccountViewModel model =response.body();
                    // Success needs a non-null status equal to the text of
                    // Enums.RESPONSE_STATE.SUCCESS. Any other status, including null, is reported
                    // as a failure.
                    if(model.getStatusCode()!=null && model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                    {
                        if(model.getResult()!=null)
                        {
                            // If the cache was already served, the delegate is not called again on
                            // success; only the cache is refreshed. A caller with cached data
                            // therefore gets one success callback, but can still receive
                            // onFailedGetAccounts later if this request fails.
                            try {
                            if (!finalCacheIsFull) {
                                delegate.onSuccessGetAccounts(DataSettings.getRealAccountsValues(context, model.getResult().getAccountElementList()));
                            }
                                AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(context, model.getResult().getAccountElementList()));
                            }catch(Exception e){
                                delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                            }
                        }
                        else {
                            delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                        }
                    }
                    else
                    {
                       delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                    }
                }
                else
                {
                    delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t)
            {
                // The Throwable is not passed on, so the delegate only sees the generic message.
                AppTools.gsonLog("AccountRepository", "URL = ", call.request().url());
                delegate.onFailedGetAccounts(context.getString(R.string.echoue));
            }
        });
    }

    @Override
    public void getOperationsAccount(final AccountVm accountVm, final int position)
    {
        // A cached operations list for this account number skips the request entirely. Unlike
        // getAllAccount, no refresh is made, so cached operations are served until that cache
        // entry changes.
        if(AppCaches.getOperationsAccount(accountVm.getAccountNumber())!=null){
            delegate.onSuccessGetOperationsAccount(AppCaches.getOperationsAccount(accountVm.getAccountNumber()),accountVm,position);
            return;
        }
        ApiService.initRetrofit().create(AccountServices.class).getDetailsByAccount(accountVm.getAccountNumber(),AppConstants.X_TOKEN,AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseIEnumerableOperation>()
        {
            @Override
            public void onResponse(Call<B3GResponseIEnumerableOperation> call, Response<B3GResponseIEnumerableOperation> response)
            {
                AppTools.gsonLog("AccountRepository", "Account Number", accountVm.getAccountNumber());
                AppTools.gsonLog("AccountRepository", "URL = ", call.request().url());
                AppTools.gsonLog("AccountRepository", "BODY = ", response.body());
                AppTools.showAppLog("AccountRepository", "onResponse: Response = " + new Gson().toJson(response.body()));
                if(response.body()!=null && response.body() instanceof B3GResponseIEnumerableOperation)
                {
                    B3GResponseIEnumerableOperation responses = response.body();
                    if (responses.getStatusCode()!=null && responses.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                    {
                        // The cache had no entry for this account when the call began, so a list
                        // found here was stored after that check. It is emptied in place before
                        // the new result replaces it.
                        if(AppCaches.getOperationsAccount(accountVm.getAccountNumber())!=null)
                            AppCaches.getOperationsAccount(accountVm.getAccountNumber()).clear();
                        AppCaches.setOperationsAccount(accountVm.getAccountNumber(),responses.getResult());
                        // accountVm and position are handed back unchanged, so the caller can
                        // match the result to the item that requested it.
                        delegate.onSuccessGetOperationsAccount(responses.getResult(),accountVm,position);
                    }
                    else
                    {
                      delegate.onFailedGetOperationsAccount(context.getString(R.string.echoue),accountVm, position);
                    }
                }
                else
                {
                    delegate.onFailedGetOperationsAccount(context.getString(R.string.echoue),accountVm, position);
                }
            }

            @Override
            public void onFailure(Call<B3GResponseIEnumerableOperation> call, Throwable t)
            {
                AppTools.showAppLogError("AccountRepository", "onFailure = " + t.getMessage());
                AppTools.showAppLog("AccountRepository", "URL = " + call.request().url());
                delegate.onFailedGetOperationsAccount(context.getString(R.string.echoue),accountVm, position);
            }
        });
    }
}
