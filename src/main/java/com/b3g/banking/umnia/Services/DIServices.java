/*
 * Declares two GET calls: getDI looks up by account number and getDetaillsDI looks up by id. Both
 * send the token and X-Language headers, and Retrofit drops a null query value from the URL.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseGetDIVM;
import com.b3g.banking.umnia.Models.B3GResponseListDetailDI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DIServices {

    @GET("DI/getDI")
    Call<B3GResponseGetDIVM> getDI(@Query("accountNum") String accountNum, @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @GET("DI/GetDetaillsDI")
    Call<B3GResponseListDetailDI> getDetaillsDI(@Query("id") String id , @Header("Authorization") String Authorization , @Header("X-Language") String lang);
}
