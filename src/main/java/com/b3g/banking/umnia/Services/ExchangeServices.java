/*
 * Declares one POST that fetches the exchange rate list, sending only the Authorization header
 * with no body or query.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListExchangeRateViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ExchangeServices {

    @POST("ExchangeRate")
    Call<B3GResponseListExchangeRateViewModel> exchangeRate(@Header("Authorization") String Authorization);
}
