/*
 * Declares one POST that sends an EditionRib body with the token header and returns a boolean
 * wrapper.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.EditionRib;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ServicesServices {

    @POST("Services/RibEdition")
    Call<B3GResponseBoolean>ribEdition(@Body EditionRib editionRib, @Header("Authorization") String token);


}
