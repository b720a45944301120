/*
 * Declares four POST calls for electronic billing: billers, biller forms, a specific biller, and
 * unpaid bills. Each sends its own input model as the body and returns its matching B3GResponse
 * result, with the Authorization header passed through unchanged. Retrofit throws if a body
 * argument is null.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBillerFormsResult;
import com.b3g.banking.umnia.Models.B3GResponseGetBillerResult;
import com.b3g.banking.umnia.Models.B3GResponseSpecificBillerResult;
import com.b3g.banking.umnia.Models.B3GResponseUnpaidBillsResult;
import com.b3g.banking.umnia.Models.GetBillerFormsInput;
import com.b3g.banking.umnia.Models.GetBillerInput;
import com.b3g.banking.umnia.Models.SpecificBillerInput;
import com.b3g.banking.umnia.Models.UnpaidBillsInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EBillingServices {

    @POST("eBilling/billers")
    Call<B3GResponseGetBillerResult> billers(@Body GetBillerInput getBillerInput, @Header("Authorization") String authorization);

    /**
     * The parameter is named getBillerInput, but its type is GetBillerFormsInput, and that is what
     * gets sent.
     */
    @POST("eBilling/forms")
    Call<B3GResponseBillerFormsResult> forms(@Body GetBillerFormsInput getBillerInput, @Header("Authorization") String authorization);


    @POST("eBilling/specificBiller")
    Call<B3GResponseSpecificBillerResult> specificBiller(@Body SpecificBillerInput specificBillerInput, @Header("Authorization") String authorization);


    @POST("eBilling/unpaidBills")
    Call<B3GResponseUnpaidBillsResult> unpaidBills(@Body UnpaidBillsInput unpaidBillsInput, @Header("Authorization") String authorization);
}
