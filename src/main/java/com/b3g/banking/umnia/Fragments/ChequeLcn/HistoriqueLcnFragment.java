/*
 * Lists the checkbook requests made for one account, with pull-to-refresh. The host sets the
 * account through setAccountVm before the view is created. onViewCreated wraps the chequiers list
 * in the adapter and calls refreshData, which copies a cached list keyed by account number or
 * calls fetchChequiers. fetchChequiers reads the request history asynchronously, keeps this
 * account's entries as Chequier items, sorts them in descending order, caches them and calls
 * initData. Sorting happens only after a fetch, so a cached list is shown in the order it was
 * stored.
 */
package com.b3g.banking.umnia.Fragments.ChequeLcn;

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

import com.b3g.banking.umnia.Adapters.ChequierAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Chequier;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseListCheckBookRequestHistoryVM;
import com.b3g.banking.umnia.Models.CheckBookRequestHistoryVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ClientRequestServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import listeners.HistoriqueRefreshListener;
import listeners.HistoriqueSectionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoriqueLcnFragment extends Fragment {
    public Context hostContext;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCheckText;
    public RecyclerView recyclerView;
    public ChequierAdapter chequierAdapter;
    public AccountVm account;


    /**
     * Shared with the adapter by reference and, in this class, only cleared and refilled, so the
     * adapter always sees the current items.
     */
    public ArrayList<Chequier> chequiers = new ArrayList<>();


    public HistoriqueLcnFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View mainView = inflater.inflate(R.layout.fragment_historique_lcn, container, false);

        noCheckText = mainView.findViewById(R.id.txt_no_check);
        swipeRefresh = mainView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mainView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        // Section headers use the _30sdp dimension as their height, and the callback receives this
        // fragment.
        CustomSectionItemDecoration itemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, new HistoriqueSectionCallback(this));
        recyclerView.addItemDecoration(itemDecoration);

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chequierAdapter = new ChequierAdapter(hostContext, chequiers);
        recyclerView.setAdapter(chequierAdapter);

        // The initial load runs before the swipe listener is attached.
        refreshData();
        swipeRefresh.setOnRefreshListener(new HistoriqueRefreshListener(this));
    }

    public final void fetchChequiers() {
        // Emptying the list and calling initData shows an empty screen at once. Because initData
        // also shows the empty text and stops the spinner, the two following lines must come after
        // it.
        chequiers.clear();
        initData();
        swipeRefresh.setRefreshing(true);
        noCheckText.setVisibility(View.GONE);
        // The request carries only the token; filtering by account happens on the returned list.
        ApiService.initRetrofit().create(ClientRequestServices.class).checkBookRequestHistory(AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseListCheckBookRequestHistoryVM>() {
                    @Override
                    public void onResponse(Call<B3GResponseListCheckBookRequestHistoryVM> call, Response<B3GResponseListCheckBookRequestHistoryVM> response) {
                        AppTools.showAppLog("HistoriqueLcnFragment", "onResponse");
                        AppTools.showAppLog("HistoriqueLcnFragment", "onResponse: URL = " + call.request().url());
                        Gson gson = new Gson();
                        AppTools.showAppLog("HistoriqueLcnFragment", "onResponse: Response = " + gson.toJson(response.body()));
                        // Cleared again so that a null body or a non-success status leaves an
                        // empty list and the empty-list message.
                        chequiers.clear();
                        if(response.body() != null && response.body() instanceof B3GResponseListCheckBookRequestHistoryVM){
                            B3GResponseListCheckBookRequestHistoryVM b3gResponseListCheckBookRequestHistoryVM = response.body();
                            if(b3gResponseListCheckBookRequestHistoryVM.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                                for(CheckBookRequestHistoryVM item : b3gResponseListCheckBookRequestHistoryVM.getResult()){
                                    // Only entries whose getAccounbtNumber() equals the current
                                    // account number are kept, so account must be set by the time
                                    // the response arrives.
                                    if(item.getAccounbtNumber().equals(account.getAccountNumber())){
                                        Chequier chequier = new Chequier();
                                        chequier.setQuantite(Integer.valueOf(item.getQuantity()));
                                        chequier.setFeuilles(Integer.valueOf(item.getSheetsNumber()));
                                        // Each item gets a new AccountVm that holds only the
                                        // account number, not the fragment's account object.
                                        AccountVm accountVm = new AccountVm();
                                        accountVm.setAccountNumber(item.getAccounbtNumber());
                                        chequier.setCompte(accountVm);
                                        chequier.setState(item.getStatus());
                                        chequier.setDate(AppTools.writeDateFormatString(item.getRequestDate()));
                                        chequiers.add(chequier);
                                    }
                                }
                                // Uses Chequier's natural ordering reversed, which requires
                                // Chequier to be Comparable.
                                Collections.sort(chequiers, Collections.reverseOrder());
                                // Cached under the account number alone, e.g. "123". A non-success
                                // response or a failure writes nothing, so the next refreshData
                                // calls the service again.
                                AppCaches.setDemandeAccount(account.getAccountNumber(), chequiers);
                                initData();
                            }
                            else{
                                initData();
                            }
                        }else{
                            initData();
                        }
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListCheckBookRequestHistoryVM> call, Throwable t) {
                        initData();
                    }
                });
    }

    public final void initData() {
        // No sorting is done here, so the list is shown in its current order.
        chequierAdapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        // The empty-list text is shown exactly when no item remains.
        noCheckText.setVisibility((chequiers.size() > 0) ? View.GONE : View.VISIBLE);
    }


    public void refreshData() {
        // Any exception in the body is caught and discarded, leaving the list as it was.
        try{
            // A null account makes this call throw, so nothing is loaded. A non-null cached list,
            // even an empty one, is used without calling the service.
            if(AppCaches.getDemandeAccount(account.getAccountNumber()) != null){
                chequiers.clear();
                chequiers.addAll(AppCaches.getDemandeAccount(account.getAccountNumber()));
                initData();
            }else{
                fetchChequiers();
            }
        }catch (Exception ex){

        }

    }

    public AccountVm getAccountVm() {
        return account;
    }

    public void setAccountVm(AccountVm account) {
        this.account = account;
    }

}
