/*
 * Fills QuestionSecretActivity's security-question spinner from the server reply. onResponse
 * empties the questions list, then adds the returned questions when a result is present or shows a
 * failure alert otherwise. In every case it binds a new spinner adapter with its touch and click
 * listeners and hides the progress layout, so the spinner is wired even when the list is empty. A
 * failed call only hides the progress layout and logs the error, without touching the spinner.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Models.B3GResponseListQuestionViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuestionsCallback implements Callback<B3GResponseListQuestionViewModel> {
   public final QuestionSecretActivity activity;

   public QuestionsCallback(QuestionSecretActivity questionSecretActivity) {
      this.activity = questionSecretActivity;
   }

   @Override
   public void onFailure(Call<B3GResponseListQuestionViewModel> call, Throwable throwable) {
      this.activity.progressLayout.setVisibility(View.GONE);
      AppTools.showAppLogError("QUESTIONS", throwable.getMessage());
   }

   @Override
   public void onResponse(Call<B3GResponseListQuestionViewModel> call, Response<B3GResponseListQuestionViewModel> response) {
      // Cleared first, so a repeated call replaces the list rather than appending duplicates.
      this.activity.questions.clear();
      Gson gson = new Gson();
      AppTools.showAppLog("QUESTIONS", gson.toJson(response.body()));
      if (response.body() != null && response.body() instanceof B3GResponseListQuestionViewModel) {
         B3GResponseListQuestionViewModel model = response.body();
         // Only a null result is checked; the status code is not, so any non-null result is used.
         if (model.getResult() != null) {
            this.activity.questions.addAll(model.getResult().getResult());
         } else {
            Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.echoue));
         }
      } else {
         Dialogs.alertDialog(this.activity.context, "", this.activity.getString(R.string.echoue));
      }
      SpinnerAppAdapter spinnerAppAdapter = new SpinnerAppAdapter(this.activity, R.layout.item_spinner_app, this.activity.questions);
      this.activity.questionSpinner.setAdapter(spinnerAppAdapter);
      this.activity.questionSpinner.setOnTouchListener(new QuestionSecretTouchListener(this.activity));
      AppTools.hideSoftKeyboard(this.activity);
      this.activity.questionsLayout.setOnClickListener(new QuestionSecretClickListener(this.activity));
      this.activity.progressLayout.setVisibility(View.GONE);
   }
}
