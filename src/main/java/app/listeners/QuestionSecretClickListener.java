/*
 * On a click of the questions layout, hides the soft keyboard in QuestionSecretActivity, then
 * opens its question spinner as though the spinner had been tapped.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class QuestionSecretClickListener implements View.OnClickListener {
   public final QuestionSecretActivity activity;

   public QuestionSecretClickListener(QuestionSecretActivity questionSecretActivity) {
      this.activity = questionSecretActivity;
   }

   @Override
   public void onClick(View view) {
      AppTools.hideSoftKeyboard(this.activity);
      this.activity.questionSpinner.performClick();
   }
}
