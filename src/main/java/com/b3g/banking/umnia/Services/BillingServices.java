/*
 * Declares the Retrofit endpoints for bill payment: biller lists, favourite bills, biller forms,
 * unpaid lookups, confirmations and recipient downloads. Payment runs in two steps:
 * preExecuteConfirmation sends the PaymentParamIn body, then postExecuteConfirmation sends only
 * the OTP and returns the payment confirmation result. Every call sends the token as Authorization
 * and a language code as X-Language. getBillingRecipient and getRecipient return the raw
 * ResponseBody instead of a parsed model.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListFavoritBills;
import com.b3g.banking.umnia.Models.B3GResponseListListCreance;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseListBillerForms;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.B3GResponseListConfirmationsFactures;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentParamIn;
import com.b3g.banking.umnia.Models.PayementFactures.RequestUnpaid;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BillingServices {

    /**
     * Although this is a lookup, it is a POST with no body, and canalID travels in the query
     * string.
     */
    @POST("Billing/GetBillers")
    Call<B3GResponseListListCreance> GetBillers(@Query("canalID") String canalID, @Header("Authorization") String accesstoken,@Header("X-Language") String lang);


    @GET("Billing/GetFavouritBills")
    Call<B3GResponseListFavoritBills> GetFavouritBills(@Query("clientid") String clientid, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    /**
     * Both the client id and the favourite bill id are query values, and Retrofit omits a null one
     * rather than sending it empty.
     */
    @POST("Billing/DeleteBillFromFavorits")
    Call<B3GResponseBoolean> DeleteBillFromFavorits(@Query("clientid") String clientid, @Query("FavoritBillId") String FavoritBillId, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    @POST("Billing/AddBillToFavorit")
    Call<B3GResponseBoolean> AddBillToFavorit(@Body FavoritBills favoritBills, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    //PF
    @POST("Billing/GetForms")
    Call<B3GResponseListBillerForms> GetForms(@Query("billerId") String billerId, @Query("billerServId") String billerServId, @Query("canalID") String canalID, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    /**
     * The unpaid request travels as a Gson JSON body rather than as query values, unlike the form
     * lookup.
     */
    @POST("Billing/GetUnpaid")
    Call<B3GResponseResultUnpaid> GetUnpaid(@Body RequestUnpaid requestUnpaid, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    /**
     * The body bypasses the converters, so the caller must read it, for example as bytes, and then
     * close it to release the connection.
     */
    @GET("Billing/GetBillingRecipient")
    Call<ResponseBody> getBillingRecipient(@Query("confirmationId") String confirmationId, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    @GET("Billing/GetConfirmations")
    Call<B3GResponseListConfirmationsFactures> getConfirmations(@Query("type") String type, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    @GET("Billing/GetRecipient")
    Call<ResponseBody> getRecipient(@Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    //PF
    @POST("Billing/preExecuteConfirmation")
    Call<B3GResponseBoolean> preExecuteConfirmation(@Body PaymentParamIn paymentParamIn, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


    //PF
    @POST("Billing/postExecuteConfirmation")
    Call<B3GResponsePaymentConfirmationResult> postExecuteConfirmation(@Query("otp") String otp, @Header("Authorization") String accesstoken, @Header("X-Language") String lang);


}
