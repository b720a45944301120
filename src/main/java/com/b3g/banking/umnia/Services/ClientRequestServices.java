/*
 * Declares the Retrofit endpoints for client requests: RIB sending, MAD and currency orders,
 * attestations, student transfers, checkbook requests and their history, document transfers and
 * account closing. Replies come in two shapes. Some are parsed as a bare Boolean and others as a
 * B3GResponseBoolean, so callers must read each one in its own way. Every method passes the
 * Authorization header value through unchanged.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GDefault;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListCheckBookRequestHistoryVM;
import com.b3g.banking.umnia.Models.DemandCheckLcn;
import com.b3g.banking.umnia.Models.OrderCurrency;
import com.b3g.banking.umnia.Models.OrderMad;
import com.b3g.banking.umnia.Models.RequestDocAttestation;
import com.b3g.banking.umnia.Models.StudentTransfert;
import com.b3g.banking.umnia.Models.client_request.AttachementFile;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClientRequestServices {

    /**
     * The reply is parsed as a plain Boolean with no B3G wrapper, like orderMad, orderDevise and
     * studentTransfert.
     */
    @POST("ClientRequest/SendRib")
    Call<Boolean> SendRib(@Body B3GDefault b3GDefault, @Header("Authorization") String authorization);

    @POST("ClientRequest/OrderMad")
    Call<Boolean> orderMad(@Body OrderMad orderMad , @Header("Authorization") String authorization);

    /**
     * accountNumber is URL-encoded into the query string, and the POST carries no body.
     */
    @POST("ClientRequest/canRequestCheckBook")
    Call<B3GResponseBoolean> canRequestCheckBook(@Query("accountNumber") String accountNumber, @Header("Authorization") String authorization);

    @POST("ClientRequest/OrderDevise")
    Call<Boolean> orderDevise(@Body OrderCurrency orderCurrency , @Header("Authorization") String authorization);

    @POST("ClientRequest/RequestDocAttestation")
    Call<B3GResponseBoolean> RequestDocAttestation(@Body RequestDocAttestation requestDocAttestation , @Header("Authorization") String authorization);

    @POST("ClientRequest/StudentTransfert")
    Call<Boolean> studentTransfert(@Body StudentTransfert studentTransfert , @Header("Authorization") String authorization);

    @POST("ClientRequest/DemandCheckLcn")
    Call<B3GResponseBoolean> checkBookRequest(@Body DemandCheckLcn demandCheckLcn , @Header("Authorization") String authorization);

    @POST("ClientRequest/checkBookRequestHistory")
    Call<B3GResponseListCheckBookRequestHistoryVM> checkBookRequestHistory( @Header("Authorization") String authorization);

    /**
     * The AttachementFile list is serialized as the request body. subject goes in the query
     * string, URL-encoded.
     */
    @POST("ClientRequest/ERPTransferDocuments")
    Call<B3GResponseBoolean> ERPTransferDocuments(@Body ArrayList<AttachementFile> attachementFiles, @Query("subject") String subject, @Header("Authorization") String authorization, @Header("X-Language") String lang);

    /**
     * All three values, including motifs, travel in the query string, and Retrofit simply omits
     * any that is null.
     */
    @POST("ClientRequest/ERPCloseAccount")
    Call<B3GResponseBoolean> ERPCloseAccount(@Query("AccountNumber") String AccountNumber, @Query("subject") String subject, @Query("motifs") String motifs, @Header("Authorization") String authorization, @Header("X-Language") String lang);

}
