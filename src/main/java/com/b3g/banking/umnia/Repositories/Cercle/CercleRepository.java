/*
 * Gathers the accounts reachable from the customer's relations and loads per-account operations,
 * both through Retrofit and both cached in AppCaches. getAllAccount first fetches the list of
 * relation identifiers. getRadicalAccounts then walks that list one request at a time. It appends
 * each relation's accounts to the shared accounts list and advances radicalIndex from inside each
 * callback until the list is exhausted. getOperationAdvanced answers from the cache when it can,
 * otherwise it requests the account's operations and caches a successful result. Cache hits return
 * synchronously; other results arrive in Retrofit callbacks.
 */
package com.b3g.banking.umnia.Repositories.Cercle;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseListOperation;
import com.b3g.banking.umnia.Models.B3GResponseListString;
import com.b3g.banking.umnia.Models.OperationAdvanceModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CercleRepository implements CercleInterface {

    public CercleDelegate delegate;
    public AccountServices accountServices;
    public Context context;
    /**
     * Accumulates accounts across the chained per-relation requests; it is cleared at the start of
     * each uncached getAllAccount and handed to the cache and the delegate at the end.
     */
    public ArrayList<AccountVm> accounts;
    /**
     * Position of the next relation to request in the chain; getAllAccount resets it to 0 before
     * the chain starts.
     */
    public int radicalIndex = 0;

    /**
     * Clears both caches on construction, so results cached before this repository was built are
     * not reused by its first getAllAccount or getOperationAdvanced calls.
     */
    public CercleRepository(Context context, CercleDelegate delegate) {
        AppCaches.clearRelationsConnectedUser();
        AppCaches.clearOperationsRelations();
        this.accounts = new ArrayList<>();
        this.delegate = delegate;
        this.context = context;
        accountServices = ApiService.initRetrofit().create(AccountServices.class);
    }

    @Override
    public void getAllAccount() {
        // A non-null cached list skips the whole network chain and reaches the delegate before
        // this method returns.
        if(AppCaches.getRelationsConnectedUser()!=null){
            delegate.onSuccessGetAccounts(AppCaches.getRelationsConnectedUser());
            return;
        }
        radicalIndex = 0;
        accounts.clear();
        // The first request returns only relation identifiers; the accounts themselves come from
        // one further request per identifier.
        accountServices.getRelations(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseListString>() {
            @Override
            public void onResponse(Call<B3GResponseListString> call, Response<B3GResponseListString> response) {
                accounts.clear();
                AppTools.gsonLog("CercleRepository","URL = ",call.request().url());
                AppTools.gsonLog("CercleRepository","BODY = ",response.body());
                if (response.body() != null && response.body() instanceof B3GResponseListString) {
                    B3GResponseListString b3GResponseListString = response.body();
                    if (b3GResponseListString.getStatusCode() != null) {
                        if (b3GResponseListString.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            ArrayList<String> allRelations = b3GResponseListString.getResult();
                            if(allRelations!=null) {
                                // The try guards only the synchronous start of the chain; failures
                                // in later callbacks do not come back here.
                                try {
                                    radicalIndex = 0;
                                    accounts.clear();
                                    getRadicalAccounts(allRelations);
                                } catch (Exception ex) {
                                    delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                                }
                            }else {
                                delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                            }
                        } else {
                            delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                        }
                    }else{
                        delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                    }
                } else {
                    delegate.onFailedGetAccounts(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseListString> call, Throwable t) {
                AppTools.gsonLog("CercleRepository","URL = ",call.request().url());
                delegate.onFailedGetAccounts(context.getString(R.string.echoue));
            }
        });
    }

    /**
     * page is not sent to the server; it is only passed back to the delegate, so once an account's
     * list is cached, any page value gets that same list.
     */
    public void getOperationAdvanced(AccountVm account, int page) {
        if(AppCaches.getOperationsRelation(account.getAccountNumber())!=null){
            delegate.onSuccessGetOperationsAccount(AppCaches.getOperationsRelation(account.getAccountNumber()), account, page);
            return;
        }
        OperationAdvanceModel operationAdvanceModel = new OperationAdvanceModel();
        operationAdvanceModel.setAccountNumber(account.getAccountNumber());
        ArrayList<String> operationTypes = new ArrayList<>();
        operationTypes.clear();
        // The operation type filter is sent as a list holding one empty string.
        operationTypes.add("");
        operationAdvanceModel.setOperationTypes(operationTypes);
        AppTools.gsonLog("CercleRepository", "model", operationAdvanceModel);
        ApiService.initRetrofit().create(AccountServices.class).
                getOperationAdvanced(operationAdvanceModel,
                                        AppConstants.X_TOKEN, AppConstants.getLanguage(context)).
                enqueue(new Callback<B3GResponseListOperation>() {
                    @Override
                    public void onResponse(Call<B3GResponseListOperation> call, Response<B3GResponseListOperation> response) {
                        AppTools.gsonLog("CercleRepository", "onResponse = ", response);
                        AppTools.gsonLog("CercleRepository", "URL = ",call.request().url());
                        AppTools.gsonLog("CercleRepository", "BODY = ",response.body());
                        if(response.body()!=null && response.body() instanceof B3GResponseListOperation){
                            B3GResponseListOperation b3GResponseListOperation = response.body();
                            // The constant is on the left so a null status code counts as failure
                            // rather than throwing.
                            if(Enums.RESPONSE_STATE.SUCCESS.toString().equals(b3GResponseListOperation.getStatusCode())){
                                // The delegate is notified before the result is cached under the
                                // account number.
                                delegate.onSuccessGetOperationsAccount(b3GResponseListOperation.getResult(), account, page);
                                AppCaches.setOperationsRelation(account.getAccountNumber(), b3GResponseListOperation.getResult());
                            }else{
                                delegate.onFailedGetOperationsAccount("", account, page);
                            }
                        }else{
                            delegate.onFailedGetOperationsAccount("", account, page);
                        }
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListOperation> call, Throwable t) {
                        AppTools.gsonLog("CercleRepository", "URL", call.request().url());
                        AppTools.gsonLog("CercleRepository", "onFailure", t.getMessage());
                        delegate.onFailedGetOperationsAccount("", account, page);
                    }
                });
    }

    /**
     * Each call issues one request, and the next call happens from its callback, so requests run
     * strictly one after another. With relations A, B and C the chain sends three requests. On the
     * fourth call radicalIndex equals 3, and the accumulated list is cached and delivered. An
     * empty relation list delivers and caches an empty list at once.
     */
    public void getRadicalAccounts(ArrayList<String> allRelations) {
        if (radicalIndex >= allRelations.size()) {
            AppCaches.setRelationsConnectedUser(accounts);
            delegate.onSuccessGetAccounts(accounts);
            return;
        }
        String radical  = allRelations.get(radicalIndex);
        // The index advances before the request is sent, so the callback's recursive call moves on
        // to the next relation.
        radicalIndex++;
        accountServices.getAllAccountsCLR(radical, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseAccountViewModel>() {
            @Override
            public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
                AppTools.gsonLog("CercleRepository","URL = ",call.request().url());
                AppTools.gsonLog("CercleRepository","BODY = ",response.body());
                if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
                    B3GResponseAccountViewModel b3GResponseAccountViewModel = response.body();
                    if(b3GResponseAccountViewModel.getStatusCode()!=null){
                        if (b3GResponseAccountViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            AccountViewModel accountViewModel = b3GResponseAccountViewModel.getResult();
                            if(accountViewModel!=null) {
                                try {
                                    // A conversion error drops only this relation's accounts; the
                                    // chain continues with the next relation.
                                    ArrayList<AccountVm> accountVms = DataSettings.getRealAccountsValues(context, accountViewModel.getAccountElementList());
                                    for(AccountVm account: accountVms){
                                        accounts.add(account);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }
                // Runs whatever this response contained, so a null body or a non-success status
                // skips the relation instead of stopping the load.
                getRadicalAccounts(allRelations);
            }

            @Override
            public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
                AppTools.gsonLog("CercleRepository","URL = ",call.request().url());
                delegate.onFailedGetAccounts(context.getString(R.string.echoue));
            }
        });
    }
}
