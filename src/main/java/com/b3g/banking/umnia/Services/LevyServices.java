/*
 * Declares two bodiless POST calls under Levy that each send only the Authorization header and
 * share one response wrapper.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseLevyViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LevyServices {

    @POST("Levy/GetLevy")
    Call<B3GResponseLevyViewModel>getLevy(@Header("Authorization")String token);

    /**
     * Returns the same LevyViewModel wrapper as getLevy, so one result handler fits both.
     */
    @POST("Levy/GetLevyDetail")
    Call<B3GResponseLevyViewModel>getLevyDetail(@Header("Authorization")String token);

}
