/*
 * Loads beneficiaries over Retrofit and filters them by their isSystem value. The two public
 * getters build the same one-element relation list and differ only in the type they pass to
 * fetchBeneficiaries. fetchBeneficiaries sends the request, keeps matching entries for the
 * delegate and stores the complete unfiltered list in AppCaches. Each failure path reports an
 * empty error message.
 */
package com.b3g.banking.umnia.Repositories.Beneficiaries;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBeneficiaryViewModel;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.BeneficiaryViewModel;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryRepository implements BeneficiaryInterface{

    public BeneficiaryDelegate delegate;

    public BeneficiaryRepository(Context context, BeneficiaryDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Creates a fresh BeneficiaryServices on each call and reports asynchronously; type is
     * compared against each entry's getIsSystem, so type 3 with entries valued 0, 3 and 3 yields a
     * list of two.
     */
    public final void fetchBeneficiaries(ArrayList<String> allRelations, int type){
        BeneficiaryServices beneficiaryServices = ApiService.initRetrofit().create(BeneficiaryServices.class);
        beneficiaryServices.getBeneficiaryCards(allRelations, AppConstants.X_TOKEN).enqueue(new Callback<B3GResponseBeneficiaryViewModel>() {
            @Override
            public void onResponse(Call<B3GResponseBeneficiaryViewModel> call, Response<B3GResponseBeneficiaryViewModel> response) {
                AppTools.gsonLog("BeneficiaryRepository","URL = ",call.request().url());
                AppTools.gsonLog("BeneficiaryRepository","BODY = ",response.body());
                if(response.body()!=null && response.body() instanceof B3GResponseBeneficiaryViewModel){
                    B3GResponseBeneficiaryViewModel b3GResponseBeneficiaryViewModel = response.body();
                    // Only the shared SUCCESS state counts; any other status code, like a missing
                    // body, gives onFailedGetBeneficiaries with an empty message.
                    if(b3GResponseBeneficiaryViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                        BeneficiaryViewModel beneficiaryViewModel = b3GResponseBeneficiaryViewModel.getResult();
                        ArrayList<BeneficiaryDto> allBeneficiaries = new ArrayList<>();
                        for (BeneficiaryDto beneficiary:beneficiaryViewModel.getBeneficiaryList()) {
                            if(beneficiary.getIsSystem()==type){
                                allBeneficiaries.add(beneficiary);
                            }
                        }
                        // The delegate gets the filtered list first, then the cache receives the
                        // full list, so cached data holds entries of every type regardless of the
                        // filter.
                        delegate.onSuccessGetBeneficiaries(allBeneficiaries);
                        AppCaches.setBeneficiairesConnectedUser(beneficiaryViewModel.getBeneficiaryList());
                    }else{
                        delegate.onFailedGetBeneficiaries("");
                    }
                }else{
                    delegate.onFailedGetBeneficiaries("");
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBeneficiaryViewModel> call, Throwable t) {
                AppTools.gsonLog("BeneficiaryRepository","URL = ",call.request().url());
                AppTools.gsonLog("BeneficiaryRepository","onFailure = ",t.getMessage());
                delegate.onFailedGetBeneficiaries("");
            }
        });
    }

    /**
     * Both getters send the same relation list; only the filter value differs, 0 here and 3 for
     * cards.
     */
    public void getBeneficiariesAccounts() {
        ArrayList<String> allRelations = new ArrayList<>();
        allRelations.add("1");
        fetchBeneficiaries(allRelations, 0);
    }

    public void getBeneficiariesCards() {
        ArrayList<String> allRelations = new ArrayList<>();
        allRelations.add("1");
        fetchBeneficiaries(allRelations, 3);
    }
}
