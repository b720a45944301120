/*
 * Shows the history of card recharge transactions in a pull-to-refresh list. onCreateView binds
 * the views and fetches the history at once, and swipe-to-refresh fetches it again. Each fetch
 * refills the transactions list in place and ends in finishLoading, which stops the spinner,
 * refreshes the adapter and shows or hides the empty-state text. The adapter and the request
 * callback work on the same transactions instance.
 */
package com.b3g.banking.umnia.Fragments.RechargeCarte;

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

import com.b3g.banking.umnia.Adapters.RechargeCarteAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerablePPCardTransactionModel;
import com.b3g.banking.umnia.Models.PPCardTransactionModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoriqueRechargeFragment extends Fragment {

    public final static int DEFAULT_STATE = 0;

    public Context context;

    public TextView noDataText;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    /**
     * The adapter gets this list by reference, so it is only ever changed in place with clear and
     * addAll and never reassigned. A new list here would leave the adapter showing the old one.
     */
    public ArrayList<PPCardTransactionModel> transactions = new ArrayList<>();
    public RechargeCarteAdapter adapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for building the layout manager and adapter in onCreateView, which runs after
        // onAttach.
        this.context = context;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historique_recharge, container, false);

        noDataText = view.findViewById(R.id.txt_no_data);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RechargeCarteAdapter(context, transactions);
        recyclerView.setAdapter(adapter);

        // The first load runs only after the views are bound, because loadTransactions uses
        // noDataText and swipeRefreshLayout right away.
        loadTransactions();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTransactions();
            }
        });

        return view;
    }

    public final void loadTransactions() {
        // The empty text is hidden and the refresh spinner shown while the request is in flight;
        // finishLoading reverses both on every outcome.
        noDataText.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        ApiService.initRetrofit().create(CardServices.class).ppCardTransactionsHistory(AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseIEnumerablePPCardTransactionModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseIEnumerablePPCardTransactionModel> call, Response<B3GResponseIEnumerablePPCardTransactionModel> response) {
                        // The body is serialized only for the log lines below; a null body is
                        // logged as the JSON text null.
                        String res_call = new Gson().toJson(response.body());
                        AppTools.showAppLogError("HistoriqueRechargeFragm", "URL : " + call.request().url());
                        AppTools.showAppLogError("HistoriqueRechargeFragm", "RESPONSE : " + res_call);

                        // Any response clears the list, so a non-success reply shows the no-data
                        // text. In onFailure the list is not cleared and the previous entries stay
                        // on screen.
                        transactions.clear();

                        if (response.body() != null && response.body() instanceof B3GResponseIEnumerablePPCardTransactionModel) {
                            B3GResponseIEnumerablePPCardTransactionModel responseIEnumerablePPCardTransactionModel  = response.body();
                            // Only a status code equal to the SUCCESS enum's text fills the list.
                            // Every branch still ends in finishLoading, so the spinner always
                            // stops.
                            if (responseIEnumerablePPCardTransactionModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                transactions.addAll(responseIEnumerablePPCardTransactionModel.getResult());
                                finishLoading(HistoriqueRechargeFragment.this);
                            } else
                                finishLoading(HistoriqueRechargeFragment.this);
                        } else
                            finishLoading(HistoriqueRechargeFragment.this);
                    }

                    @Override
                    public void onFailure(Call<B3GResponseIEnumerablePPCardTransactionModel> call, Throwable t) {
                        finishLoading(HistoriqueRechargeFragment.this);
                    }
                });
    }

    /**
     * Static so the anonymous callback can pass HistoriqueRechargeFragment.this explicitly. It
     * needs the views and adapter bound by onCreateView.
     */
    public static void finishLoading(HistoriqueRechargeFragment fragment) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.notifyDataSetChanged();
        // Empty-state rule, for example: 0 transactions shows txt_no_data and 3 transactions hide
        // it.
        fragment.noDataText.setVisibility(fragment.transactions.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
