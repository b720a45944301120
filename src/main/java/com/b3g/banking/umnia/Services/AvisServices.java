/*
 * Declares Retrofit endpoints to list avis entries and to submit one, each sending the token as
 * the Authorization header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.Avis;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListAvisDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AvisServices {

    @GET("avis/allAvis")
    Call<B3GResponseListAvisDto> allAvis(@Header("Authorization") String accesstoken);

    /**
     * The Avis is sent as a Gson-serialized JSON body, and only a boolean wrapper comes back.
     */
    @POST("avis/send")
    Call<B3GResponseBoolean> submit(@Body Avis avis, @Header("Authorization") String accesstoken);
}
