/*
 * Declares one POST that fetches the question list. It takes no parameters, so this method
 * attaches no Authorization or language header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseListQuestionViewModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CommonServices {

    @POST("common/GetQuestions")
    Call<B3GResponseListQuestionViewModel> GetQuestions();

}
