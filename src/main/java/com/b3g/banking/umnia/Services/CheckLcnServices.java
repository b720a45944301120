/*
 * Declares the Retrofit endpoints for received and sent cheques and LCNs, their unpaid lists, and
 * their images. The plain list methods take only headers. The Advanced, Outstanding, Imp and image
 * variants post a CheckLcnModel body, and Retrofit throws before sending if that body is null.
 * Cheque images come back as a raw ResponseBody from GET requests keyed by clientId and numChq.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseAvailabilityCheckLcnViewModel;
import com.b3g.banking.umnia.Models.B3GResponseCheckLcnViewModel;
import com.b3g.banking.umnia.Models.B3GResponseChequeImpayeeIntEnvVM;
import com.b3g.banking.umnia.Models.CheckLcnModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CheckLcnServices {

    /**
     * The cheque received and sent lookups send X-Language. The availability, Imp and LCN calls
     * send only the token.
     */
    @POST("checklcn/GetCheckReceived")
    Call<B3GResponseCheckLcnViewModel> getCheckReceived(@Header("Authorization") String Authorization, @Header("X-Language") String lang);

    /**
     * Takes no body or query, only the token, and returns the availability model.
     */
    @POST("checklcn/GetAvailabilityCheckLcn")
    Call<B3GResponseAvailabilityCheckLcnViewModel> getAvailabilityCheckLcn(@Header("Authorization") String Authorization);

    @POST("checklcn/GetCheckReceivedAdvanced")
    Call<B3GResponseCheckLcnViewModel> getCheckReceivedAdvanced(@Body CheckLcnModel checkLcnModel, @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @POST("checklcn/GetCheckReceivedOutstanding")
    Call<B3GResponseCheckLcnViewModel> getCheckReceivedOutstanding(@Body CheckLcnModel checkLcnModel, @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @POST("checklcn/GetCheckSent")
    Call<B3GResponseCheckLcnViewModel> getCheckSent(@Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @POST("checklcn/GetCheckSentAdvanced")
    Call<B3GResponseCheckLcnViewModel> getCheckSentAdvanced(@Body CheckLcnModel checkLcnModel, @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    /**
     * getCheckImp and getCheckImpEnv post the same CheckLcnModel and return the same model; only
     * the path differs.
     */
    @POST("checklcn/GetCheckImp")
    Call<B3GResponseChequeImpayeeIntEnvVM> getCheckImp(@Body CheckLcnModel checkLcnModel, @Header("Authorization") String Authorization);

    @POST("checklcn/GetCheckImpEnv")
    Call<B3GResponseChequeImpayeeIntEnvVM> getCheckImpEnv(@Body CheckLcnModel checkLcnModel, @Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnReceived")
    Call<B3GResponseCheckLcnViewModel> getLcnReceived(@Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnReceivedAdvanced")
    Call<B3GResponseCheckLcnViewModel> getLcnReceivedAdvanced(@Body CheckLcnModel checkLcnModel ,@Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnReceivedOutstanding")
    Call<B3GResponseCheckLcnViewModel> getLcnReceivedOutstanding(@Body CheckLcnModel checkLcnModel ,@Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnSent")
    Call<B3GResponseCheckLcnViewModel> getLcnSent(@Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnSentAdvanced")
    Call<B3GResponseCheckLcnViewModel> getLcnSentAdvanced(@Body CheckLcnModel checkLcnModel ,@Header("Authorization") String Authorization);

    /**
     * Returns the general CheckLcn view model rather than raw bytes, unlike the GET image calls
     * below.
     */
    @POST("checklcn/GetLcnImageConf")
    Call<B3GResponseCheckLcnViewModel> getLcnImageConf(@Body CheckLcnModel checkLcnModel ,@Header("Authorization") String Authorization);

    @POST("checklcn/GetLcnImageCih")
    Call<B3GResponseCheckLcnViewModel> getLcnImageCih(@Body CheckLcnModel checkLcnModel ,@Header("Authorization") String Authorization);

    /**
     * Both ids are URL-encoded into the query string, and a null one is omitted. The body is
     * handed back without conversion.
     */
    @GET("checklcn/GetRECIEVEImageCHQ")
    Call<ResponseBody> checkLcnGetRECIEVECHQ(@Query("clientId") String clientId,@Query("numChq") String numChq ,@Header("Authorization") String Authorization);

    /**
     * Same shape as the received-cheque image call, for the sent side.
     */
    @GET("checklcn/GetSENTImageCHQ")
    Call<ResponseBody> checkLcnGetSENTCHQ(@Query("clientId") String clientId,@Query("numChq") String numChq ,@Header("Authorization") String Authorization);

}
