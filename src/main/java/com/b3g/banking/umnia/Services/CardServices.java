/*
 * Declares the Retrofit endpoints for the card screens: listing cards and their operations,
 * ceilings, 3-D Secure data and prepaid balance, recharges, PIN and delivery flag changes,
 * blocking and status toggles, and Mayssara card variants. Each method only builds a lazy Call,
 * and nothing is sent until the caller runs execute or enqueue. Each relative path resolves
 * against the Retrofit base URL. Several changes are split into a Pre call that carries the input
 * model and a Post call that carries only an otp query, while oppositeCard and toggleCardStatus
 * send the model and the otp in one request. Every method passes the Authorization header value
 * through unchanged.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseAlimentationParCarteViewModel;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseCardOperationViewModel;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerablePPCardTransactionModel;
import com.b3g.banking.umnia.Models.B3GResponseListCard;
import com.b3g.banking.umnia.Models.B3GResponseListCard3DSecure;
import com.b3g.banking.umnia.Models.B3GResponseListCardCeiling;
import com.b3g.banking.umnia.Models.B3GResponseListCardOperation;
import com.b3g.banking.umnia.Models.B3GResponseListPPCardTransactionModel;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.B3GResponseUpdateDeliveryFlagOutput;
import com.b3g.banking.umnia.Models.CardsModel;
import com.b3g.banking.umnia.Models.OppositeCardVM;
import com.b3g.banking.umnia.Models.PINRecalculInput;
import com.b3g.banking.umnia.Models.PopUpCardModel;
import com.b3g.banking.umnia.Models.PrePaidCardFundsTransferModel;
import com.b3g.banking.umnia.Models.ToggleUserCardStatusVM;
import com.b3g.banking.umnia.Models.UpdateCardDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdatePinDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdateRenewalFlagInput;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CardServices {

    /**
     * Posts with no body. A null lang leaves the X-Language header out entirely, because Retrofit
     * skips null header values.
     */
    @POST("card/GetCard")
    Call<B3GResponseListCard> getCard(@Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @POST("card/GetOperationsCard")
    Call<B3GResponseCardOperationViewModel> getOperationsCard(@Body CardsModel card , @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    @POST("card/GetOperationsCardPrepaid")
    Call<B3GResponseListCardOperation> getOperationsCardPrepaid(@Header("Authorization") String Authorization);

    @POST("card/Get3DsecureCard")
    Call<B3GResponseListCard3DSecure> get3DsecureCard(@Header("Authorization") String Authorization);

    /**
     * pCardNumber is URL-encoded into the query string. A null number drops the parameter rather
     * than sending it empty.
     */
    @POST("card/GetCeilingsCard")
    Call<B3GResponseListCardCeiling> getCeilingsCard(@Query("pCardNumber") String pCardNumber, @Header("Authorization") String Authorization);

    @POST("card/GetCardBalancePrepaid")
    Call<B3GResponseString> getCardBalancePrepaid(@Query("pCardNumber") String pCardNumber, @Header("Authorization") String Authorization);


    /**
     * Shares its Java name with the otp-taking ppCardTransactionsHistory further down, which posts
     * to a different path and returns a list model. The compiler picks between the two by argument
     * count.
     */
    @POST("card/PPCardOperationsHistory")
    Call<B3GResponseIEnumerablePPCardTransactionModel> ppCardTransactionsHistory(@Header("Authorization") String Authorization);

    @POST("card/PostAlimentationParCarte")
    Call<B3GResponseAlimentationParCarteViewModel> alimentationAccount(@Body PopUpCardModel popUpCardModel, @Header("Authorization") String authorization);


    /**
     * The whole PrePaidCardFundsTransferModel travels in this call, because postCardRecharge sends
     * only the otp and the token.
     */
    @POST("card/preCardRecharge")
    Call<B3GResponseBoolean> preCardRecharge(@Body PrePaidCardFundsTransferModel prePaidCardFundsTransferModel, @Header("Authorization") String Authorization);

    @POST("card/PostCardRecharge")
    Call<B3GResponseBoolean> postCardRecharge(@Query("otp") String otp, @Header("Authorization") String Authorization);

    /**
     * Sends the PINRecalculInput. The matching PostPINRecalcul request carries only the otp, with
     * no input model.
     */
    @POST("card/PrePINRecalcul")
    Call<B3GResponseBoolean> prePINRecalcul(@Body PINRecalculInput pinRecalculInput, @Header("Authorization") String Authorization);

    /**
     * Returns the delivery-flag output model rather than a boolean, like the other Post flag
     * updates.
     */
    @POST("card/PostPINRecalcul")
    Call<B3GResponseUpdateDeliveryFlagOutput> postPINRecalcul(@Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/PreupdatePINDeliveryFlag")
    Call<B3GResponseBoolean> preupdatePINDeliveryFlag(@Body UpdatePinDeliveryFlagInput updatePinDeliveryFlagInput, @Header("Authorization") String Authorization);

    @POST("card/PostupdatePINDeliveryFlag")
    Call<B3GResponseUpdateDeliveryFlagOutput> postupdatePINDeliveryFlag(@Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/PreupdateCardDeliveryFlag")
    Call<B3GResponseBoolean> preupdateCardDeliveryFlag(@Body UpdateCardDeliveryFlagInput updateCardDeliveryFlagInput, @Header("Authorization") String Authorization);

    @POST("card/PostupdateCardDeliveryFlag")
    Call<B3GResponseUpdateDeliveryFlagOutput> postupdateCardDeliveryFlag(@Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/PreupdateRenewalFlag")
    Call<B3GResponseBoolean> preupdateRenewalFlag(@Body UpdateRenewalFlagInput updateRenewalFlagInput, @Header("Authorization") String Authorization);

    @POST("card/PostupdateRenewalFlag")
    Call<B3GResponseUpdateDeliveryFlagOutput> postupdateRenewalFlag(@Query("otp") String otp, @Header("Authorization") String Authorization);

    /**
     * Sends the model and the otp together in one request, unlike the Pre/Post pairs. A null otp
     * is dropped from the query string.
     */
    @POST("card/oppositeCard")
    Call<B3GResponseBoolean> oppositeCard(@Body OppositeCardVM params, @Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/ToggleCardStatus")
    Call<B3GResponseBoolean> toggleCardStatus(@Body ToggleUserCardStatusVM toggleUserCardStatusVM, @Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/ppCardTransactionsHistory")
    Call<B3GResponseListPPCardTransactionModel> ppCardTransactionsHistory(@Query("otp") String otp, @Header("Authorization") String Authorization);

    @POST("card/preExecute")
    Call<B3GResponseBoolean> preExecute(@Header("Authorization") String Authorization);

    @POST("card/preExecuteOperation")
    Call<B3GResponseBoolean> preExecuteOperation(@Header("Authorization") String Authorization);

    /**
     * Targets the same card/Get3DsecureCard path and response type as get3DsecureCard. The two
     * differ only in the case of one letter in the method name.
     */
    @POST("card/Get3DsecureCard")
    Call<B3GResponseListCard3DSecure> get3DSecureCard(@Header("Authorization") String Authorization);

    /**
     * identifier is URL-encoded into the path segment, and Retrofit throws
     * IllegalArgumentException if it is null. The reply comes back as a raw ResponseBody and is
     * not converted into a model.
     */
    @POST("card/cardImage/{identifier}")
    Call<ResponseBody> cardImage(@Path("identifier") String identifier, @Query("cardNumber") String cardNumber, @Header("Authorization") String authorization);

    /**
     * A GET, unlike the card lookups above. clientId goes in the query string.
     */
    @GET("card/getMayssaraCard")
    Call<B3GResponseListCard> getMaysaraCard(@Query("clientId") String clientId ,@Header("Authorization") String Authorization ,@Header("X-Language") String lang);

    @GET("card/getMaysaraHistory")
    Call<B3GResponseCardOperationViewModel> getMaysaraHistory(@Query("cardNum") String cardNum  ,@Header("Authorization") String Authorization ,@Header("X-Language") String lang);

    /**
     * Mayssara counterpart of oppositeCard, with the same body, otp and header shape.
     */
    @POST("card/oppositeCardMayssara")
    Call<B3GResponseBoolean> oppositeCardMayssara(@Body OppositeCardVM params, @Query("otp") String otp,@Header("Authorization") String Authorization);

    @POST("card/ToggleCardStatusMayssara")
    Call<B3GResponseBoolean> toggleCardStatusMayssara(@Body ToggleUserCardStatusVM toggleUserCardStatusVM, @Query("otp") String otp,@Header("Authorization") String Authorization);

}
