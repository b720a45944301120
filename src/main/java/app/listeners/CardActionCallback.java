/*
 * Handles the server reply to a card action request for CardActionActivity: on a successful, true
 * result it hides the opposition form, shows the OTP entry form, opens the soft keyboard and
 * clears any earlier OTP input. The progress overlay is hidden afterwards whether the call fails,
 * succeeds or returns an unusable body.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardActionCallback implements Callback<B3GResponseBoolean> {
   public final CardActionActivity activity;

   public CardActionCallback(CardActionActivity cardActionActivity) {
      this.activity = cardActionActivity;
   }

   @Override
   public void onFailure(Call<B3GResponseBoolean> call, Throwable throwable) {
      this.activity.layProgressBar.setVisibility(View.GONE);
   }

   @Override
   public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
      if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
         B3GResponseBoolean result = response.body();
         // Both a SUCCESS status and a true result are required; any other reply leaves the form
         // as it is and shows no message.
         if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()) && result.isResult()) {
            this.activity.oppositionLayout.setVisibility(View.GONE);
            this.activity.otpLayout.setVisibility(View.VISIBLE);
            AppTools.showSoftKeyboard(this.activity);
            this.activity.clearOtp();
         }
      }
      this.activity.layProgressBar.setVisibility(View.GONE);
   }
}
