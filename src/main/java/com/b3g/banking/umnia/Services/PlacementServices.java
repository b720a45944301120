/*
 * Declares one bodiless POST under the Levy path that returns the placements view model, sending
 * only the Authorization header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponsePlacementViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PlacementServices {

    @POST("Levy/GetMyPlacements")
    Call<B3GResponsePlacementViewModel>getMyPlacements(@Header("Authorization")String token);

}
