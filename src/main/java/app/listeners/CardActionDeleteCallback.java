/*
 * Retrofit callback for a card deletion request. A body whose status equals the SUCCESS enum text
 * and whose result is true clears the cached cards, drops the activity's card and goes back; any
 * other reply is only logged. The keyboard and progress layer are then hidden either way, and a
 * network failure only hides the progress layer.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardActionDeleteCallback implements Callback<B3GResponseBoolean> {
    public final CardActionActivity cardActionActivity;

    @Override
    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
        AppTools.gsonLog("CardActionActivity", "URL = ", call.request().url());
        AppTools.gsonLog("CardActionActivity", "BODY = ", response.body());
        if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
            B3GResponseBoolean data = response.body();

            if (data.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()) && data.isResult()) {
                // Cached cards are cleared so they no longer hold the deleted card, and the card
                // reference is nulled before leaving the screen.
                AppCaches.clearCardsConnectedUser();
                cardActionActivity.card = null;
                cardActionActivity.onBackClicked(null);
            }
        }

        AppTools.hideSoftKeyboard(cardActionActivity);

        cardActionActivity.layProgressBar.setVisibility(View.GONE);

    }


    @Override
    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
        cardActionActivity.layProgressBar.setVisibility(View.GONE);
    }

    public CardActionDeleteCallback(CardActionActivity cardActionActivity) {
        this.cardActionActivity = cardActionActivity;
    }
}
