/*
 * Loads one account's e-documents into MesRelevesActivity. Every reply empties the activity's
 * documents list. On a SUCCESS status, the first document for each id goes into the list and is
 * cached under the account number; every reply path then calls filterDocuments and hides the
 * progress bar. A failed call only hides the progress bar, so the list and filter are left as they
 * were.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MesRelevesActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseListEDocumentModel;
import com.b3g.banking.umnia.Models.EDocumentModel;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatementsCallback implements Callback<B3GResponseListEDocumentModel> {
   /**
    * The account the request was made for; its account number is the cache key for the documents.
    */
   public final AccountVm accountVm;
   public final MesRelevesActivity activity;

   public StatementsCallback(MesRelevesActivity mesRelevesActivity, AccountVm accountVm) {
      this.activity = mesRelevesActivity;
      this.accountVm = accountVm;
   }

   @Override
   public void onFailure(Call<B3GResponseListEDocumentModel> call, Throwable throwable) {
      this.activity.progressBarAccounts.setVisibility(View.GONE);
   }

   @Override
   public void onResponse(Call<B3GResponseListEDocumentModel> call, Response<B3GResponseListEDocumentModel> response) {
      // Cleared before the body check, so a null or non-SUCCESS reply leaves the list empty when
      // filterDocuments runs.
      this.activity.documents.clear();
      AppTools.showAppLog("RELEVE", "BODY = " + new Gson().toJson(response.body()));
      if (response.body() != null && response.body() instanceof B3GResponseListEDocumentModel) {
         B3GResponseListEDocumentModel model = response.body();
         if (model.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            this.activity.documents.clear();
            ArrayList<EDocumentModel> uniqueDocuments = new ArrayList<>();
            ArrayList arrayList = new ArrayList();
            // keep only the first document for each document id
            for (EDocumentModel eDocumentModel : model.getResult()) {
               // For example, ids A, B, A keep the first two documents and skip the third;
               // contains scans the ids seen so far.
               if (arrayList.contains(eDocumentModel.getDocumentId())) continue;
               arrayList.add(eDocumentModel.getDocumentId());
               uniqueDocuments.add(eDocumentModel);
            }
            this.activity.documents.addAll(uniqueDocuments);
            AppCaches.seteDocumentModels(this.accountVm.getAccountNumber(), uniqueDocuments);
            this.activity.filterDocuments();
         } else {
            this.activity.filterDocuments();
         }
      } else {
         this.activity.filterDocuments();
      }
      this.activity.progressBarAccounts.setVisibility(View.GONE);
   }
}
