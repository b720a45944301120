/*
 * Retrofit callback for an OTP-confirmed card action. The reply is logged, then sorted into four
 * outcomes: success with a true result clears the cached cards and goes back; success with a false
 * result shows the failure OTP dialog; any other status shows the incorrect-code dialog; no usable
 * body shows a generic failure alert. All outcomes but the first clear the OTP input, and all hide
 * the keyboard and progress layer. A network failure hides the progress layer and clears the OTP
 * without a message.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardActionResponseCallback implements Callback<B3GResponseBoolean> {
    public final CardActionActivity cardActionActivity;
    public final Gson gson;

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        AppTools.gsonLog("CardActionActivity", "URL = ", call.request().url());
        AppTools.gsonLog("CardActionActivity", "BODY = ", response.body());

        // The Gson instance comes from the constructor and serialises the whole body to JSON for
        // the app log.
        AppTools.showAppLog("CardActionActivity", "BODY = " + gson.toJson(response.body()));

        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean data = response.body();

            // The status is null-checked before comparing, so a missing status falls to the
            // incorrect-code branch instead of throwing.
            if (data.getStatusCode() != null && data.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                if (data.isResult()) {
                    AppCaches.clearCardsConnectedUser();
                    cardActionActivity.onBackClicked(null);
                } else {
                    Dialogs.errorOtpDialog(cardActionActivity.context, Dialogs.OTP_ALERT_MESSAGE.ECHEC);
                    cardActionActivity.clearOtp();
                }
            } else {
                Dialogs.errorOtpDialog(cardActionActivity.context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                cardActionActivity.clearOtp();

            }
        } else {
            Dialogs.alertDialog(cardActionActivity.context, "", cardActionActivity.getString(R.string.echoue));
            cardActionActivity.clearOtp();

        }

        AppTools.hideSoftKeyboard(cardActionActivity);

        cardActionActivity.layProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        cardActionActivity.layProgressBar.setVisibility(View.GONE);

        cardActionActivity.clearOtp();

    }

    public CardActionResponseCallback(CardActionActivity cardActionActivity, Gson gson) {
        this.cardActionActivity = cardActionActivity;
        this.gson = gson;
    }
}
