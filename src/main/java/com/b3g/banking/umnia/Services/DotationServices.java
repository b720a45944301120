/*
 * Declares two POSTs to the same Dotation/GetConsultationConsomation path. One fetches a
 * ConsulConsomResponse for idClient. The other sends dotation fields as query parameters with a
 * DotationFiles body and returns the raw reply unconverted.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.Dotation.ConsulConsomResponse;
import com.b3g.banking.umnia.Models.Dotation.DotationFiles;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DotationServices {
    @POST("Dotation/GetConsultationConsomation")
    Call<ConsulConsomResponse> getConsultationConsomation(@Query("idClient") String idClient, @Header("Authorization") String Authorization, @Header("X-Language") String lang);

    /**
     * DotationAmount, Type and familyid are primitives, so they are always sent, written as text
     * by String.valueOf; an amount of 150 goes out as 150.0.
     */
    @POST("Dotation/GetConsultationConsomation")
    Call<ResponseBody> newDotation(@Query("TierId") String TierId, @Query("FirstName") String FirstName, @Query("LastName") String LastName, @Query("PhoneNumber") String PhoneNumber, @Query("NumCard") String NumCard, @Query("DotationAmount") double DotationAmount, @Query("Type") int Type, @Query("familyid") int familyid, @Body DotationFiles dotationFiles, @Header("Authorization") String authorization);

}
