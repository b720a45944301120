/*
 * loadExchangeRates is the only fetch. It runs when the screen opens and through the refresh
 * listener built with this activity. It turns on the refresh spinner, calls the exchange-rate
 * service, and on an answer refills the rates list that the adapter also holds. The empty-state
 * text is recomputed after every success or failure. Back opens the home screen as a new activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.CoursChangeAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListExchangeRateViewModel;
import com.b3g.banking.umnia.Models.ExchangeRateViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ExchangeServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.CoursChangeRefreshListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank's exchange rates: the customer's buying and selling rate of each currency.
 */
public class CoursChangeActivity extends BaseActivities {

    /**
     * Shared with the adapter, so it is refilled in place and always followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<ExchangeRateViewModel> rates = new ArrayList<>();
    public CoursChangeAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cours_change);
        init();
        emptyText = findViewById(R.id.txt_no_data);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CoursChangeAdapter(context, rates);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new CoursChangeRefreshListener(this));
        loadExchangeRates();
    }

    /** Fetches the rates; on failure the list says so. */
    public final void loadExchangeRates() {
        // The spinner is shown for the first load too, not only for pulls.
        swipeRefresh.setRefreshing(true);
        ApiService.initRetrofit().create(ExchangeServices.class).exchangeRate(AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseListExchangeRateViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseListExchangeRateViewModel> call, Response<B3GResponseListExchangeRateViewModel> response) {
                        swipeRefresh.setRefreshing(false);
                        // The list is cleared before the status check, so an answer that is not a
                        // success leaves an empty list and shows the empty text.
                        rates.clear();
                        // Rates are kept only when the body exists, its status code equals SUCCESS
                        // and the result list is not null.
                        if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                                && response.body().getResult() != null) {
                            rates.addAll(response.body().getResult());
                        }
                        adapter.notifyDataSetChanged();
                        // For example, a success with three rates hides the text, and a SUCCESS
                        // with no result shows it.
                        emptyText.setVisibility(rates.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListExchangeRateViewModel> call, Throwable t) {
                        // On a network failure the earlier rates stay, so the empty text appears
                        // only if no rates were ever loaded.
                        swipeRefresh.setRefreshing(false);
                        emptyText.setVisibility(rates.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public void onBackClicked(View view) {
        // Back starts the home screen instead of returning to the previous one.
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

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
