/*
 * Declares two Retrofit GET endpoints that return bank agency lists, one for all agencies and one
 * filtered by the city query value, both sending the token as the Authorization header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListBankAgencyVM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AgencyServices {

    @GET("agency/allAgencies")
    Call<B3GResponseListBankAgencyVM> allAgencies(@Header("Authorization") String accesstoken);

    @GET("agency/agenciesByCity")
    Call<B3GResponseListBankAgencyVM> agenciesByCity(@Query("city") String city, @Header("Authorization") String accesstoken);
}
