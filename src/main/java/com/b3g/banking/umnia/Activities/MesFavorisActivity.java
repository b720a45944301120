/*
 * Fetches the user's favourite payments from the billing service every time the screen resumes and
 * shows them through FavorisAdapter, which reports to this activity through its
 * OnDataChangeListener methods. The network reply and the changes the adapter reports both end in
 * onDataChanged, which stops the spinner, redraws the list and toggles the no-data text. showProg
 * and hidProg let the adapter show or hide the progress layout.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.MesFavorisRefreshListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All the user's favourite payments (bills, Fatourati, top-ups): one is paid again from here, or
 * removed.
 */
public class MesFavorisActivity extends BaseActivities implements FavorisAdapter.OnDataChangeListener {

    /**
     * Final because FavorisAdapter was given this instance; loadFavorites refills it in place.
     */
    public final ArrayList<FavoritBills> favorites = new ArrayList<>();
    public FavorisAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataText;
    public View progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_favoris);
        init();
        noDataText = findViewById(R.id.txt_no_data);
        progressLayout = findViewById(R.id.layout_progress);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FavorisAdapter(context, favorites);
        adapter.setOnDataChangeListener(this);
        recyclerView.setAdapter(adapter);
        // No request here: onResume always follows onCreate and makes the first load.
        swipeRefresh.setOnRefreshListener(new MesFavorisRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // Reloading on each resume means the list is fetched again whenever the screen comes back
        // into view.
        loadFavorites();
    }

    public final void loadFavorites() {
        swipeRefresh.setRefreshing(true);
        ApiService.initRetrofit().create(BillingServices.class)
                .GetFavouritBills(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                .enqueue(new Callback<B3GResponseListFavoritBills>() {
                    @Override
                    public void onResponse(Call<B3GResponseListFavoritBills> call, Response<B3GResponseListFavoritBills> response) {
                        // Cleared on every reply, so a non-success status, empty body or null
                        // result leaves an empty list and shows the no-data text.
                        favorites.clear();
                        // The status code arrives as a string and is compared with the name of the
                        // SUCCESS constant.
                        if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                                && response.body().getResult() != null) {
                            for (FavoritBills favorite : response.body().getResult()) {
                                // Car tax stickers are paid again from their own screen.
                                if (!Enums.PF_TYPE.VIGNETTE.toString().equals(favorite.getType())) {
                                    favorites.add(favorite);
                                }
                            }
                        }
                        onDataChanged();
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListFavoritBills> call, Throwable t) {
                        // A network failure keeps the current list and only stops the spinner and
                        // updates the empty text.
                        onDataChanged();
                    }
                });
    }

    @Override
    public void onDataChanged() {
        // Shared end point for the network reply and for the changes the adapter reports.
        swipeRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hidProg() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProg() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void onBackClicked(View view) {
        // Back restarts MainActivity with a slide animation and closes this screen.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
    }
}
