/*
 * Declares a single POST that submits a Mail body and parses the reply as a list of
 * ResponseObject. It sends no Authorization header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.Email.Mail;
import com.b3g.banking.umnia.Models.Email.ResponseObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClaimServices {

    @POST("uconnect/sendEmail")
    Call<ArrayList<ResponseObject>> submit(@Body Mail mail);

}
