/*
 * Declares the Retrofit endpoints for transfer beneficiaries and beneficiary cards: listing,
 * existence checks, add, update, delete, rename, activation, notification settings and card
 * toggling. Several changes are split into a pre call that carries the data and a post call that
 * carries only an OTP code. Examples are preBenificiaryAdd then postBenificiaryAdd,
 * PreBeneficiaryUpdate then PostBenificiaryUpdate, and PreAddBeneficaryCard then
 * PostAddBeneficaryCard. In each pair, the second request holds nothing about the beneficiary
 * beyond the token and the code. Every method is a POST, even the lookups, and most inputs go as
 * query values.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBeneficiaryViewModel;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryCardDto;
import com.b3g.banking.umnia.Models.BeneficiaryDto;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BeneficiaryServices {

    @POST("beneficiary/GetBeneficiary")
    Call<B3GResponseBeneficiaryViewModel> getBeneficiary(@Query("pType") String pType, @Header("Authorization") String accesstoken);

    @POST("beneficiary/PreBeneficiaryUpdate")
    Call<B3GResponseBoolean> preBeneficiaryUpdate(@Body BeneficiaryDto pBeneficiary, @Header("Authorization") String accesstoken);

    @POST("beneficiary/UpdateBeneficiary")
    Call<B3GResponseBoolean> UpdateBeneficiary(@Body BeneficiaryDto pBeneficiaryDto, @Header("Authorization") String accesstoken);

    /**
     * Deletion sends the type and the account as query values with no body, and Retrofit drops
     * either one that is null.
     */
    @POST("beneficiary/DeleteBeneficiary")
    Call<B3GResponseBoolean> deleteBeneficiary(@Query("pType") String pType, @Query("pBeneficiaryAccount") String pBeneficiaryAccount, @Header("Authorization") String accesstoken);


    @POST("beneficiary/GetBeneficiaryByAccountNumber")
    Call<B3GResponseBeneficiaryViewModel> getBeneficiaryByAccountNumber(@Query("pType") String pType, @Query("pBenefAccountNumber") String pBenefAccountNumber, @Header("Authorization") String accesstoken);

    @POST("beneficiary/CheckExistingBeneficiary")
    Call<B3GResponseBoolean> checkExistingBeneficiary(@Query("pAccountNumber") String pAccountNumber, @Query("pAlias") String pAlias, @Query("pType") String pType, @Header("Authorization") String accesstoken);

    /**
     * The Gson converter serializes a String body as a JSON string literal, so an account 123 is
     * sent as "123" with the quotes, not as raw text.
     */
    @POST("beneficiary/CheckExistingBeneficiarySystem")
    Call<B3GResponseBoolean> checkExistingBeneficiarySystem(@Body String pAccountNumber, @Query("pType") String pType, @Query("pStatus") String pStatus, @Header("Authorization") String accesstoken);

    @POST("beneficiary/preBenificiaryAdd")
    Call<B3GResponseBoolean> preBenificiaryAdd(@Body BeneficiaryDto beneficiary, @Header("Authorization") String accesstoken);

    /**
     * The primitive simulate flag is always sent, as simulate=true or simulate=false.
     */
    @POST("beneficiary/AddBeneficiary")
    Call<B3GResponseBoolean> addBeneficiary(@Body BeneficiaryDto beneficiary, @Query("simulate") boolean simulate, @Header("Authorization") String accesstoken);

    @POST("beneficiary/postBenificiaryAdd")
    Call<B3GResponseBoolean> postBenificiaryAdd(@Query("otp") String otp, @Header("Authorization") String accesstoken);


    @POST("beneficiary/PostBenificiaryUpdate")
    Call<B3GResponseBoolean> postBenificiaryUpdate(@Query("otp") String otp, @Header("Authorization") String accesstoken);

    /**
     * Unlike the pre/post pairs, activation sends the account, the boolean status and the OTP
     * together in one request.
     */
    @POST("beneficiary/ActivateBeneficiary")
    Call<B3GResponseBoolean> activateBeneficiary(@Query("pAccountNumber") String accountNumber, @Query("pStatus") boolean status, @Query("otp") String otp, @Header("Authorization") String accesstoken);

    @POST("beneficiary/preActivateBeneficiary")
    Call<B3GResponseBoolean> preActivateBeneficiary(@Header("Authorization") String accesstoken);


    @POST("beneficiary/RenameBeneficiary")
    Call<B3GResponseBoolean> renameBeneficiary(@Query("pAccountNumber") String accountNumber, @Query("pAlias") String pAlias, @Header("Authorization") String accesstoken);

    /**
     * Query keys are sent exactly as written, including WithPhoneNumber with its capital W, and
     * the int flag is rendered in decimal.
     */
    @POST("beneficiary/UpdateNotificationBeneficiary")
    Call<B3GResponseBoolean> updateNotificationBeneficiary(@Query("pAccountNumber") String accountNumber, @Query("pIsPushNotification") int pIsPushNotification, @Query("pMobilePhone") String pMobilePhone, @Query("WithPhoneNumber") boolean WithPhoneNumber, @Header("Authorization") String accesstoken);

    //BENEFICIARY CARDS
    @POST("beneficiary/GetBeneficiaryInfo")
    Call<B3GResponseBeneficiaryViewModel> getBeneficiaryInfo(@Query("pType") String pType, @Query("pBeneficiaryAccount") String pBeneficiaryAccount, @Header("Authorization") String accesstoken);

    /**
     * The card list becomes one JSON array body, and a null list is rejected by Retrofit before
     * sending.
     */
    @POST("beneficiary/GetBeneficiaryCards")
    Call<B3GResponseBeneficiaryViewModel> getBeneficiaryCards(@Body ArrayList<String> listCards, @Header("Authorization") String accesstoken);

    @POST("beneficiary/addBeneficaryCard")
    Call<B3GResponseBoolean> addBeneficaryCard(@Body BeneficiaryCardDto beneficiaryCard, @Header("Authorization") String accesstoken);

    /**
     * The path segment keeps the casing toggleBEneficiaryCard, and Retrofit uses it verbatim.
     */
    @POST("beneficiary/toggleBEneficiaryCard")
    Call<B3GResponseBoolean> toggleBeneficiaryCard(@Query("cardNumber") String cardNumber, @Query("status") boolean status, @Header("Authorization") String accesstoken);


    @POST("beneficiary/PreAddBeneficaryCard")
    Call<B3GResponseBoolean> preAddBeneficaryCard(@Body BeneficiaryCardDto beneficiaryCard, @Header("Authorization") String accesstoken);

    @POST("beneficiary/PostAddBeneficaryCard")
    Call<B3GResponseBoolean> postAddBeneficaryCard(@Query("otp") String otp, @Header("Authorization") String accesstoken);
    //BENEFICIARY CARDS

}
