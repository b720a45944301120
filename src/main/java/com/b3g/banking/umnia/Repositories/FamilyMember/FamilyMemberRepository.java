/*
 * Carries out the family-member operations over Retrofit and reports each outcome to a
 * FamilyMemberDelegate. The constructor builds one FamilyMemberServices client from
 * ApiService.initRetrofitDotation, and all three methods reuse it. Each method first checks for
 * missing input and for a connection, reporting either case synchronously. It then enqueues an
 * asynchronous call whose callback logs the URL and body and picks the success or failure method.
 * Every failure carries its operation's ERROR_TYPE, so one delegate can serve all three
 * operations, and every request sends AppConstants.X_TOKEN.
 */
package com.b3g.banking.umnia.Repositories.FamilyMember;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Dotation.FamilyFile;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.FamilyMemberServices;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyMemberRepository implements FamilyMemberProtocol {
    public FamilyMemberDelegate delegate;
    public Context context;
    /**
     * Built once in the constructor and shared by the list, add and update requests.
     */
    public FamilyMemberServices services;

    public FamilyMemberRepository(Context ctx, FamilyMemberDelegate delegate) {
        this.context = ctx;
        this.delegate = delegate;
        this.services = ApiService.initRetrofitDotation().create(FamilyMemberServices.class);
    }

    @Override
    public void getAllMembers() {
        // Without a connection the delegate hears about it before this method returns, and no
        // request is made.
        if (!AppTools.isOnline(context)) {
            delegate.onFailedMember(context.getString(R.string.non_connexion), FamilyMemberDelegate.ERROR_TYPE.GET_MEMBERS);
            return;
        }

        // Unlike the other two requests, this one identifies the customer by
        // AppConstants.CUSTOMER_ID rather than by a field of a model.
        services.getAllMember(AppConstants.CUSTOMER_ID,AppConstants.X_TOKEN).enqueue(new Callback<ArrayList<FamilyMermber>>() {
            @Override
            public void onResponse(Call<ArrayList<FamilyMermber>> call, Response<ArrayList<FamilyMermber>> response) {
                try {
                    AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("FamilyMemberRepository", "BODY = ", response.body());
                    // Retrofit leaves body() null for an error status, so that case reaches the
                    // failure path; an empty JSON array still parses to an empty list and counts
                    // as success.
                    if (response.body() != null) {
                        delegate.onSuccessGetMembers(response.body());
                    } else
                        delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.GET_MEMBERS);
                } catch (Exception e) {
                    // Any exception while logging or inside onSuccessGetMembers also lands here,
                    // so the delegate may hear a failure right after a success.
                    delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.GET_MEMBERS);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FamilyMermber>> call, Throwable t) {
                AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                AppTools.gsonLog("FamilyMemberRepository", "onFailure = ", t.getMessage());
                // Network and conversion errors are not retried; they reach the delegate once,
                // with the echoue string.
                delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.GET_MEMBERS);
            }
        });
    }

    @Override
    public void newMember(FamilyMermber familyMermber) {

        // A null model is reported with a null message, so the delegate's failure handler must
        // cope with a null string.
        if (familyMermber == null) {
            delegate.onFailedMember(null, FamilyMemberDelegate.ERROR_TYPE.NEW_MEMBER);
            return;
        }

        AppTools.gsonLog("FamilyMemberRepository", "newMember MODEL", familyMermber);

        if (!AppTools.isOnline(context)) {
            delegate.onFailedMember(context.getString(R.string.non_connexion), FamilyMemberDelegate.ERROR_TYPE.NEW_MEMBER);
            return;
        }

        // The three base64 images travel together in one FamilyFile, while the remaining fields
        // are sent as separate arguments.
        FamilyFile files = new FamilyFile(familyMermber.getCinRecto_BASE64(),
                familyMermber.getCinVerso_BASE64(), familyMermber.getPassportRecto_BASE64());

        // The member is linked through its own tierId; AppConstants.CUSTOMER_ID is not sent with
        // this request.
        services.newMember(familyMermber.getTierId(),
                familyMermber.getFirstName(), familyMermber.getLastName(), familyMermber.getAnniversaryDate(),
                familyMermber.getNumPasseport(), familyMermber.getNumCIN(), familyMermber.getType(), files,
                AppConstants.X_TOKEN).enqueue(new Callback<FamilyMermber>() {
            @Override
            public void onResponse(Call<FamilyMermber> call, Response<FamilyMermber> response) {
                try {
                    AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("FamilyMemberRepository", "BODY = ", response.body());
                    // The returned FamilyMermber is only tested for null and its contents are not
                    // passed on, which is why onSuccessNewMember takes no argument.
                    if (response.body() != null) {
                        delegate.onSuccessNewMember();
                    } else
                        delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.NEW_MEMBER);
                } catch (Exception e) {
                    delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.NEW_MEMBER);
                }
            }

            @Override
            public void onFailure(Call<FamilyMermber> call, Throwable t) {
                AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                AppTools.gsonLog("FamilyMemberRepository", "onFailure = ", t.getMessage());
                // As with listing, a transport failure is reported once, without retry.
                delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.NEW_MEMBER);
            }
        });
    }

    @Override
    public void updateMember(FamilyMermber familyMermber) {
        // Same null rule as newMember, but tagged ACTION_MEMBER.
        if (familyMermber == null) {
            delegate.onFailedMember(null, FamilyMemberDelegate.ERROR_TYPE.ACTION_MEMBER);
            return;
        }

        if (!AppTools.isOnline(context)) {
            delegate.onFailedMember(context.getString(R.string.non_connexion), FamilyMemberDelegate.ERROR_TYPE.ACTION_MEMBER);
            return;
        }

        AppTools.gsonLog("FamilyMemberRepository", "updateMember MODEL", familyMermber);

        // The id is turned into a string by concatenation, so an id of 42 becomes the first
        // argument "42"; the whole model is sent as well.
        services.updateMember(""+familyMermber.getId(), familyMermber, AppConstants.X_TOKEN).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("FamilyMemberRepository", "BODY = ", response.body());
                    // Only a successful status counts as success; an error status is reported as a
                    // failure.
                    if (response.isSuccessful()) {
                        delegate.onSuccessActionMember();
                    } else
                        delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.ACTION_MEMBER);
                } catch (Exception e) {
                    // As in the other callbacks, an exception thrown by onSuccessActionMember also
                    // ends up here as a failure.
                    delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.ACTION_MEMBER);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppTools.gsonLog("FamilyMemberRepository", "URL = ", call.request().url());
                AppTools.gsonLog("FamilyMemberRepository", "onFailure = ", t.getMessage());
                delegate.onFailedMember(context.getString(R.string.echoue), FamilyMemberDelegate.ERROR_TYPE.ACTION_MEMBER);
            }
        });
    }

}
