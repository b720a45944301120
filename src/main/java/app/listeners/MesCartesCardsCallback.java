/*
 * Receives the customer's card list and rebuilds the cards pager from it. The request URL, the
 * request and the body, serialised to JSON with Gson, are logged first. Only a SUCCESS status
 * replaces activity.cards. Every outcome, including a failed call, ends in
 * MesCartesActivity.setupPager, which then works on whatever the list holds.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.Models.B3GResponseListCard;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback to handle the customer's cards into the mes cartes activity.
 */
public final class MesCartesCardsCallback implements Callback<B3GResponseListCard> {
    /* The current activity */
    public final MesCartesActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public MesCartesCardsCallback(MesCartesActivity activity){
        this.activity = activity;
    }

    /**
     * Server request error callback.
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<B3GResponseListCard> call, Throwable t) {
        // The list is left as it was, so the pager is built from the cards already held, if any.
        MesCartesActivity.setupPager(activity);
    }

    /**
     * Valid server response callback.
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<B3GResponseListCard> call, Response<B3GResponseListCard> response) {

        Gson gson = new Gson();
        // Gson turns a null body into the string "null", so logging also works for an empty
        // response.
        String responseString = gson.toJson(response.body());
        String requestString = call.request().toString();

        AppTools.showAppLogError("MesCartesActivity", "URL : " + call.request().url());
        AppTools.showAppLogError("MesCartesActivity", "Call : " + requestString);

        AppTools.showAppLogError("MesCartesActivity", "RESPONSE : " + responseString);

        if (response.body() != null && response.body() instanceof B3GResponseListCard) {
            B3GResponseListCard result = response.body();
            if (result.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                // Clearing before addAll replaces the previous cards rather than appending, so a
                // repeated response does not duplicate entries.
                activity.cards.clear();

                // The list holds what getRealCardsValues returns for the raw result, not the
                // result itself.
                activity.cards.addAll(DataSettings.getRealCardsValues(activity.context, result.getResult()));

                MesCartesActivity.setupPager(activity);
            } else {
                MesCartesActivity.setupPager(activity);
            }
        } else {
            MesCartesActivity.setupPager(activity);
        }
    }
}
