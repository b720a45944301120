/*
 * Handles the Retrofit reply to the pricing request for the top-up screen. A response passes its
 * result list to AlimentationCompteActivity.configureAmountLimit. Any exception raised there shows
 * a failure dialog, while a network failure is only logged with the request URL and error message.
 */
package app.topup;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Models.B3GResponseListPricingPopUpCardModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PricingCallback implements Callback<B3GResponseListPricingPopUpCardModel> {
    public final AlimentationCompteActivity activity;

    @Override
    public void onFailure(Call<B3GResponseListPricingPopUpCardModel> call, Throwable t) {

        AppTools.showAppLog("AlimentationCompte", AppTools.newStringBuilder("URL = ").append(call.request().url()).toString());
        AppTools.showAppLogError("AlimentationCompte", t.getMessage());
    }

    @Override
    public void onResponse(Call<B3GResponseListPricingPopUpCardModel> call, Response<B3GResponseListPricingPopUpCardModel> response) {
        try {
                // Retrofit returns a null body for non-2xx responses, so those responses end up in
                // the catch block and show the dialog.
                AlimentationCompteActivity.configureAmountLimit(activity, response.body().getResult());

        }catch (Exception e){

            Dialogs.alertDialog(activity.context,activity.context.getString(R.string.echoue));

        }
    }

    public PricingCallback(AlimentationCompteActivity activity) {

        this.activity = activity;
    }
}
