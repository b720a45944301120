/*
 * Receives the tiers information for DonsCovidActivity. On a SUCCESS reply, it takes the first
 * entry of the returned list as the activity's account info and stores that entry as the cached
 * connected user. A failed call is only logged, and no message is shown to the user in either
 * case.
 */
package app.listeners;

import android.util.Log;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.TiersInfo;
import com.b3g.banking.umnia.Tools.Enums;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DonsCovidTiersCallback implements Callback<B3GResponseTiersInfoViewModel> {
   public final DonsCovidActivity activity;

   public DonsCovidTiersCallback(DonsCovidActivity donsCovidActivity) {
      this.activity = donsCovidActivity;
   }

   @Override
   public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable throwable) {
      Log.e("DonsCovidActivity", "onFailure : " + throwable.getLocalizedMessage());
   }

   @Override
   public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
      if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
         B3GResponseTiersInfoViewModel model = response.body();
         if (model.getStatusCode() != null && model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            try {
               TiersInfo tiersInfo = model.getResult().getTiersInfo();
               // Only element 0 is used. An empty list, or a null anywhere in the chain, throws
               // before the assignment and is caught below, so accountInfo keeps its old value.
               this.activity.accountInfo = tiersInfo.getResult().getList().get(0);
               // A null first entry is still assigned to accountInfo but is not cached.
               if (this.activity.accountInfo == null) return;
               AppCaches.setConnectedUser(this.activity.accountInfo);
            }
            catch (Exception exception) {
               // a missing or malformed result leaves the cached user unchanged
            }
         }
      }
   }
}
