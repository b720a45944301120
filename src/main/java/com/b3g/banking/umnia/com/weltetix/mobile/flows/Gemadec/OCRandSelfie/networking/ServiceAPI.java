/*
 * Retrofit interface with a single POST to the relative path service3, sending a GemadecRequest
 * body and returning a Call for a Gemadecreponse.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceAPI {

    @POST("service3")
    Call<Gemadecreponse> matchingFace(@Body GemadecRequest gemadecRequest);

}
