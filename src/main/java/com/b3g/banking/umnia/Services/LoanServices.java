/*
 * Declares three bodiless POST calls under Loan that each send only the token header. All three
 * return the same LoanViewModel wrapper, so they differ only in path and one result handler can
 * serve them.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseLoanViewModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoanServices {

    @POST("Loan/GetConsoLoan")
    Call<B3GResponseLoanViewModel>getConsoLoan(@Header("Authorization")String token);

    @POST("Loan/GetImmoLoan")
    Call<B3GResponseLoanViewModel>getImmoLoan(@Header("Authorization")String token);

    @POST("Loan/GetLoanFollowing")
    Call<B3GResponseLoanViewModel>getLoanFollowing(@Header("Authorization")String token);

}
