/*
 * Declares one POST call that fetches news, sending only the Authorization header and no request
 * body.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListNewsViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NewsServices {

    @POST("News/GetNews")
    Call<B3GResponseListNewsViewModel>getNews(@Header("Authorization")String token);

}
