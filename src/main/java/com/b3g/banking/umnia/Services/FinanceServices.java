/*
 * Declares Retrofit endpoints for reading a customer's finance data. Each method builds a POST
 * with no body and sends only the Authorization and X-Language headers. It returns a Call that
 * does nothing until it is executed or enqueued.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseIEnumerableFinanceConsultationDto;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableUnpaiedSubscriptionDto;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FinanceServices {

    @POST("finance/consultFinances")
    Call<B3GResponseIEnumerableFinanceConsultationDto>consultFinances(@Header("Authorization")String token,
                                                                                                        @Header("X-Language")String language);

    /**
     * Uses the same header contract as consultFinances. Only the path and the response wrapper
     * type differ, so each call's result deserializes into an unrelated model and needs its own
     * handling.
     */
    @POST("finance/unpaidSubscriptions")
    Call<B3GResponseIEnumerableUnpaiedSubscriptionDto> unpaidSubscriptions(@Header("Authorization")String token,
                                                                           @Header("X-Language")String language);
}
