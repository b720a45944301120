/*
 * Declares one POST that sends a ClientModel to Clients/UpdateClientOperator and returns a
 * B3GResponseBoolean. A null model makes Retrofit throw before anything is sent.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.ClientModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ClientServices {

    @POST("Clients/UpdateClientOperator")
    Call<B3GResponseBoolean> updateClientOperator(@Body ClientModel favoriteServiceModel, @Header("Authorization") String authorization);

}
