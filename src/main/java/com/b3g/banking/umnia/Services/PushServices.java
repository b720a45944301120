/*
 * Declares two POST calls that pass all their data as URL query parameters plus the token header,
 * and both return the same SMS result wrapper.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseSendSMSResultVM;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushServices {

    /**
     * The phone number and message text are both query parameters, so Retrofit URL-encodes them
     * into the request URL rather than a body.
     */
    @POST("push/sendSMS")
    Call<B3GResponseSendSMSResultVM> sendSMS(@Query("phoneNumber") String phoneNumber,
                                             @Query("message") String message,
                                             @Header("Authorization") String token);

    @POST("push/sendRIB")
    Call<B3GResponseSendSMSResultVM> sendRIB(@Query("rib") String rib,
                                             @Header("Authorization") String token);
}
