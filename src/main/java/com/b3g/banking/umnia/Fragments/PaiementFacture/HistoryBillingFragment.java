/*
 * Lists bill-payment confirmation histories of one HISTORIES_TYPE, fetched with Retrofit.
 * onCreateView builds the list, the adapter over the shared factures list and the adapter
 * callbacks. onResume and a swipe call loadHistories, which resets the list, requests
 * getConfirmations with the type code and, on a success status, fills the list with
 * filterHistories output sorted in reverse natural order. updateViews stops the spinner and
 * toggles the empty text; it runs after a response, a failure and any data change reported by the
 * adapter. historiesType should be set before onCreateView, since it picks the empty-state text
 * there and is sent with every request.
 */
package com.b3g.banking.umnia.Fragments.PaiementFacture;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import com.b3g.banking.umnia.Fragments.Blur.BillingHistoryDetailDialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.ConfirmationsFacturesAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.PayementFactures.B3GResponseListConfirmationsFactures;
import com.b3g.banking.umnia.Models.PayementFactures.ConfirmationsFactures;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HistoryBillingFragment extends Fragment {
   public Context context;
   public RecyclerView recyclerView;
   /**
    * Shared with the adapter and changed in place, so a clear or addAll followed by a notify is
    * enough to redraw.
    */
   public ArrayList<ConfirmationsFactures> factures = new ArrayList<>();
   public ConfirmationsFacturesAdapter adapter;

   public SwipeRefreshLayout swipeRefresh;
   public ViewGroup progressLayout;
   public TextView emptyText;

   public static final int INITIAL_STATE = 0;
   /**
    * Its code, not its constant name, is sent as the first getConfirmations argument; it also
    * selects the filter rule and the empty-state message.
    */
   public HISTORIES_TYPE historiesType = HISTORIES_TYPE.BILLING;

   public HISTORIES_TYPE getHistoriesType() {
      return this.historiesType;
   }

   public void setHistoriesType(HISTORIES_TYPE type) {
      this.historiesType = type;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_history_billing, container, false);


      emptyText = view.findViewById(R.id.txt_no_data);
      progressLayout = view.findViewById(R.id.layout_progress);
      recyclerView = view.findViewById(R.id.recyclerView);
      swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
      recyclerView.setLayoutManager(new LinearLayoutManager(context));

      emptyText.setVisibility(View.GONE);

      if (getActivity() != null) {
         adapter = new ConfirmationsFacturesAdapter(getActivity(), factures);
         CustomSectionItemDecoration dividerItemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, () -> {
         });
         recyclerView.addItemDecoration(dividerItemDecoration);
         recyclerView.setAdapter(adapter);

         // The adapter calls back here to open a detail dialog, show or hide the progress overlay,
         // check storage permission and report list edits, which go through the same updateViews
         // as a load.
         adapter.setOnDataChangeListener(new ConfirmationsFacturesAdapter.OnDataChangeListener() {
            @Override
            public void showItemDetail(ConfirmationsFactures confirmation) {
               BillingHistoryDetailDialogFragment detail = BillingHistoryDetailDialogFragment.newInstance();
               detail.setObject(confirmation);
               detail.show(getChildFragmentManager(), "detail");
            }

            @Override
            public void showProg() {
               progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hidProg() {
               progressLayout.setVisibility(View.GONE);
            }

            /** The receipt is saved to the downloads: asks for storage access when missing. */
            @Override
            public boolean hasPermission() {
               // The request is asynchronous, so this returns false even when the user grants
               // access afterwards; request code 0 identifies it in the fragment's permission
               // result.
               if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                  requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                  return false;
               }
               return true;
            }

            @Override
            public void onDataChanged() {
               updateViews(HistoryBillingFragment.this);
            }
         });

         swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadHistories();
            }
         });

      }


      // Read once when the view is created, so a later setHistoriesType does not change the text;
      // RECHARGE uses the same message as BILLING.
      switch (this.getHistoriesType()) {
         case BILLING:
            emptyText.setText(getString(R.string.no_billing_histories));
            break;
         case VIGNETTE:
            emptyText.setText(getString(R.string.no_operation_found));
            break;
         case RECHARGE:
            emptyText.setText(getString(R.string.no_billing_histories));
            break;
      }

      return view;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Hides an overlay the adapter may have left visible, so it is not still shown when the
      // fragment returns.
      progressLayout.setVisibility(View.GONE);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Loading on every resume refreshes the list each time the fragment comes back, not only
      // when it is first created.
      this.loadHistories();
   }

   // LOAD HISTORIES
   public final void loadHistories() {
      // Reset before the request so old rows and the empty text are hidden while the spinner runs.
      emptyText.setVisibility(View.GONE);
      factures.clear();
      adapter.notifyDataSetChanged();
      swipeRefresh.setRefreshing(true);

      Retrofit apiService = ApiService.initRetrofit();
      BillingServices services = apiService.create(BillingServices.class);
      // For BILLING the first argument is "PF", taken from the enum's toString.
      Call<B3GResponseListConfirmationsFactures> call = services.getConfirmations(this.historiesType.toString(), AppConstants.X_TOKEN, AppConstants.getLanguage(context));
      call.enqueue(new Callback<B3GResponseListConfirmationsFactures>() {

         @Override
         public void onResponse(Call<B3GResponseListConfirmationsFactures> call, Response<B3GResponseListConfirmationsFactures> response) {
            Gson gson = new Gson();
            String TAG = HistoryBillingFragment.class.getSimpleName();
            String model = gson.toJson(response.body());
            String myCall = String.valueOf(call.request());
            AppTools.showAppLogError(TAG, "URL : " + call.request().url());
            AppTools.showAppLogError(TAG, "Call : " + myCall);
            AppTools.showAppLogError(TAG, "RESPONSE : " + model);

            // Only a present body with the SUCCESS status fills the list; otherwise it stays empty
            // from the reset and updateViews shows the empty text.
            if(response.body() != null && response.body() instanceof B3GResponseListConfirmationsFactures) {
               B3GResponseListConfirmationsFactures responseObject = response.body();
               if(responseObject.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                  // Cleared again so that if two loads overlap, such as a swipe during the resume
                  // load, the later answer replaces the earlier one instead of adding to it.
                  factures.clear();
                  factures.addAll(filterHistories(responseObject.getResult()));
                  // Reverses the natural ordering defined by ConfirmationsFactures, so the entries
                  // that compare greatest come first.
                  Collections.sort(factures, Collections.reverseOrder());
               }
            }

            updateViews(HistoryBillingFragment.this);
         }

         @Override
         public void onFailure(Call<B3GResponseListConfirmationsFactures> call, Throwable t) {
            updateViews(HistoryBillingFragment.this);
         }
      });
   }

   // UPDATE VIEWS
   public static void updateViews(HistoryBillingFragment fragment) {
      fragment.adapter.notifyDataSetChanged();
      fragment.swipeRefresh.setRefreshing(false);
      fragment.emptyText.setVisibility(fragment.factures.isEmpty() ? View.VISIBLE : View.GONE);
   }

   // FILTER HISTORIES
   private ArrayList<ConfirmationsFactures> filterHistories(ArrayList<ConfirmationsFactures> allHistories) {
      ArrayList<ConfirmationsFactures> data = new ArrayList<>();
      if(this.historiesType == HISTORIES_TYPE.RECHARGE) {

         data.addAll(allHistories);

      } else {
         String DGI_TAG = "Vignette DGI".toLowerCase();

         for (ConfirmationsFactures histories : allHistories) {
            if (histories.getBillerID().equals("1025") && histories.getBilerLabel() != null) {
               String bilerLabel = histories.getBilerLabel().toLowerCase().trim();

               if ((this.historiesType == HISTORIES_TYPE.VIGNETTE && bilerLabel.contains(DGI_TAG)) ||
                       (this.historiesType == HISTORIES_TYPE.BILLING && !bilerLabel.contains(DGI_TAG))) {
                  data.add(histories);
               }

            } else {
               data.add(histories);
            }
         }
      }

      return data;
   }

   /**
    * Each constant carries the code sent to the server, and toString returns that code instead of
    * the constant name.
    */
   public enum HISTORIES_TYPE {
      BILLING("PF"),
      VIGNETTE("vg"),
      RECHARGE("RT");

      public String type;
      HISTORIES_TYPE(String t) {
         this.type = t;
      }

      @Override
      public String toString() {
         return type;
      }
   }
}
