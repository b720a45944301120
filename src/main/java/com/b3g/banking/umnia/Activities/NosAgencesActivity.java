/*
 * loadAgences fetches the agencies, sorts them by city and rebuilds the city list.
 * nearestCityIndex then picks a starting city, and showSelectedCity fills the displayed list that
 * the adapter reads. The picker, the section decoration, the refresh and the adapter's data-change
 * hook are separate listeners that receive this activity and work on its public lists and
 * selectedCityIndex.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Adapters.AgenceAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListBankAgencyVM;
import com.b3g.banking.umnia.Models.BankAgencyVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AgencyServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.GPSTracker;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.dpizarro.uipicker.library.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.AgencesPermissionListener;
import app.listeners.AgencesPickerListener;
import app.listeners.NosAgencesRefreshListener;
import app.listeners.NosAgencesSectionCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank's agencies grouped by city; a city picker narrows the list, and where the phone knows
 * its location the city of the nearest agency is chosen first. Back returns to the login or home
 * screen it was opened from (extra FROM).
 */
public class NosAgencesActivity extends BaseActivities {

    public final ArrayList<BankAgencyVM> allAgences = new ArrayList<>();
    /**
     * The adapter holds this very list, so it is only cleared and refilled, never replaced.
     */
    public final ArrayList<BankAgencyVM> displayedAgences = new ArrayList<>();
    /**
     * Index 0 is the all-cities label; each following entry is a trimmed city name added once, in
     * sort order.
     */
    public final ArrayList<String> cities = new ArrayList<>();
    /** 0 is "all cities"; i is cities.get(i). */
    public int selectedCityIndex = 0;
    public AgenceAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public PickerUI pickerUI;
    public TextView cityText;
    public String fromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nos_agences);
        init();
        fromActivity = getIntent().getStringExtra("FROM");
        cityText = findViewById(R.id.txt_ville);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        pickerUI = findViewById(R.id.picker_ui_view);
        pickerUI.setOnClickItemPickerUIListener(new AgencesPickerListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Section headers are drawn 30sdp tall by CustomSectionItemDecoration, with
        // NosAgencesSectionCallback as its callback.
        recyclerView.addItemDecoration(new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, new NosAgencesSectionCallback(this)));
        adapter = new AgenceAdapter(context, displayedAgences);
        adapter.setOnDataChangeListener(new AgencesPermissionListener(this));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new NosAgencesRefreshListener(this));
        loadAgences();
    }

    /** Fetches every agency, sorted by city. */
    public final void loadAgences() {
        // The spinner is stopped in both callbacks, so it never stays on after a failed request.
        swipeRefresh.setRefreshing(true);
        ApiService.initRetrofit().create(AgencyServices.class).allAgencies(AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseListBankAgencyVM>() {
                    @Override
                    public void onResponse(Call<B3GResponseListBankAgencyVM> call, Response<B3GResponseListBankAgencyVM> response) {
                        swipeRefresh.setRefreshing(false);
                        // A missing body, a status other than SUCCESS or a null result leaves the
                        // previous lists and selection as they were.
                        if (response.body() == null || !Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                                || response.body().getResult() == null) {
                            return;
                        }
                        allAgences.clear();
                        allAgences.addAll(response.body().getResult());
                        // Names are trimmed and compared without case, so " Agadir" sorts together
                        // with "agadir".
                        Collections.sort(allAgences, (a, b) -> a.getCity().trim().compareToIgnoreCase(b.getCity().trim()));
                        cities.clear();
                        cities.add(getString(R.string.toutes_villes));
                        for (BankAgencyVM agence : allAgences) {
                            if (!cities.contains(agence.getCity().trim())) {
                                cities.add(agence.getCity().trim());
                            }
                        }
                        pickerUI.setItems(context, cities);
                        // Every reload, a swipe refresh included, resets the selection to the
                        // nearest city, or to all cities when there is no location.
                        selectedCityIndex = nearestCityIndex();
                        showSelectedCity();
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListBankAgencyVM> call, Throwable t) {
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    /** The index of the city of the agency nearest to the phone, or 0 when its location is unknown. */
    public final int nearestCityIndex() {
        GPSTracker tracker = new GPSTracker(context);
        // When no location is available, or none has been recorded yet, the result is index 0, all
        // cities.
        if (!tracker.canGetLocation() || tracker.lastLocation == null) {
            return 0;
        }
        BankAgencyVM nearest = null;
        float best = Float.MAX_VALUE;
        // distanceBetween writes the distance in metres into element 0 of this reused array.
        float[] distance = new float[1];
        for (BankAgencyVM agence : allAgences) {
            Location.distanceBetween(tracker.getLatitude(), tracker.getLongitude(), agence.getLatitude(), agence.getLongtitude(), distance);
            if (distance[0] < best) {
                best = distance[0];
                nearest = agence;
            }
        }
        // nearest is null only when there are no agencies; otherwise its city was added to cities
        // from this same list, so the index is at least 1.
        return nearest == null ? 0 : cities.indexOf(nearest.getCity().trim());
    }

    /** Shows the agencies of the chosen city (all of them for index 0). */
    public final void showSelectedCity() {
        displayedAgences.clear();
        // With cities ["All", "Agadir", "Rabat"], index 2 shows Rabat's agencies, while 0, or a
        // stale index such as 5, shows all.
        String city = selectedCityIndex > 0 && selectedCityIndex < cities.size() ? cities.get(selectedCityIndex) : null;
        for (BankAgencyVM agence : allAgences) {
            // The chosen city is matched without case against the trimmed agency city.
            if (city == null || city.equalsIgnoreCase(agence.getCity().trim())) {
                displayedAgences.add(agence);
            }
        }
        // Before the first successful load cities is empty and the label is blank; an out-of-range
        // index shows the all-cities label.
        cityText.setText(cities.isEmpty() ? "" : cities.get(city == null ? 0 : selectedCityIndex));
        adapter.notifyDataSetChanged();
    }

    /** Opens or closes the city picker; closing it applies the city picked. */
    public void onVilleClicked(View view) {
        pickerUI.slide();
        // slide toggles the panel, so a panel not shown right after it means it has just closed,
        // and the city picked is applied.
        if (!pickerUI.isPanelShown()) {
            showSelectedCity();
        }
    }

    public void onBackClicked(View view) {
        // Only a FROM equal to MAIN returns home; any other value, or no extra at all, goes to
        // login.
        startActivity(new Intent(context, Enums.FROM_ACTIVITY.MAIN.toString().equals(fromActivity)
                ? MainActivity.class : LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }
}
