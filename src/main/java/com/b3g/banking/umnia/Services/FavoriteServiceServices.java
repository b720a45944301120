/*
 * Declares the calls that list a client's favorite services or all services, and that add or
 * delete a favorite. Each posts with the Authorization header. Add and delete send a model body
 * and return a B3GResponseBoolean, and Retrofit throws if that body is null.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListFavoriteSeviceViewModel;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.FavoriteServiceModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FavoriteServiceServices {

    @POST("FavoriteService/GetFavoriteServiceClient")
    Call<B3GResponseListFavoriteSeviceViewModel> getFavoriteServiceClient(@Header("Authorization") String Authorization);

    @POST("FavoriteService/GetAll")
    Call<B3GResponseListFavoriteSeviceViewModel> getAll(@Header("Authorization") String Authorization);

    @POST("FavoriteService/DeleteFavoriteService")
    Call<B3GResponseBoolean> deleteFavoriteService(@Body FavoriteServiceModel favoriteServiceModel, @Header("Authorization") String Authorization);

    @POST("FavoriteService/AddFavoriteService")
    Call<B3GResponseBoolean> addFavoriteService(@Body FavoriteServiceModel favoriteServiceModel, @Header("Authorization") String Authorization);

    /**
     * Overloads addFavoriteService on the same path with a FavoritBills body. Java picks between
     * the overloads by the argument's static type, and only the body content differs.
     */
    @POST("FavoriteService/AddFavoriteService")
    Call<B3GResponseBoolean> addFavoriteService(@Body FavoritBills favoriteServiceModel, @Header("Authorization") String Authorization);

}
