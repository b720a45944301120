/*
 * Asks DotationRepository for the year's allowance figures, with this activity as the
 * DotationDelegate, and turns the single response into two rows, tourism then e-commerce, for
 * DotationAdapter. The refresh spinner is started before the first request and stopped by either
 * callback. Pull to refresh goes through MesDotationsRefreshListener, which is handed this
 * activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.DotationAdapter;
import com.b3g.banking.umnia.Entities.DotationModel;
import com.b3g.banking.umnia.Models.Dotation.ConsulConsomResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Dotation.DotationDelegate;
import com.b3g.banking.umnia.Repositories.Dotation.DotationRepository;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.MesDotationsRefreshListener;

/**
 * The user's allowances of the year (tourism and e-commerce): total, amount chosen and amount
 * consumed; from here a new allowance is requested.
 */
public class MesDotationsActivity extends BaseActivities implements DotationDelegate {

    public DotationRepository dotationRepository;
    /**
     * Final and refilled in place, because DotationAdapter was given this very list.
     */
    public final ArrayList<DotationModel> dotations = new ArrayList<>();
    public DotationAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_dotations);
        init();

        emptyText = findViewById(R.id.txt_no_data);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DotationAdapter(this, dotations);
        recyclerView.setAdapter(adapter);

        dotationRepository = new DotationRepository(this, this);
        swipeRefresh.setOnRefreshListener(new MesDotationsRefreshListener(this));
        swipeRefresh.setRefreshing(true);
        dotationRepository.getDotation();
    }

    @Override
    public void onSuccessConsultDotation(ConsulConsomResponse result) {
        swipeRefresh.setRefreshing(false);
        // Cleared first so that a repeated refresh still gives exactly two rows.
        dotations.clear();
        // Currency suffix with a leading space, or empty when none is sent. A total of 10000 with
        // currency EUR shows as "10000 EUR", and with no currency as "10000".
        String currency = result.getCurrency() == null ? "" : " " + result.getCurrency();
        dotations.add(new DotationModel(getString(R.string.dotation_touristique), result.getYear(),
                result.getTotalDotationTouristique() + currency, result.getMontantChoisiTouristique() + currency,
                result.getMontantConsomméTouristique() + currency));
        dotations.add(new DotationModel(getString(R.string.dotation_ecommerce), result.getYear(),
                result.getTotalDotationEcom() + currency, result.getMontantChoisiEcom() + currency,
                result.getMontantConsomméEcom() + currency));
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onFailedDotation(String message, ERROR_TYPE error_type) {
        swipeRefresh.setRefreshing(false);
        // Rows from an earlier success stay on screen; the empty text appears only when nothing
        // has been loaded.
        emptyText.setVisibility(dotations.isEmpty() ? View.VISIBLE : View.GONE);
        // Without a message, the empty text keeps whatever it showed before.
        if (message != null) {
            emptyText.setText(message);
        }
    }

    @Override
    public void onSuccessNewDotation() {
    }

    /** Opens the request for a new allowance. */
    public void onNouvelleDotationClicked(View view) {
        // On return the list is not reloaded here; onCreate is the only place in this class that
        // requests it.
        startActivity(new Intent(context, AjouterDotationActivity.class));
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

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
