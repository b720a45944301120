/*
 * Shows the cheques issued from one account that have one given status, in a pull-to-refresh list.
 * The host sets account and checkStatus before the view is created. onViewCreated wraps the
 * cheques list in the adapter and calls refreshData, which either copies a cached list keyed by
 * account and status or calls fetchCheques. fetchCheques asks the sent-cheques service
 * asynchronously, keeps the matching entries as Cheque items, caches them and calls initData. The
 * cheques list is one final instance shared with the adapter, so every load changes it in place
 * and then notifies the adapter.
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
import com.b3g.banking.umnia.Models.CheckLcnSent;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CheckLcnServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import listeners.EmisRefreshListener;
import listeners.EmisSectionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmisFragment extends Fragment {
    /**
     * Captured in onAttach and used for the layout manager, the adapter and the language sent with
     * the request.
     */
    public Context hostContext;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCheckText;
    public RecyclerView recyclerView;
    public ChequeAdapter chequeAdapter;
    public AccountVm account;
    /**
     * Set by refreshData to the account number, an underscore and the status text; fetchCheques
     * stores its results under this key.
     */
    public String accountCacheKey;
    /**
     * Status a sent cheque must have to be listed; it is also copied into each item's type.
     */
    public Enums.CHECK_STATUS checkStatus;


    public final static int defaultIndex = 0;

    /**
     * Handed to the adapter by reference, which is why it is cleared and refilled rather than
     * reassigned.
     */
    public final ArrayList<Cheque> cheques = new ArrayList<>();

    public EmisFragment() {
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
        View mainView = inflater.inflate(R.layout.fragment_emis, container, false);

        swipeRefresh = mainView.findViewById(R.id.swipeRefreshLayout);
        noCheckText = mainView.findViewById(R.id.txt_no_check);
        // Inside MesImpayesActivity the empty-list message is swapped for the unpaid-cheques
        // wording.
        if(getActivity() instanceof MesImpayesActivity){
            noCheckText.setText(getString(R.string.no_check_impye));
        }
        recyclerView = mainView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        // Section headers get a height taken from the _30sdp dimension, and the callback is given
        // this fragment.
        CustomSectionItemDecoration itemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, new EmisSectionCallback(this));
        recyclerView.addItemDecoration(itemDecoration);

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chequeAdapter = new ChequeAdapter(hostContext, cheques);
        // Without an account, the adapter gets no account number.
        if(account != null)
            chequeAdapter.setAccountNumber(account.getAccountNumber());
        recyclerView.setAdapter(chequeAdapter);

        // The first load runs before the swipe listener is attached.
        refreshData();
        swipeRefresh.setOnRefreshListener(new EmisRefreshListener(this));


    }

    public final void fetchCheques() {
        // Since account is declared AccountVm, this test only rejects null.
        if(!(account instanceof AccountVm))
            return;
        cheques.clear();
        // initData empties the screen at once, but it also shows the empty text and stops the
        // spinner. The next two lines must come after it to hide the text and start the spinner
        // for the request.
        initData();
        noCheckText.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ApiService.initRetrofit().create(CheckLcnServices.class).getCheckSent(AppConstants.X_TOKEN, AppConstants.getLanguage(hostContext))
                .enqueue(new Callback<B3GResponseCheckLcnViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseCheckLcnViewModel> call, Response<B3GResponseCheckLcnViewModel> response) {
                        Gson gson = new Gson();
                        String data = gson.toJson(response.body());
                        String data_ = String.valueOf(call.request());
                        AppTools.showAppLogError("EmisFragment", "URL : " + call.request().url());
                        AppTools.showAppLogError("EmisFragment", "Call : " + data_);
                        AppTools.showAppLogError("EmisFragment", "RESPONSE : " + data);
                        // Clearing again means that a null body or a non-success status also ends
                        // with an empty list and the empty-list text.
                        cheques.clear();
                        if(response.body() != null && response.body() instanceof B3GResponseCheckLcnViewModel){
                            B3GResponseCheckLcnViewModel b3GResponseCheckLcnViewModel = response.body();
                            if(b3GResponseCheckLcnViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())){
                                ArrayList<CheckLcnSent> dataSent = b3GResponseCheckLcnViewModel.getResult().getLstCheck();
                                if(dataSent != null) {
                                    cheques.clear();
                                    for(int i = 0 ; i < dataSent.size() ; i++){
                                        CheckLcnSent dataSentItem = dataSent.get(i);
                                        // An entry is kept only when it is non-null, its account
                                        // number equals this account's, and its status string
                                        // equals checkStatus.toString().
                                        if(dataSentItem != null && dataSentItem.getAccountNumber().equals(account.getAccountNumber())
                                        && dataSentItem.getStatus().equals(checkStatus.toString())){
                                            Cheque item = new Cheque();
                                            item.setNumero(dataSentItem.getCheckNum());
                                            item.setMontant(dataSentItem.getAmount());
                                            // Every kept item is marked EMIS, while its type
                                            // carries the filtered status.
                                            item.setCheckStatus(Enums.CHECK_STATUS.EMIS);
                                            item.setType(checkStatus);
                                            item.setDate(AppTools.writeDateFormatDateString(dataSentItem.getProcessingDate()));
                                            cheques.add(item);
                                        }
                                    }
                                    // The cache is written only when the service returned a list;
                                    // on any other outcome nothing is stored, so the next
                                    // refreshData calls the service again.
                                    AppCaches.setEmisAccount(accountCacheKey, cheques);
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

        // Sorts by Cheque's natural ordering reversed, so cached and fetched lists are both shown
        // in descending order; Cheque must be Comparable or this throws.
        Collections.sort(cheques, Collections.reverseOrder());
        chequeAdapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        // The empty text is shown exactly when the list has no items.
        noCheckText.setVisibility((cheques.size() > 0) ? View.GONE : View.VISIBLE);

    }

    public void refreshData(){
        // Any exception in the body, such as one from an unset checkStatus, is caught and
        // discarded.
        try {
            // Does nothing until onViewCreated has built the adapter and an account has been set.
            if (chequeAdapter != null && account != null) {
                // For example, account "123" with a status whose toString() is "PAYE" gives the
                // key "123_PAYE".
                accountCacheKey = account.getAccountNumber() + "_" + checkStatus.toString();
                // Any non-null cached list, even an empty one, is used without calling the
                // service.
                if(AppCaches.getEmisAccount(accountCacheKey) != null){
                    cheques.clear();
                    cheques.addAll(AppCaches.getEmisAccount(accountCacheKey));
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
