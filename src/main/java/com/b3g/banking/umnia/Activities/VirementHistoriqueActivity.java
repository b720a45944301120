/*
 * Shows the customer's transfer history in a sectioned RecyclerView with pull-to-refresh.
 * loadHistory empties the transfers list, fetches the history from VirementServices and refills
 * it. refreshList then sorts the list, toggles the empty message and stops the refresh spinner.
 * The history is reloaded in every onResume, and onPause finishes the activity, so leaving the
 * screen discards it.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.VirementHistoriqueAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListTransferHistoryVm;
import com.b3g.banking.umnia.Models.TransferHistoryVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.HistoryDataChangeListener;
import app.listeners.VirementHistoriqueSectionCallback;
import app.listeners.VirementHistoriqueRefreshListener;

public class VirementHistoriqueActivity extends BaseActivities {

    public static final int DEFAULT_INDEX8 = 0;
    public SwipeRefreshLayout swipeRefresh;
    public VirementHistoriqueAdapter historyAdapter;
    public FragmentManager fragmentManager;

    /**
     * The adapter is constructed with this list in onCreate. It is changed in place and the
     * adapter is told through notifyDataSetChanged.
     */
    public ArrayList<TransferHistoryVM> transfers = new ArrayList<>();
    public RecyclerView historyList;
    public TextView emptyMessageView;

    // Functions
    public final void refreshList() {
        if (transfers.size() > DEFAULT_INDEX8) {
            emptyMessageView.setVisibility(View.GONE);
            Collections.sort(transfers);
        } else {
            emptyMessageView.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
    }

    public final void loadHistory() {
        // Clearing and refreshing first removes the previous rows. The empty message is then
        // hidden again so it stays out of view during the request, and the spinner is turned back
        // on after refreshList stopped it.
        transfers.clear();
        refreshList();
        emptyMessageView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        VirementServices virementServices = ApiService.initRetrofit().create(VirementServices.class);
        virementServices.getTransfersHistory(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseListTransferHistoryVm>() {
            @Override
            public void onResponse(@NonNull Call<B3GResponseListTransferHistoryVm> call, @NonNull Response<B3GResponseListTransferHistoryVm> response) {
                if ((response.body() != null) && (response.body() instanceof B3GResponseListTransferHistoryVm)) {
                    B3GResponseListTransferHistoryVm r = response.body();
                    // Only a status equal to SUCCESS replaces the list. Every other outcome still
                    // calls refreshList, and since transfers was cleared above, the empty message
                    // then appears.
                    if (r.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        transfers.clear();
                        transfers.addAll(r.getResult());
                        refreshList();
                    } else {
                        refreshList();
                    }
                } else {
                    refreshList();
                }
            }

            @Override
            public void onFailure(@NonNull Call<B3GResponseListTransferHistoryVm> call, @NonNull Throwable t) {
                refreshList();
            }
        });
    }

    // Events
    public void onBackClicked(View v) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onBackPressed() {
        this.onBackClicked(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virement_historique);
        fragmentManager = getSupportFragmentManager();
        context = this;
        emptyMessageView = findViewById(R.id.txt_no_data);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        historyList = findViewById(R.id.recyclerView);
        historyAdapter = new VirementHistoriqueAdapter(context, transfers);
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyList.setAdapter(historyAdapter);
        // Section headers come from a decoration sized by the _30sdp dimension, with
        // VirementHistoriqueSectionCallback given this activity.
        CustomSectionItemDecoration sectionItemDecoration = new CustomSectionItemDecoration(
                getResources().getDimensionPixelSize(R.dimen._30sdp),
                true,
                new VirementHistoriqueSectionCallback(this)
        );
        historyList.addItemDecoration(sectionItemDecoration);
        emptyMessageView.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(new VirementHistoriqueRefreshListener(this));
        historyAdapter.setOnDataChangeListener(new HistoryDataChangeListener(this));
    }

    // Events
    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means this instance does not outlive leaving the screen; the next
        // visit starts a new one.
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is fetched on each resume, so the first load happens here rather than in
        // onCreate.
        loadHistory();
    }
}
