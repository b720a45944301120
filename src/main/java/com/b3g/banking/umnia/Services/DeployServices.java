/*
 * Declares a single GET that fetches the last deploy info as B3GResponseApiDeployVersion, passing
 * the Authorization header as given.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseApiDeployVersion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface DeployServices {
    @GET("GetLastDeployInfo")
    Call<B3GResponseApiDeployVersion> getAppVersion(@Header("Authorization") String authorization);
}
