/*
 * Declares one bodiless POST, on the Levy/GetPack path, that returns the package view model using
 * only the token header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponsePackageViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PackageServices {

    @POST("Levy/GetPack")
    Call<B3GResponsePackageViewModel>getPack(@Header("Authorization")String token);

}
