/*
 * Declares Retrofit calls under Virement for transfer history, single and multiple transfers, and
 * permanent transfers. Single, multiple, modify and cancel operations each split into a pre call
 * that posts the details as a body and a post call that sends only an otp query value with the
 * token. The post calls therefore carry no transfer data themselves. The history and
 * permanent-list reads are GETs that also send a language header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableTransferApiResponse;
import com.b3g.banking.umnia.Models.B3GResponseListTransferHistoryVm;
import com.b3g.banking.umnia.Models.B3GResponsePreTransferResponse;
import com.b3g.banking.umnia.Models.B3GResponseTransferApiResponse;
import com.b3g.banking.umnia.Models.Virement.B3GResponseListListingVirPerm;
import com.b3g.banking.umnia.Models.Virement.CanVirPerm;
import com.b3g.banking.umnia.Models.Virement.ModVirPer;
import com.b3g.banking.umnia.Models.VirementDto;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VirementServices {

    /**
     * A GET keyed by clientId, with the language header as the third argument.
     */
    @GET("Virement/TransfersHistory")
    Call<B3GResponseListTransferHistoryVm> getTransfersHistory(@Query("clientId") String clientId,
                                                               @Header("Authorization") String token,
                                                               @Header("X-Language") String language);

    /**
     * Takes no VirementDto; the transfer details are sent only through preExecute's body.
     */
    @POST("Virement/postExecute")
    Call<B3GResponseTransferApiResponse> postExecute(@Query("otp") String otp, @Header("Authorization") String token);

    /**
     * Posts a single VirementDto and returns a pre-transfer response. preMultipleVirementExecute
     * returns the same type for a list.
     */
    @POST("Virement/preExecute")
    Call<B3GResponsePreTransferResponse> preExecute(@Body VirementDto virement,
                                                    @Header("Authorization") String token);

    /**
     * Returns an enumerable wrapper of transfer responses, unlike postExecute's single response.
     */
    @POST("Virement/postMultipleVirementExecute")
    Call<B3GResponseIEnumerableTransferApiResponse> postMultipleVirementExecute(@Query("otp") String otp,
                                                         @Header("Authorization") String token);

    /**
     * Sends only the otp and returns a boolean wrapper; no transfer data accompanies it.
     */
    @POST("Virement/cutOffVirement")
    Call<B3GResponseBoolean> cutOffVirement(@Query("otp") String otp,@Header("Authorization") String token);

    /**
     * Serializes the whole ArrayList as one JSON array body, so an empty list still produces a
     * request.
     */
    @POST("Virement/preMultipleVirementExecute")
    Call<B3GResponsePreTransferResponse> preMultipleVirementExecute(@Body ArrayList<VirementDto> virementDto,
                                                                    @Header("Authorization") String token);

    /**
     * Like the post calls, this carries only an otp query value and the token.
     */
    @POST("Virement/permanentVirment")
    Call<B3GResponseBoolean>permanentVirment(@Query("otp") String otp, @Header("Authorization") String token);

    /**
     * Posts the ModVirPer changes, and postModifyVirementPermanentConf then sends the otp alone.
     */
    @POST("Virement/PreModifyVirementPermanentConf")
    Call<B3GResponseBoolean>preModifyVirementPermanentConf(@Body ModVirPer modVirPer, @Header("Authorization") String token);

    @POST("Virement/PostModifyVirementPermanentConf")
    Call<B3GResponseBoolean>postModifyVirementPermanentConf(@Query("otp") String otp, @Header("Authorization") String token);

    /**
     * Posts a CanVirPerm body, and postCancelVirementPermanent follows with the otp alone.
     */
    @POST("Virement/PreCancelVirementPermanent")
    Call<B3GResponseBoolean>preCancelVirementPermanent(@Body CanVirPerm canVirPerm, @Header("Authorization") String token);

    @POST("Virement/PostCancelVirementPermanent")
    Call<B3GResponseBoolean>postCancelVirementPermanent(@Query("otp") String otp, @Header("Authorization") String token);

    /**
     * Lists permanent transfers for one account number, with the language header parameter named
     * lang here.
     */
    @GET("Virement/getVirementPermanentList")
    Call<B3GResponseListListingVirPerm>getVirementPermanentList(@Query("accountNum") String accountNum,
                                                                @Header("Authorization") String token,
                                                                @Header("X-Language") String lang);

}
