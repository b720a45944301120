/*
 * Shows every financing returned by the finance consultation in a pull-to-refresh list. If
 * AppCaches already holds the finance list, the rows are copied from it; otherwise consultFinances
 * is called and a successful result fills both the list and that cache. ImpayeFragment reads the
 * same cache and filters it for itself. Each path ends in initData, which sets the empty text,
 * redraws and stops the spinner.
 */
package com.b3g.banking.umnia.Fragments.Financement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.FundingAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseIEnumerableFinanceConsultationDto;
import com.b3g.banking.umnia.Models.FinanceConsultationDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.FinanceServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

import financementlisteners.FundingRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SituationFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public FundingAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    /**
     * The list is shared by reference with FundingAdapter, so it is refilled in place with clear
     * and addAll.
     */
    public ArrayList<FinanceConsultationDto> situationItems;

    public SituationFragment(){
        // Creating the list here keeps it alive across view recreation while the fragment lives.
        situationItems = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_situation, container, false);

        emptyText = view.findViewById(R.id.txt_no_data);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FundingAdapter(context, situationItems);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new FundingRefreshListener(this));

        // The empty text stays hidden until initData has a result to judge.
        emptyText.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request goes out only when the cache was never set. An empty cached list is shown as
        // it is, with the empty text visible.
        if(AppCaches.getFinanceConsultationDtos() == null) {
            fetchSituationFinances();
        }else {
            situationItems.clear();
            // All cached entries are copied with no filter, unlike the unpaid tab, which keeps
            // only entries with unpaid instalments.
            situationItems.addAll(AppCaches.getFinanceConsultationDtos());

            initData();
        }

    }

    public final void fetchSituationFinances() {
        // Turning the spinner on and clearing the rows first means a pull-to-refresh never shows
        // old data beside new data.
        swipeRefresh.setRefreshing(true);
        situationItems.clear();
        adapter.notifyDataSetChanged();
        Retrofit retrofit = ApiService.initRetrofit();
        FinanceServices service = retrofit.create(FinanceServices.class);

        // enqueue returns at once; the rows are filled later in the callback, which Retrofit runs
        // on the Android main thread.
        service.consultFinances(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseIEnumerableFinanceConsultationDto>() {
            @Override
            public void onResponse(Call<B3GResponseIEnumerableFinanceConsultationDto> call, Response<B3GResponseIEnumerableFinanceConsultationDto> response) {
                Gson gson = new Gson();
                String jsonBody = gson.toJson(response.body()).toString();
                // Only the method is logged so the request headers (token) stay out of the log
                String requestMethod = call.request().method();
                AppTools.showAppLogError("SituationFragment" , "URL : " + call.request().url());
                AppTools.showAppLogError("SituationFragment" , "Call : " + requestMethod);
                AppTools.showAppLogError("SituationFragment" , "BODY : " + jsonBody);

                if (response.body() != null && response.body() instanceof B3GResponseIEnumerableFinanceConsultationDto) {
                    B3GResponseIEnumerableFinanceConsultationDto responseData = response.body();

                    // Any status other than SUCCESS leaves the list empty, so the user sees the
                    // empty text rather than stale rows.
                    if(responseData.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString()))
                    {
                        situationItems.clear();
                        situationItems.addAll(responseData.getResult());

                        // The cache is replaced with the new result, so the next time either
                        // finance tab is created it skips the request.
                        AppCaches.setFinanceConsultationDtos(responseData.getResult());
                    }
                }

                // initData runs for every response so the spinner never stays on.
                initData();

            }

            @Override
            public void onFailure(Call<B3GResponseIEnumerableFinanceConsultationDto> call, Throwable t) {

                // A failed request ends like an empty result: the empty text is shown and the
                // spinner stops.
                initData();
            }
        });
    }

    public final void initData() {
        emptyText.setVisibility(situationItems.isEmpty() ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();

        swipeRefresh.setRefreshing(false);
    }
}
