/*
 * Shows the cheques received on one account that have one given status, in a pull-to-refresh list.
 * The host sets account and checkStatus before the view is created, because onViewCreated picks
 * the adapter form from checkStatus before calling refreshData. refreshData copies a cached list
 * keyed by account and status or calls fetchCheques. fetchCheques queries the received-cheques
 * service asynchronously, keeps the matching entries as Cheque items, caches them and calls
 * initData. The cheques list is one final instance shared with the adapter, and items appear in
 * the order they were added, with no sorting.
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

import com.b3g.banking.umnia.Activities.MesImpayesActivity;
import com.b3g.banking.umnia.Adapters.ChequeAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Cheque;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseCheckLcnViewModel;
import com.b3g.banking.umnia.Models.CheckLcnReceived;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CheckLcnServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;

import listeners.RecusRefreshListener;
import listeners.RecusSectionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecusFragment extends Fragment {
    public Context hostContext;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCheckText;
    public RecyclerView recyclerView;
    public ChequeAdapter chequeAdapter;
    public AccountVm account;
    /**
     * Built by refreshData from the account number, an underscore and the status text;
     * fetchCheques stores its results under it.
     */
    public String accountCacheKey;
    /**
     * Status a received cheque must have to be listed; it also selects the adapter form and
     * becomes each item's type.
     */
    public Enums.CHECK_STATUS checkStatus;


    public final static int defaultIndex = 0;

    /**
     * Passed to the adapter by reference, so it is cleared and refilled, never replaced.
     */
    public final ArrayList<Cheque> cheques = new ArrayList<>();

    public RecusFragment() {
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
        View mainView = inflater.inflate(R.layout.fragment_recus, container, false);

        noCheckText = mainView.findViewById(R.id.txt_no_check);
        // Under MesImpayesActivity, the empty-list message uses the unpaid received-cheques text.
        if(getActivity() instanceof MesImpayesActivity){
            noCheckText.setText(getString(R.string.no_check_received_impaye));
        }
        swipeRefresh = mainView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mainView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        // Section header height comes from the _30sdp dimension, and the callback gets this
        // fragment.
        CustomSectionItemDecoration itemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, new RecusSectionCallback(this));
        recyclerView.addItemDecoration(itemDecoration);

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For PAYE the adapter is built with the extra argument 2; every other status, including
        // an unset one, uses the two-argument form.
        if(checkStatus == Enums.CHECK_STATUS.PAYE) {
            chequeAdapter = new ChequeAdapter(hostContext, cheques, 2);
        }else {
            chequeAdapter = new ChequeAdapter(hostContext, cheques);
        }
        if(account != null)
            chequeAdapter.setAccountNumber(account.getAccountNumber());
        recyclerView.setAdapter(chequeAdapter);


        // Loads once before the swipe listener is attached.
        refreshData();
        swipeRefresh.setOnRefreshListener(new RecusRefreshListener(this));


    }

    public final void fetchCheques() {
        // account is declared AccountVm, so this test only rejects null.
        if(!(account instanceof AccountVm))
            return;
        cheques.clear();
        // initData clears the screen but also shows the empty text and stops the spinner, so the
        // following two lines must run after it to hide the text and start the spinner.
        initData();
        noCheckText.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ApiService.initRetrofit().create(CheckLcnServices.class).getCheckReceived(AppConstants.X_TOKEN, AppConstants.getLanguage(hostContext))
                .enqueue(new Callback<B3GResponseCheckLcnViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseCheckLcnViewModel> call, Response<B3GResponseCheckLcnViewModel> response) {
                        Gson gson = new Gson();
                        AppTools.showAppLog("RecusFragment", "BODY = " + gson.toJson(response.body()));
                        // Cleared again so that a null body or a non-success status ends with an
                        // empty list and the empty-list text.
                        cheques.clear();
                        if(response.body() != null && response.body() instanceof B3GResponseCheckLcnViewModel){
                            B3GResponseCheckLcnViewModel b3GResponseCheckLcnViewModel = response.body();
                            if(b3GResponseCheckLcnViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                                // Received cheques come from getLstCheckRec(), not from the sent
                                // list that EmisFragment reads.
                                ArrayList<CheckLcnReceived> dataSent = b3GResponseCheckLcnViewModel.getResult().getLstCheckRec();
                                if(dataSent != null) {
                                    cheques.clear();
                                    for(int i = 0 ; i < dataSent.size() ; i++){
                                        CheckLcnReceived dataSentItem = dataSent.get(i);
                                        // Keeps non-null entries whose account number equals this
                                        // account's and whose status string equals
                                        // checkStatus.toString().
                                        if(dataSentItem != null && dataSentItem.getAccountNumber().equals(account.getAccountNumber())
                                                && dataSentItem.getStatus().equals(checkStatus.toString())){
                                            Cheque item = new Cheque();
                                            item.setNumero(dataSentItem.getCheckNum());
                                            item.setMontant(dataSentItem.getAmount());
                                            item.setType(checkStatus);
                                            // Every kept item is marked RECUS, while its type
                                            // holds the filtered status.
                                            item.setCheckStatus(Enums.CHECK_STATUS.RECUS);
                                            item.setDate(AppTools.writeDateFormatDateString(dataSentItem.getProcessingDate()));
                                            cheques.add(item);
                                        }
                                    }
                                    // Written only when the service returned a list; otherwise
                                    // nothing is cached, and the next refreshData asks the service
                                    // again.
                                    AppCaches.setRecusAccount(accountCacheKey, cheques);
                                }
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
                    public void onFailure(Call<B3GResponseCheckLcnViewModel> call, Throwable t) {
                        initData();
                    }
                });
    }

    public final void initData() {
        // No sorting is done here, so items keep the order in which they were added.
        chequeAdapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        noCheckText.setVisibility((cheques.size() > 0) ? View.GONE : View.VISIBLE);

    }

    public void refreshData(){
        // Any exception in the body, such as one from an unset checkStatus, is caught and
        // discarded.
        try {
            // Skipped until onViewCreated has made the adapter and an account is set.
            if (chequeAdapter != null && account != null) {
                // For example, account "123" with a status whose toString() is "PAYE" yields
                // "123_PAYE".
                accountCacheKey = account.getAccountNumber() + "_" + checkStatus.toString();
                // A non-null cached list, even an empty one, is used without a service call.
                if(AppCaches.getRecusAccount(accountCacheKey) != null){
                    cheques.clear();
                    cheques.addAll(AppCaches.getRecusAccount(accountCacheKey));
                    initData();
                }else {
                    fetchCheques();
                }
            }
        }catch (Exception ex){

        }
    }

    public AccountVm getAccount() {
        return account;
    }

    public void setAccount(AccountVm account) {
        this.account = account;
    }

    public Enums.CHECK_STATUS getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Enums.CHECK_STATUS checkStatus) {
        this.checkStatus = checkStatus;
    }
}
