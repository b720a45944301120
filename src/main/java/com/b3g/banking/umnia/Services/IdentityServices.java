/*
 * Declares Retrofit POST calls under identity for activation, the four-step forgotten-password
 * flow, security questions, login, logout, last-connection lookup and password change. Requests
 * carry an Authorization header and, where one is given, a body built from a model. The
 * forgotten-password calls after the first add a sessionId query parameter that links the steps.
 * Each method returns a Call that does no network work until it is executed or enqueued.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseActivationStep2ViewModel;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseLastTimeConnectedModel;
import com.b3g.banking.umnia.Models.B3GResponseListQuestionViewModel;
import com.b3g.banking.umnia.Models.B3GResponseSetUserSecretResult;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.CheckUser;
import com.b3g.banking.umnia.Models.Customer;
import com.b3g.banking.umnia.Models.Login;
import com.b3g.banking.umnia.Models.Logout;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepONE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTHREE;
import com.b3g.banking.umnia.Models.MotDePasseOublier.B3GResponseForgotPasswordStepTWO;
import com.b3g.banking.umnia.Models.MotDePasseOublier.ForgotPasswordStepFOUR;
import com.b3g.banking.umnia.Models.Otp;
import com.b3g.banking.umnia.Models.SecretsModel;
import com.b3g.banking.umnia.Models.UpdatePasswordVM;
import com.b3g.banking.umnia.Models.UserSecretsModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IdentityServices {

    @POST("identity/ActivateStep1")
    Call<B3GResponseString> activateStep1(@Body CheckUser check, @Header("Authorization") String token);

    @POST("identity/ActivateStep2")
    Call<B3GResponseActivationStep2ViewModel> activateStep2(@Body Otp check, @Header("Authorization") String token);

    @POST("identity/ActivateStep3")
    Call<B3GResponseString> activateStep3(@Body SecretsModel secrets, @Header("Authorization") String token);

    /**
     * Starts password recovery from a Customer body. Unlike the later steps, it takes no
     * sessionId.
     */
    @POST("identity/forgotPasswordStepONENew")
    Call<B3GResponseForgotPasswordStepONE> mdpOublieStep1Umnia(@Body Customer customer, @Header("Authorization") String token);

    /**
     * Sends the Otp as the body and the sessionId as a query parameter, so the code and the
     * session reach the server in one request.
     */
    @POST("identity/forgotPasswordStepTWO")
    Call<B3GResponseForgotPasswordStepTWO> mdpOublieStep2Umnia(@Body Otp otp, @Query("sessionId") String sessionId,
                                                               @Header("Authorization") String token);

    /**
     * The security answer goes in the URL query string rather than a body, and Retrofit
     * URL-encodes it alongside the sessionId.
     */
    @POST("identity/forgotPasswordStepTHREE")
    Call<B3GResponseForgotPasswordStepTHREE> mdpOublieStep3Umnia(@Query("answer") String answer,
                                                                 @Query("sessionId") String sessionId, @Header("Authorization") String token);

    /**
     * The last recovery step posts a ForgotPasswordStepFOUR body with the sessionId. Its result is
     * only a boolean wrapper.
     */
    @POST("identity/forgotPasswordStepFOUR")
    Call<B3GResponseBoolean> mdpOublieStep4Umnia(@Body ForgotPasswordStepFOUR passwordStep,
                                                 @Query("sessionId") String sessionId, @Header("Authorization") String token);

    /**
     * Fetches the list of security questions. No body is sent, only the Authorization header.
     */
    @POST("identity/getQuestions")
    Call<B3GResponseListQuestionViewModel> getQuestions(@Header("Authorization") String token);

    /**
     * Posts a UserSecretsModel body and returns a dedicated result wrapper rather than a boolean.
     */
    @POST("identity/setUserSecrets")
    Call<B3GResponseSetUserSecretResult> setUserSecrets(@Body UserSecretsModel userSecrets,
                                                        @Header("Authorization") String token);

    @POST("identity/Logout")
    Call<Boolean> logout(@Body Logout logout, @Header("Authorization") String token);

    @POST("identity/lastConnection")
    Call<B3GResponseLastTimeConnectedModel> lastConnection(@Header("Authorization") String token);

    /**
     * The password model goes in the body and the one-time code in the otp query parameter.
     * preUpdatePassword sends no body, so the password data travels only in this call.
     */
    @POST("identity/updatePassword")
    Call<B3GResponseBoolean> updatePassword(@Body UpdatePasswordVM passwordModel, @Query("otp") String otp,
                                                 @Header("Authorization") String token);

    /**
     * This is the only endpoint in the interface that sends an X-Language header, passed as the
     * third parameter after the token.
     */
    @POST("identity/Login")
    Call<B3GResponseString> login(@Body Login login, @Header("Authorization") String token, @Header("X-Language")String language);

    /**
     * Sends an empty POST with just the token and returns a boolean wrapper.
     */
    @POST("identity/preUpdatePassword")
    Call<B3GResponseBoolean> preUpdatePassword(@Header("Authorization") String token);

}
