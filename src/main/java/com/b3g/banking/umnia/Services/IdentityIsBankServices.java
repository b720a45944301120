/*
 * Declares Retrofit POST calls under identityIsBank for account activation, login, password
 * recovery and logout. Each call sends one request model as a body, serialized by the configured
 * converter, plus an Authorization header, and returns an unexecuted Call. Activation is named as
 * steps 1 to 3 and password recovery as steps 1 to 4. A parallel set of suffixed recovery methods
 * uses different request and response types from the plain ones.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.Answer;
import com.b3g.banking.umnia.Models.B3GResponseActivationStep2ViewModel;
import com.b3g.banking.umnia.Models.B3GResponseMdpOublieStep2ViewModel;
import com.b3g.banking.umnia.Models.B3GResponseMpoStep2ViewModel;
import com.b3g.banking.umnia.Models.B3GResponseString;
import com.b3g.banking.umnia.Models.CheckAnswer;
import com.b3g.banking.umnia.Models.CheckUser;
import com.b3g.banking.umnia.Models.Customer;
import com.b3g.banking.umnia.Models.CustomerData;
import com.b3g.banking.umnia.Models.Login;
import com.b3g.banking.umnia.Models.Logout;
import com.b3g.banking.umnia.Models.Otp;
import com.b3g.banking.umnia.Models.PasswordModel;
import com.b3g.banking.umnia.Models.SecretsModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IdentityIsBankServices {
    /**
     * The first of the three activation calls posts a CheckUser body and gets back a string
     * wrapper. Step 2 sends an Otp and step 3 a SecretsModel.
     */
    @POST("identityIsBank/ActivateStep1")
    Call<B3GResponseString> activateStep1(@Body CheckUser check, @Header("Authorization") String token);

    @POST("identityIsBank/ActivateStep2")
    Call<B3GResponseActivationStep2ViewModel> activateStep2(@Body Otp check, @Header("Authorization") String token);


    @POST("identityIsBank/ActivateStep3")
    Call<B3GResponseString> activateStep3(@Body SecretsModel secrets, @Header("Authorization") String token);

    /**
     * This login sends no X-Language header, unlike the login in IdentityServices, which takes one
     * as a third argument.
     */
    @POST("identityIsBank/Login")
    Call<B3GResponseString> login(@Body Login login, @Header("Authorization") String token);

    /**
     * Recovery step 1 returns the MdpOublieStep2 view model while step 2 returns the MpoStep2
     * type, and the suffixed variants swap the two. Check each signature before reusing result
     * handling between them.
     */
    @POST("identityIsBank/MdpOublieStep1")
    Call<B3GResponseMdpOublieStep2ViewModel> mdpOublieStep1(@Body Customer customer, @Header("Authorization") String token);

    @POST("identityIsBank/MdpOublieStep1Umnia")
    Call<B3GResponseMpoStep2ViewModel> mdpOublieStep1Umnia(@Body Customer customer, @Header("Authorization") String token);

    @POST("identityIsBank/MdpOublieStep2")
    Call<B3GResponseMpoStep2ViewModel> mdpOublieStep2(@Body Answer answer, @Header("Authorization") String token);

    @POST("identity/MdpOublieStep2Umnia")
    Call<B3GResponseMdpOublieStep2ViewModel> mdpOublieStep2Umnia(@Body Otp otp, @Header("Authorization") String token);

    /**
     * Step 3 sends an Otp and returns the same view model type as activateStep2.
     */
    @POST("identityIsBank/MdpOublieStep3")
    Call<B3GResponseActivationStep2ViewModel> mdpOublieStep3(@Body Otp otp, @Header("Authorization") String token);

    @POST("identityIsBank/MdpOublieStep3Umnia")
    Call<B3GResponseString> mdpOublieStep3Umnia(@Body CheckAnswer checkAnswer, @Header("Authorization") String token);

    /**
     * The final recovery step sends a CustomerData body, whereas its suffixed counterpart sends a
     * PasswordModel.
     */
    @POST("identityIsBank/MdpOublieStep4")
    Call<B3GResponseString> mdpOublieStep4(@Body CustomerData data, @Header("Authorization") String token);

    @POST("identityIsBank/MdpOublieStep4Umnia")
    Call<B3GResponseString> mdpOublieStep4Umnia(@Body PasswordModel passwordModel, @Header("Authorization") String token);

    /**
     * Returns a bare Boolean rather than a response wrapper, so the converter must parse the body
     * directly as a JSON boolean.
     */
    @POST("identityIsBank/Logout")
    Call<Boolean> logout(@Body Logout logout, @Header("Authorization") String token);



}
