/*
 * Declares the Retrofit endpoints for account data: account lists and details, operation history,
 * phone operators, customer relations and tier information. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. The reply is parsed into the named
 * wrapper by the converter of the Retrofit instance that created the service, and paths resolve
 * against that instance's base URL. The token string goes unchanged into the Authorization header,
 * so any scheme prefix must already be part of it.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.AccountModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableOperation;
import com.b3g.banking.umnia.Models.B3GResponseListOperation;
import com.b3g.banking.umnia.Models.B3GResponseListPhoneOperatorVM;
import com.b3g.banking.umnia.Models.B3GResponseListString;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.B3GResponseTiersRelations;
import com.b3g.banking.umnia.Models.OperationAdvanceModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountServices {

    /**
     * Gson serializes the list into one JSON array as the request body, so an empty list sends [],
     * while a null list is rejected by Retrofit before anything is sent.
     */
    @POST("Account/GetDetailsForAccounts")
    Call<B3GResponseAccountViewModel> getDetailsForAccounts(@Body ArrayList<AccountModel> pListAccountView, @Header("Authorization") String accesstoken);


    @POST("Account/GetAllAccountsMadWithBalance")
    Call<B3GResponseAccountViewModel> getAllAccountsMadWithBalance(@Body ArrayList<AccountModel> pListAccountView, @Header("Authorization") String accesstoken);


    /**
     * Retrofit omits a query or header whose value is null, so a null account number or language
     * sends the request without that parameter.
     */
    @GET("Account/GetDetailsByAccount")
    Call<B3GResponseIEnumerableOperation> getDetailsByAccount(@Query("accountNumber") String AccountNumber, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    @GET("Account/GetAllAccounts")
    Call<B3GResponseAccountViewModel> getAllAccounts(@Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    /**
     * The argument named AccountNumber is sent as the client_ID query value.
     */
    @GET("Account/GetAllAccountsCLR")
    Call<B3GResponseAccountViewModel> getAllAccountsCLR(@Query("client_ID") String AccountNumber, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    @POST("Account/GetOperationAdvanced")
    Call<B3GResponseListOperation> getOperationAdvanced(@Body OperationAdvanceModel request, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    /**
     * This is a POST with no body parameter, so Retrofit sends an empty body and the token header
     * is the only input.
     */
    @POST("Account/GetAllOperators")
    Call<B3GResponseListPhoneOperatorVM> getAllOperators(@Header("Authorization") String accesstoken); //Liste des Operateurs



    @POST("Account/GetAllAccountsWithInfo")
    Call<B3GResponseAccountViewModel> getAllAccountsWithInfo(@Header("Authorization") String accesstoken);

    @POST("Account/updatePhoneOperator")
    Call<B3GResponseBoolean> updatePhoneOperator(@Query("operator") String operator, @Header("Authorization") String accesstoken);



    @GET("Account/GetTestData")
    Call<String> getAccountTestData(@Header("Authorization") String accesstoken);

    @GET("Account/getRelations")
    Call<B3GResponseListString> getRelations(@Query("client_id") String client, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);

    /**
     * Both tier calls send the same pCustomerId key and differ only in path and in the wrapper the
     * reply is parsed into.
     */
    @GET("Account/GetTierInfo")
    Call<B3GResponseTiersInfoViewModel> getAccountTierInfo(@Query("pCustomerId") String idCustomer, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);

    @GET("Account/GetTierRelations")
    Call<B3GResponseTiersRelations> getAccountTierRelations(@Query("pCustomerId") String idCustomer, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


}
