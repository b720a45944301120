/*
 * Retrofit declarations of the process backend's HTTP endpoints. ButtonEvents builds a fresh
 * service from RetrofitCreation for each request and passes Session.headersMap as the @HeaderMap
 * on every call it makes. Paths that begin with "/" resolve from the host root whatever path the
 * base URL has, while the two submission-list endpoints have no leading slash and resolve relative
 * to the base URL. Each method returns an unexecuted Call that the caller enqueues and reads
 * through APIResponseModel.getResult().
 */
package com.weltetix.mobile.flows.Rendrer;

import com.weltetix.mobile.flows.Model.APIResponseModel;
import com.weltetix.mobile.flows.Model.DirectAccessRequest;
import com.weltetix.mobile.flows.Model.Identifier;
import com.weltetix.mobile.flows.Model.MilestonesModel;
import com.weltetix.mobile.flows.Model.ProcessBody;
import com.weltetix.mobile.flows.Model.ProcessResponseList;
import com.weltetix.mobile.flows.Model.SelectRessourcesResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    @GET("/api/GetProcessesList")
    Call<ProcessResponseList> getProcessList();

    @GET("/api/Cases/GetLoginTask")
    Call<APIResponseModel> getLoginTask(@HeaderMap  HashMap<String, String> headerMap, @Query("processId") String processId);


    @GET("/api/Processes/GetOnInitInfosByProcessId")
    Call<APIResponseModel> getOnInitInfo(@HeaderMap  HashMap<String, String> headerMap, @Query("processId") String processId);


    @GET("/api/MileStones/GetMileStoneDataByCaseId")
    Call<MilestonesModel> getMileStone(@HeaderMap HashMap<String, String> headerMap, @Query("Id") String caseId);


    /**
     * The identity (process id, phone number, password) is sent as the POST body rather than as
     * query parameters.
     */
    @POST("/api/Cases/GetCaseByIdentity")
    Call<APIResponseModel> getCaseByIdentity(@HeaderMap  HashMap<String, String> headerMap, @Body Identifier identifier);


    /**
     * The case id is the request body itself, not a query parameter; getPreviosStep below takes it
     * the same way.
     */
    @POST("/api/Cases/CurrentStep")
    Call<APIResponseModel> getCurrentStep(@HeaderMap  HashMap<String, String> headerMap, @Body String body);


    @POST("/api/Cases/Previous")
    Call<APIResponseModel> getPreviosStep(@HeaderMap  HashMap<String, String> headerMap, @Body String body);

    @POST("/api/Cases/DirectAccess")
    Call<APIResponseModel> getDirectAccess(@HeaderMap  HashMap<String, String> headerMap, @Body DirectAccessRequest directAccessRequest);

    /**
     * Advances the case: the body carries the process id, case id, serialized inputs and field
     * data, and the token travels separately in a "token" header.
     */
    @POST("/api/Cases/Next")
    Call<APIResponseModel> submit(@HeaderMap  HashMap<String, String> headerMap,
                                  @Header("token") String token,
                                  @Body ProcessBody processBody);



    /**
     * The list key fills the first path segment and sorting by data.label is fixed in the
     * template; every QueryMap entry is appended as an extra query parameter, so the filtering
     * depends entirely on the caller's map.
     */
    @GET("{listKey1}/submission?sort=data.label")
    Call<ArrayList<SelectRessourcesResponse>> getVille(@HeaderMap HashMap<String, String> headerMap,
                                                       @Path("listKey1") String listKey1,
                                                       @QueryMap HashMap<String, String> padreFormKey);


    /**
     * Same request template as getVille; only the Java parameter names differ.
     */
    @GET("{listKey1}/submission?sort=data.label")
    Call<ArrayList<SelectRessourcesResponse>> getAgenceByVille(@HeaderMap HashMap<String, String> headerMap,
                                                               @Path("listKey1") String listKey1,
                                                               @QueryMap HashMap<String, String> liste1);

}
