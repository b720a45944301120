/*
 * Runs the two dotation calls through Retrofit and reports each outcome to DotationDelegate,
 * tagging each failure with the request it came from. Both methods check connectivity first and
 * fail synchronously with the no-connection message; otherwise they enqueue a call and answer from
 * its callback. getDotation passes any non-null body through unchecked. newDotation copies the
 * request's base64 documents into a DotationFiles object and judges the result by HTTP status
 * alone. Nothing is cached.
 */
package com.b3g.banking.umnia.Repositories.Dotation;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Dotation.ConsulConsomResponse;
import com.b3g.banking.umnia.Models.Dotation.DotationFiles;
import com.b3g.banking.umnia.Models.Dotation.DotationRequest;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.DotationServices;
import com.b3g.banking.umnia.Tools.AppTools;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DotationRepository implements DotationProtocol {

    public Context context;
    public DotationDelegate delegate;
    public DotationServices dotationServices;

    public DotationRepository(Context context, DotationDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
        // Built from initRetrofitDotation; only newDotation uses this service.
        dotationServices = ApiService.initRetrofitDotation().create(DotationServices.class);
    }

    @Override
    public void getDotation() {
        // Going offline skips the call entirely, and the delegate hears back before getDotation
        // returns.
        if (!AppTools.isOnline(context)) {
            delegate.onFailedDotation(context.getString(R.string.non_connexion), DotationDelegate.ERROR_TYPE.GET_DOTATION);
            return;
        }
        // A fresh service from ApiService.initRetrofit is created for each call rather than using
        // the dotationServices field, so this request goes through that Retrofit setup.
        Call<ConsulConsomResponse> call = ApiService.initRetrofit().create(DotationServices.class).getConsultationConsomation(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
        call.enqueue(new Callback<ConsulConsomResponse>() {
            @Override
            public void onResponse(Call<ConsulConsomResponse> call, Response<ConsulConsomResponse> response) {
                try {


                    AppTools.gsonLog("DotationRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("DotationRepository", "BODY = ", response.body());

                    // No status code inside the body is checked: any non-null body counts as
                    // success, while non-2xx responses give a null body and fail.
                    if (response.body() != null) {
                        delegate.onSuccessConsultDotation(response.body());
                    } else {
                        delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.GET_DOTATION);
                    }

                } catch (Exception ignored) {
                    // Exceptions from logging or from onSuccessConsultDotation land here too, so
                    // the delegate can see a failure after a success.
                    delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.GET_DOTATION);
                }
            }

            @Override
            public void onFailure(Call<ConsulConsomResponse> call, Throwable t) {
                AppTools.gsonLog("DotationRepository", "URL = ", call.request().url());
                AppTools.gsonLog("DotationRepository", "onFailure = ", t.getMessage());
                delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.GET_DOTATION);
            }
        });
    }

    @Override
    public void newDotation(DotationRequest request) {
        // The null check comes before the connectivity check, and the failure carries a null
        // message, so delegates must handle a null string.
        if (request == null) {
            delegate.onFailedDotation(null, DotationDelegate.ERROR_TYPE.NEW_DOTATION);
            return;
        }
        if (!AppTools.isOnline(context)) {
            delegate.onFailedDotation(context.getString(R.string.non_connexion), DotationDelegate.ERROR_TYPE.NEW_DOTATION);
            return;
        }


        AppTools.gsonLog("DotationRepository", "FamilyMemberRepository", request);
        // Only the document images go into files; names, phone, card, amount and type are sent as
        // separate arguments.
        DotationFiles files = new DotationFiles();
        files.setCinRecto_BASE64(request.getCinRecto_BASE64());
        files.setCinVerso_BASE64(request.getCinVerso_BASE64());
        files.setPassportRecto_BASE64(request.getPassportRecto_BASE64());
        files.setRecépisseDemandeDotation_BASE64(request.getRecépisseDemandeDotation_BASE64());
        files.setTitreSejour_BASE64(request.getTitreSejour_BASE64());
        files.setOcAutorisation_BASE64(request.getOcAutorisation_BASE64());

        dotationServices.newDotation(
                AppConstants.CUSTOMER_ID,
                request.getFirstName(),
                request.getLastName(),
                request.getPhoneNumber(),
                request.getNumCard(),
                request.getDotationAmount(),
                request.getType(),
                (request.getSelectedMemeber() != null) ? request.getSelectedMemeber().getId() : 0,
                files,
                AppConstants.X_TOKEN
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    AppTools.gsonLog("DotationRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("DotationRepository", "BODY = ", response.body());

                    // Success is reported only for a successful HTTP status; the body is never
                    // checked.
                    if (response.isSuccessful()) {
                        delegate.onSuccessNewDotation();
                    } else {
                        delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.NEW_DOTATION);
                    }

                } catch (Exception ignored) {
                    // Reached also when onSuccessNewDotation throws, so failure may follow success
                    // for one submission.
                    delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.NEW_DOTATION);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppTools.gsonLog("DotationRepository", "URL = ", call.request().url());
                AppTools.gsonLog("DotationRepository", "onFailure = ", t.getMessage());
                // Network errors and timeouts are reported with the generic failure message, not
                // the no-connection one.
                delegate.onFailedDotation(context.getString(R.string.echoue), DotationDelegate.ERROR_TYPE.NEW_DOTATION);
            }
        });
    }
}
