/*
 * Declares calls to list, create and update family members. The id in getAllMember and
 * updateMember is URL-encoded into the path, and Retrofit rejects a null id there. newMember sends
 * the member fields as query parameters and the FamilyFile as the body; the primitive type is
 * always sent.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.Dotation.FamilyFile;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FamilyMemberServices {
    @GET("FamilyMermbers/tiers/{id}")
    Call<ArrayList<FamilyMermber>> getAllMember(@Path("id") String id, @Header("Authorization") String Authorization);

    @POST("FamilyMermbers")
    Call<FamilyMermber> newMember(@Query("TierId") String TierId, @Query("FirstName") String FirstName, @Query("LastName") String LastName, @Query("AnniversaryDate") String AnniversaryDate, @Query("NumPasseport") String NumPasseport, @Query("NumCIN") String NumCIN, @Query("type") int type, @Body FamilyFile familyFile, @Header("Authorization") String authorization);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths above.
     */
    @PUT("/api/FamilyMermbers/{id}")
    Call<ResponseBody> updateMember(@Path("id") String id, @Body FamilyMermber familyMermber, @Header("Authorization") String authorization);

}
