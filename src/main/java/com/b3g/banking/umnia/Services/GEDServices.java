/*
 * Declares Retrofit calls for electronic documents: edocument lists documents matching a name and
 * account number, and edoc fetches one document by its docId.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListEDocumentModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GEDServices {
    
    @POST("GED/edocument")
    Call<B3GResponseListEDocumentModel> edocument(@Query("name") String name,
                                                           @Query("accountNumber") String accountNumber,
                                                           @Header("Authorization") String token,
                                                           @Header("X-Language") String language);

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model, so the caller reads the
     * stream itself and must close it. Unlike edocument, no X-Language header is sent here.
     */
    @GET("GED/edoc")
    Call<ResponseBody> edoc(
            @Query("docId") String docId,
            @Header("Authorization") String token);

}
