/*
 * Declares the Retrofit endpoints for ordering and cancelling cards, reading order history and
 * listing card types. Ordering and cancelling each take two calls. First comes a pre call with the
 * input model, which returns a boolean wrapper, then the final call with the same kind of input
 * plus an OTP query value.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseCancelCardRequestOutput;
import com.b3g.banking.umnia.Models.B3GResponseCardRequestHistoryOutput;
import com.b3g.banking.umnia.Models.B3GResponseCardRequestOutput;
import com.b3g.banking.umnia.Models.B3GResponseListCardTypeVM;
import com.b3g.banking.umnia.Models.CancelCardOrderInput;
import com.b3g.banking.umnia.Models.CardRequestHistoryInput;
import com.b3g.banking.umnia.Models.CardRequestInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardRequestServices {
    @POST("cardRequest/preCardOrder")
    Call<B3GResponseBoolean> preCardOrder(@Body CardRequestInput input, @Header("Authorization") String accesstoken);

    @POST("cardRequest/CardOrder")
    Call<B3GResponseCardRequestOutput> cardOrder(@Body CardRequestInput input, @Query("otp") String otp, @Header("Authorization") String accesstoken);


    @POST("cardRequest/preCardOrderCancel")
    Call<B3GResponseBoolean> preCardOrderCancel(@Body CancelCardOrderInput input, @Header("Authorization") String accesstoken);

    /**
     * This overload of preCardOrderCancel differs only by its CardRequestHistoryInput parameter;
     * it posts to cardOrdersHistory and returns the history wrapper.
     */
    @POST("cardRequest/cardOrdersHistory")
    Call<B3GResponseCardRequestHistoryOutput> preCardOrderCancel(@Body CardRequestHistoryInput input, @Header("Authorization") String accesstoken);


    @POST("cardRequest/cancelCardOrder")
    Call<B3GResponseCancelCardRequestOutput> cancelCardOrder(@Body CancelCardOrderInput input, @Query("otp") String otp, @Header("Authorization") String accesstoken);

    /**
     * Takes only the token and is POSTed with an empty body.
     */
    @POST("cardRequest/UserCardsType")
    Call<B3GResponseListCardTypeVM> userCardsType(@Header("Authorization") String accesstoken);


}
