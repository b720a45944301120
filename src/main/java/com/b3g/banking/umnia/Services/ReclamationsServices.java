/*
 * Declares two calls authorized by the token header: one lists reclamations with a bodiless GET,
 * and one submits a Reclamation as a POST body. The submit call returns only a boolean wrapper.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListReclamationDto;
import com.b3g.banking.umnia.Models.Reclamation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ReclamationsServices {

    @GET("reclamations/allReclmations")
    Call<B3GResponseListReclamationDto>allReclmations(@Header("Authorization") String token);

    @POST("reclamations/submit")
    Call<B3GResponseBoolean>submit(@Body Reclamation reclamation, @Header("Authorization") String token);

}
