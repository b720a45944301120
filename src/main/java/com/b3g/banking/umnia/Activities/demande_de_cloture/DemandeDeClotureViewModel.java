/*
 * Loads the closure screen's user info and sends the closure request through Retrofit, reporting
 * back through a DemandeDeClotureDelegate. The constructor either reports the cached connected
 * user at once or enqueues getAccountTierInfo with an AccountTierCallback that receives this view
 * model. sendClosingRequest checks connectivity first, then posts the account number, object and
 * message, and maps the answer to success or a generic failure. Every callback checks that
 * delegate is not null before using it.
 */
package com.b3g.banking.umnia.Activities.demande_de_cloture;

import android.content.Context;

import callbacks.AccountTierCallback;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ClientRequestServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemandeDeClotureViewModel implements DemandeDeClotureProtocol {
    public Context context;
    public DemandeDeClotureDelegate delegate;
    public AccountVm account;
    public AccountServices accountServices;
    public ClientRequestServices clientRequestServices;
    public Info connectedUser;

    public DemandeDeClotureViewModel(Context context, AccountVm account, DemandeDeClotureDelegate delegate) {
        this.context = context;
        this.account = account;
        this.delegate = delegate;

        accountServices = ApiService.initRetrofit().create(AccountServices.class);
        clientRequestServices = ApiService.initRetrofit().create(ClientRequestServices.class);

        if (AppCaches.getConnectedUser() != null) {
            connectedUser = AppCaches.getConnectedUser();
            // Runs inside the constructor, so the delegate gets onSuccessLoadInfo before the
            // constructor returns.
            notifyUserInfo();
        } else {
            accountServices.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new AccountTierCallback(this));
        }
    }

    /**
     * Needs connectedUser to be set. The radical passed on is AppConstants.CUSTOMER_ID, and the
     * name is first and last name joined by one space, so "A" and "B" give "A B".
     */
    public final void notifyUserInfo() {
        if (delegate != null) {
            String userName = connectedUser.getFirstName() + " " + connectedUser.getLastName();
            delegate.onSuccessLoadInfo(AppConstants.CUSTOMER_ID, userName);
        }
    }

    @Override
    public void sendClosingRequest(String object, String message) {
        // When offline, the request is never enqueued and the delegate gets the no-connection
        // message.
        if (!AppTools.isOnline(context)) {
            if (delegate != null) {
                delegate.onFailed(context.getString(R.string.non_connexion));
            }
            return;
        }

        clientRequestServices.ERPCloseAccount(account.getAccountNumber(), object, message, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                if (delegate != null) {
                    // Success needs all three: a body, a status code equal to SUCCESS's string
                    // form, and a true result. A body-less error reply and a SUCCESS reply with a
                    // false result both end in the generic failure.
                    if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                            && response.body().isResult()) {
                        delegate.onSuccessSendClosingRequest();
                    } else {
                        delegate.onFailed(context.getString(R.string.echoue));
                    }
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                if (delegate != null) {
                    delegate.onFailed(context.getString(R.string.echoue));
                }
            }
        });
    }

    @Override
    public String getAccountNumber() {
        return account.getAccountNumber();
    }
}
