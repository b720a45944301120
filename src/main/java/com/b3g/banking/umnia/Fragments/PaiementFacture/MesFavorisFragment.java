/*
 * Shows the customer's favourite bills, filtered by the numeric type. Type 1 keeps
 * PAIEMENT_FACTURE and FATURATY entries and type 2 keeps TELECOME entries. onCreateView builds the
 * list and the adapter over the shared favorites list. onResume and a swipe call loadFavorites,
 * which resets the list, requests all favourites for AppConstants.CUSTOMER_ID and filters them on
 * the device. updateViews sorts, redraws, stops the spinner and toggles the empty text, for loads
 * as well as adapter edits. type should be set with setTYPE_FAVOURITES before onCreateView,
 * because it decides the divider there and is read again on every response.
 */
package com.b3g.banking.umnia.Fragments.PaiementFacture;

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

import com.b3g.banking.umnia.Adapters.FavorisAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListFavoritBills;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MesFavorisFragment extends Fragment {
   public Context context;
   public RecyclerView recyclerView;
   /**
    * The adapter holds this same list, so loads and updateViews change it in place and then
    * notify.
    */
   public ArrayList<FavoritBills> favorites = new ArrayList<>();
   public FavorisAdapter adapter;

   public SwipeRefreshLayout swipeRefresh;
   public ViewGroup progressLayout;
   public TextView emptyText;

   public static final int INITIAL_STATE = 0;
    /**
     * Only 1 and 2 match the filter in loadFavorites; any other value leaves the list empty after
     * every load.
     */
    public int type;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_mes_favoris, container, false);

      emptyText = view.findViewById(R.id.txt_no_data);
      progressLayout = view.findViewById(R.id.layout_progress);
      recyclerView = view.findViewById(R.id.recyclerView);
      swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
      recyclerView.setLayoutManager(new LinearLayoutManager(context));

      adapter = new FavorisAdapter(context, favorites);

      // The section decoration is added only for type 1, so type 2 lists have no divider.
      if (type == 1) {
         CustomSectionItemDecoration dividerItemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), false, () -> {
         });
         recyclerView.addItemDecoration(dividerItemDecoration);
      }
      recyclerView.setAdapter(adapter);

      // onDataChanged goes through updateViews, so adapter edits are re-sorted and the empty text
      // is updated the same way as after a load.
      adapter.setOnDataChangeListener(new FavorisAdapter.OnDataChangeListener() {
         @Override
         public void onDataChanged() {
            updateViews(MesFavorisFragment.this);
         }

         @Override
         public void hidProg() {
            progressLayout.setVisibility(View.GONE);
         }

         @Override
         public void showProg() {
            progressLayout.setVisibility(View.VISIBLE);
         }
      });

      swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
             loadFavorites();
         }
      });

      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
        // Reloads every time the fragment resumes, not only on creation.
        loadFavorites();
   }

   // LOAD FAVORITES
   public final void loadFavorites() {
      favorites.clear();
      adapter.notifyDataSetChanged();
      // The spinner starts here and is stopped only in updateViews, which both callbacks reach.
      swipeRefresh.setRefreshing(true);

      Retrofit apiService = ApiService.initRetrofit();
      BillingServices services = apiService.create(BillingServices.class);
      // The request does not depend on type; the split by type is done in onResponse.
      Call<B3GResponseListFavoritBills> call = services.GetFavouritBills(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
      call.enqueue(new Callback<B3GResponseListFavoritBills>() {

         @Override
         public void onResponse(Call<B3GResponseListFavoritBills> call, Response<B3GResponseListFavoritBills> response) {
            String TAG = MesFavorisFragment.class.getSimpleName();
            AppTools.gsonLog(TAG, "URL : ", call.request().url());
            AppTools.gsonLog(TAG, "BODY : ", response.body());

            if (response.body() != null && response.body() instanceof B3GResponseListFavoritBills) {
               B3GResponseListFavoritBills responseObject = response.body();
               // The list is filled only on success; updateViews runs whatever the answer, so a
               // null body or a non-success status stops the spinner and shows the empty text.
               if (responseObject.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                  favorites.clear();

                   // Example: a result with types PAIEMENT_FACTURE, TELECOME and FATURATY gives
                   // two entries for type 1 and one for type 2.
                   for (FavoritBills element : responseObject.getResult()) {
                       if (type == 1 && (element.getType().equals(Enums.PF_TYPE.PAIEMENT_FACTURE.toString()) ||
                                         element.getType().equals(Enums.PF_TYPE.FATURATY.toString()))) {
                           favorites.add(element);
                       } else if(type == 2 && element.getType().equals(Enums.PF_TYPE.TELECOME.toString())) {
                           favorites.add(element);
                       }
                   }
               }
            }
            updateViews(MesFavorisFragment.this);
         }

         @Override
         public void onFailure(Call<B3GResponseListFavoritBills> call, Throwable t) {
             AppTools.showAppLogError(MesFavorisFragment.class.getSimpleName(), "URL : " + call.request().url());
             AppTools.showAppLogError(MesFavorisFragment.class.getSimpleName(), "onFailure : " + t.getMessage());
             // After a failure the list stays empty from the reset, so updateViews shows the empty
             // text.
             updateViews(MesFavorisFragment.this);
         }
      });
   }

   // UPDATE VIEWS
   public static void updateViews(MesFavorisFragment fragment) {
      if(!fragment.favorites.isEmpty()) {
         Collections.sort(fragment.favorites);
      }
      fragment.adapter.notifyDataSetChanged();
      fragment.swipeRefresh.setRefreshing(false);
      fragment.emptyText.setVisibility(fragment.favorites.isEmpty() ? View.VISIBLE : View.GONE);
   }

   /**
    * The getter and setter read and write the type field that drives the filter and the divider.
    */
   public int getTYPE_FAVOURITES() {
      return this.type;
   }

   public void setTYPE_FAVOURITES(int type) {
      this.type = type;
   }
}
