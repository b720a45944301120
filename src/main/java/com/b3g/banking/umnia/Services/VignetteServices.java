/*
 * Declares Retrofit calls under Billing for favorite bills and vignettes: listing and deleting
 * favorites, fetching matricules, looking up unpaid vignettes, and confirming in two steps. Every
 * call sends both the Authorization and X-Language headers. preVignetteConfirmation posts a
 * RequestConfirm body while postVignetteConfirmation sends only an otp query value, so the
 * confirmation details reach the server only through the pre call.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListFavoritBills;
import com.b3g.banking.umnia.Models.Vignette.B3GResponseResponseConfir;
import com.b3g.banking.umnia.Models.Vignette.B3GResponseRootResponse;
import com.b3g.banking.umnia.Models.Vignette.MatriculeModel;
import com.b3g.banking.umnia.Models.Vignette.RequestConfirm;
import com.b3g.banking.umnia.Models.Vignette.VignetteData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VignetteServices {

    /**
     * Both identifiers go in the query string, and the second argument is sent under the
     * FavoritBillId name.
     */
    @POST("Billing/DeleteBillFromFavorits")
    Call<B3GResponseBoolean> DeleteBillFromFavorits(@Query("clientid") String clientid,
                                                    @Query("FavoritBillId") String accountNum,
                                                    @Header("Authorization") String token,
                                                    @Header("X-Language") String language);

    /**
     * Lists favorite bills for the given client id. As a GET, it sends no body.
     */
    @GET("Billing/GetFavouritBills")
    Call<B3GResponseListFavoritBills> GetFavouritBills(@Query("clientid") String clientid,
                                                       @Header("Authorization") String token,
                                                       @Header("X-Language") String language);

    /**
     * Returns MatriculeModel directly rather than a response wrapper, so the converter parses the
     * body straight into it.
     */
    @GET("Billing/GetMatricules")
    Call<MatriculeModel> getMatricules(@Header("Authorization") String token, @Header("X-Language") String language);

    /**
     * Sends the VignetteData body and returns the root response wrapper.
     */
    @POST("Billing/GetUnpaidVignette")
    Call<B3GResponseRootResponse> getUnpaidVignette(@Body VignetteData vignetteData,
                                                    @Header("Authorization") String token,
                                                    @Header("X-Language") String language);

    /**
     * Carries only the otp and the two headers. RequestConfirm travels only in
     * preVignetteConfirmation's body.
     */
    @POST("Billing/PostVignetteConfirmation")
    Call<B3GResponseResponseConfir> postVignetteConfirmation(@Query("otp") String otp,
                                                             @Header("Authorization") String token,
                                                             @Header("X-Language") String language);

    @POST("Billing/PreVignetteConfirmation")
    Call<B3GResponseBoolean> preVignetteConfirmation(@Body RequestConfirm requestConfirm,
                                                     @Header("Authorization") String token,
                                                     @Header("X-Language") String language);

}
