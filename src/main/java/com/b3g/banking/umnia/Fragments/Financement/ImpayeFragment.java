/*
 * Lists the financings that have at least one unpaid instalment, in a pull-to-refresh list. Data
 * comes from the finance list cached in AppCaches when one exists, and otherwise from the
 * consultFinances request. Either way an entry is kept only if getNbrEchimpayes parses to an
 * integer above zero. A successful response also replaces the cache, which SituationFragment reads
 * too. Every path ends in initData, which sets the empty text, redraws the adapter and stops the
 * spinner.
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

import com.b3g.banking.umnia.Adapters.UnpaidFundingAdapter;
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

import financementlisteners.UnpaidRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImpayeFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public UnpaidFundingAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;

    /**
     * The adapter holds this same list, so it is only ever cleared and refilled in place, never
     * replaced.
     */
    public ArrayList<FinanceConsultationDto> unpaidItems;

    public ImpayeFragment() {
        // The list is created in the constructor, so it lives as long as the fragment, not just
        // its current view.
        unpaidItems = new ArrayList<>();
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

        View view = inflater.inflate(R.layout.fragment_impaye, container, false);

        emptyText = view.findViewById(R.id.txt_no_data);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UnpaidFundingAdapter(context, unpaidItems);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new UnpaidRefreshListener(this));

        // The empty text starts hidden and is shown only by initData after a load finishes.
        emptyText.setVisibility(View.GONE);

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A null cache means nothing has been loaded yet. A cache that exists but is empty counts
        // as loaded and sends no request.
        if (AppCaches.getFinanceConsultationDtos() == null) {
            fetchUnpaidFinances();
        } else {
            unpaidItems.clear();

            for(FinanceConsultationDto dto : AppCaches.getFinanceConsultationDtos()){
                try {
                    // Filter example: "3" is kept, " 0 " trims to 0 and is dropped, and "" is
                    // dropped. "abc" makes Integer.valueOf throw, and the catch skips just that
                    // entry.
                    if(dto.getNbrEchimpayes() != null && !dto.getNbrEchimpayes().trim().isEmpty() && Integer.valueOf(dto.getNbrEchimpayes().trim()) > 0) {
                        unpaidItems.add(dto);
                    }
                }catch (Exception e){

                }
            }

            initData();
        }

    }

    public final void fetchUnpaidFinances() {
        // The spinner is turned on and the old rows cleared before the request, so stale items do
        // not show while loading.
        swipeRefresh.setRefreshing(true);
        unpaidItems.clear();
        adapter.notifyDataSetChanged();
        Retrofit retrofit = ApiService.initRetrofit();
        FinanceServices service = retrofit.create(FinanceServices.class);

        // The call runs asynchronously. On Android, Retrofit delivers the callback on the main
        // thread, so the views can be touched inside it.
        service.consultFinances(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseIEnumerableFinanceConsultationDto>() {
            @Override
            public void onResponse(Call<B3GResponseIEnumerableFinanceConsultationDto> call, Response<B3GResponseIEnumerableFinanceConsultationDto> response) {
                Gson gson = new Gson();
                // Gson turns a null body into the text "null", so this line does not fail when the
                // body is missing.
                String jsonBody = gson.toJson(response.body()).toString();
                // Only the method is logged so the request headers (token) stay out of the log
                String requestMethod = call.request().method();
                AppTools.showAppLogError("ImpayeFragment" , "URL : " + call.request().url());
                AppTools.showAppLogError("ImpayeFragment" , "Call : " + requestMethod);
                AppTools.showAppLogError("ImpayeFragment" , "RESPONSE : " + jsonBody);

                if (response.body() != null && response.body() instanceof B3GResponseIEnumerableFinanceConsultationDto) {
                    B3GResponseIEnumerableFinanceConsultationDto responseData = response.body();

                    // Only a SUCCESS status refills the list. For any other status the list stays
                    // empty from the clear in fetchUnpaidFinances.
                    if(responseData.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){

                        unpaidItems.clear();

                        for(FinanceConsultationDto dto : responseData.getResult()){
                            try {
                                if(dto.getNbrEchimpayes() != null && !dto.getNbrEchimpayes().trim().isEmpty() && Integer.valueOf(dto.getNbrEchimpayes().trim()) > 0) {
                                    unpaidItems.add(dto);
                                }
                            }catch (Exception e){

                            }
                        }

                        // The cache stores the full, unfiltered result, so SituationFragment can
                        // show every entry from it.
                        AppCaches.setFinanceConsultationDtos(responseData.getResult());
                    }
                }

                // This runs for every response, successful or not, so the spinner always stops.
                initData();

            }

            @Override
            public void onFailure(Call<B3GResponseIEnumerableFinanceConsultationDto> call, Throwable t) {

                // On a network failure the list is still empty, so initData shows the empty text.
                initData();
            }
        });
    }

    public final void initData() {
        emptyText.setVisibility(unpaidItems.isEmpty() ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();

        swipeRefresh.setRefreshing(false);
    }
}
