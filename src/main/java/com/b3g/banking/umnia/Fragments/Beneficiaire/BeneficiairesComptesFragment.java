/*
 * Lists the connected user's beneficiaries of one kind in a pull-to-refresh list. The type field
 * picks what shows: only non-null entries whose isSystem value equals type and whose type string
 * is "1" are kept. On view creation the list comes from the app-wide cache when it is non-null,
 * otherwise it is fetched through Retrofit, and a successful fetch refills that cache with the
 * unfiltered list. The beneficiaries list is shared by reference with the adapter, so each change
 * to it is followed by initData to redraw and update the empty-state text.
 */
package com.b3g.banking.umnia.Fragments.Beneficiaire;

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

import com.b3g.banking.umnia.Adapters.BeneficiaireAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBeneficiaryViewModel;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.BeneficiaryViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import beneficiairelisteners.BeneficiaireDataChangeListener;
import beneficiairelisteners.BeneficiaireRefreshListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BeneficiairesComptesFragment extends Fragment {

    //param
    public int type;
    /**
     * Compared with type in onCreateView to choose the adapter constructor; any other type uses
     * the constructor with the extra argument 2.
     */
    public static final int defaultType = 0;

    public Context context;
    public ViewGroup progressLayout;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<BeneficiaryDto> beneficiaries  =  new ArrayList<>();
    public BeneficiaireAdapter adapter;

    public int getType() {
        return type;
    }

    /**
     * Call before the view is created, because onCreateView reads type both to choose the adapter
     * and to filter cached entries.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Refetches from the server. The list is emptied and redrawn first so stale rows disappear,
     * then the refresh indicator stays on until a callback calls initData. It touches noDataText,
     * refreshLayout and the adapter, so onCreateView must have run.
     */
    public final void loadBeneficiaries(){

        beneficiaries.clear();
        initData();
        noDataText.setVisibility(View.GONE);
        // initData has just switched refreshing off; this turns it back on for the length of the
        // request.
        refreshLayout.setRefreshing(true);

        Retrofit retrofit = ApiService.initRetrofit();
        BeneficiaryServices beneficiaryServices = retrofit.create(BeneficiaryServices.class);

        ArrayList<String> cardStatus = new ArrayList<>();
        // The card status filter sent to the server holds the single value "1".
        cardStatus.add("1");

        Call<B3GResponseBeneficiaryViewModel> call = beneficiaryServices.getBeneficiaryCards(cardStatus, AppConstants.X_TOKEN);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers both callbacks
        // on the main thread, so views can be updated directly inside them.
        call.enqueue(new Callback<B3GResponseBeneficiaryViewModel>() {

            @Override
            public void onResponse(Call<B3GResponseBeneficiaryViewModel> call, Response<B3GResponseBeneficiaryViewModel> response) {

                // Cleared again so the reply replaces whatever the list holds when it arrives
                // rather than adding to it.
                beneficiaries.clear();
                if (response.body() != null )
                {
                    if(response.body() instanceof B3GResponseBeneficiaryViewModel)
                    {
                        B3GResponseBeneficiaryViewModel b3gResponse = response.body();
                        // Only a status code equal to SUCCESS adds rows; any other code, a null
                        // body or a failure leaves the list empty and just redraws, which shows
                        // the no-data text.
                        if(b3gResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) //state-success
                        {
                            BeneficiaryViewModel beneficiaryVM = b3gResponse.getResult();
                            for (BeneficiaryDto beneficiary : beneficiaryVM.getBeneficiaryList())
                            {
                                // Example: with type 0, an entry with isSystem 0 and type "1" is
                                // kept, while one with isSystem 1 or type "2" is skipped.
                                if (beneficiary !=null && beneficiary.getIsSystem() == type && beneficiary.getType().equals("1"))
                                {
                                    beneficiaries.add(beneficiary);
                                }
                            }

                            // The unfiltered list is cached after the redraw, so a fragment of
                            // another type reading the cache in onCreateView can apply its own
                            // filter without a new request.
                            initData();

                            //cache in caches
                            AppCaches.setBeneficiairesConnectedUser(beneficiaryVM.getBeneficiaryList());

                        }
                        else
                        {
                            //init list
                            initData();
                        }

                    }
                    else
                    {
                        //init list
                        initData();
                    }

                }
                else
                {
                    //init list
                    initData();
                }

            }

            // A failed call leaves the list empty and redraws, so refreshing stops and the no-data
            // text appears.
            @Override
            public void onFailure(Call<B3GResponseBeneficiaryViewModel> call, Throwable t) {

                //init list
                initData();
            }
        });
    }

    /**
     * Redraws the whole list and stops the refresh indicator; the no-data text is shown only when
     * the list is empty, e.g. zero entries gives VISIBLE and three gives GONE.
     */
    public final void initData(){

        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        noDataText.setVisibility(beneficiaries.size() > 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beneficiaires_comptes, container, false);

            noDataText = view.findViewById(R.id.txt_no_data);
            refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            progressLayout = view.findViewById(R.id.layout_progress);
            // The separate progress layout is hidden; loading is shown through the swipe refresh
            // indicator instead.
            progressLayout.setVisibility(View.GONE);


        if(type == defaultType){
            adapter = new BeneficiaireAdapter(context, beneficiaries);
        }
        else{
            adapter = new BeneficiaireAdapter(context, beneficiaries, 2);
        }

        recyclerView.setAdapter(adapter);

        adapter.setOnDataChangeListener(new BeneficiaireDataChangeListener(this));
        refreshLayout.setOnRefreshListener(new BeneficiaireRefreshListener(this));


        //load data
        // get beneficiaries from cache
        if(AppCaches.getBeneficiairesConnectedUser() != null){
            // A non-null cache is used even when no entry in it matches the filter; only a null
            // cache makes this method call loadBeneficiaries.
            beneficiaries.clear();

            for (BeneficiaryDto beneficiary : AppCaches.getBeneficiairesConnectedUser()){
                // Same filter as in onResponse; the two must stay in step so cached and fetched
                // lists show the same entries.
                if (beneficiary !=null && beneficiary.getIsSystem() == type && beneficiary.getType().equals("1"))
                {
                    beneficiaries.add(beneficiary);
                }
            }

            initData();
        }
        else {
            //load and set beneficiaires
            loadBeneficiaries();
        }

        return view;
    }

}
