/*
 * Declares one GET that fetches the list held in B3GResponseListPricingPopUpCardModel, sending
 * only the Authorization header value as given.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListPricingPopUpCardModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ChargingCardApi {

    @GET("card/PrincingPopUpCard")
    Call<B3GResponseListPricingPopUpCardModel> chargingCardPrincingPopUpCard(@Header("Authorization") String Authorization);
}
