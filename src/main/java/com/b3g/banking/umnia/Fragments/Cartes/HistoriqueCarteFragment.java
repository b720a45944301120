/*
 * Lists a card's transactions from the last two months, sorted in reverse of TransactionCard's
 * natural order. refreshData takes the list from the per-card AppCaches entry when one exists, and
 * otherwise calls loadOperations to fetch it through Retrofit and then store the result in that
 * cache. Everything writes into one shared transactions list that backs the adapter, and initData
 * then redraws the list, stops the refresh spinner and toggles the empty-state text. A response
 * that comes back after the shown card has changed is dropped. The refresh, section and
 * data-change listeners each receive this fragment.
 */
package com.b3g.banking.umnia.Fragments.Cartes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MesCartesActivity;
import com.b3g.banking.umnia.Adapters.TransactionCardAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseCardOperationViewModel;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.CardOperationViewModel;
import com.b3g.banking.umnia.Models.CardsModel;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.google.gson.Gson;

import app.card.ui.HistoryRefreshListener;
import app.card.ui.HistorySectionCallback;
import app.card.ui.VirementDataListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HistoriqueCarteFragment extends Fragment {
    public FragmentManager fragmentManager;
    public RecyclerView recyclerView;
    /**
     * The same instance is handed to the adapter in onCreateView, so it is only ever cleared and
     * refilled in place; replacing it would leave the adapter showing a stale list.
     */
    public ArrayList<TransactionCard> transactions = new ArrayList<>();
    public TransactionCardAdapter adapter;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Context context;
    /**
     * Compared by reference in the network callbacks to detect that another card was set while a
     * request ran.
     */
    public Card card;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreateView; loadOperations resets it to now before subtracting months, so
     * repeated loads do not keep moving further back.
     */
    public Calendar calendar;


    public HistoriqueCarteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        fragmentManager = getChildFragmentManager();
        // The cast throws ClassCastException if the host is not a MesCartesActivity.
        MesCartesActivity activity = (MesCartesActivity) context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_historique_carte, container, false);

        emptyText = rootView.findViewById(R.id.txt_no_operation);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The section header height comes from R.dimen._30sdp, and the grouping into sections is
        // delegated to HistorySectionCallback.
        CustomSectionItemDecoration sectionItemDecoration = new CustomSectionItemDecoration(
                getResources().getDimensionPixelSize(R.dimen._30sdp),
                true, new HistorySectionCallback(this));

        recyclerView.addItemDecoration(sectionItemDecoration);

        // Kept hidden until the first initData decides from the list size.
        emptyText.setVisibility(View.GONE);

        adapter = new TransactionCardAdapter(context, transactions);
        adapter.setOnDataChangeListener(new VirementDataListener(this));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Three cases: no card clears the list, a cached list for the card number is copied and
     * sorted, and otherwise a network load is started.
     */
    public void refreshData() {
        if (card != null) {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
            if (AppCaches.getOperationsCard(card.getCardNumber()) != null) {
                transactions.clear();
                transactions.addAll(AppCaches.getOperationsCard(card.getCardNumber()));
                Collections.sort(transactions, Collections.reverseOrder());
                initData();
            } else {
                loadOperations();
            }
        } else {
            transactions.clear();
            initData();
        }
    }

    /**
     * Any exception is swallowed, including the NullPointerException when this runs before
     * onCreateView has set the adapter and refresh layout.
     */
    public final void initData() {
        try {
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            emptyText.setVisibility(transactions.size() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the list before anything else; when the view does not exist yet (emptyText null) it
     * returns without notifying the adapter.
     */
    public final void loadOperations() {
        transactions.clear();
        if (emptyText == null) return;

        emptyText.setVisibility(View.GONE);
        if (card == null) {
            initData();
            return;
        }
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);

        final CardsModel cardsModel = new CardsModel();

        // Every asterisk is removed from the card number, so "1234**5678" is sent as "12345678".
        cardsModel.setCardNumber(card.getCardNumber().replaceAll("\\*", ""));
        cardsModel.setClientId(AppConstants.CUSTOMER_ID);
        cardsModel.setAccountNumber(AppConstants.CUSTOMER_ID);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // The period always ends today, also on repeated loads
        calendar.setTime(new Date());
        String toDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -2);
        String fromDate = dateFormat.format(calendar.getTime());
        AppTools.showAppLog("HistoriqueCarteFragment", "START = " + fromDate);
        AppTools.showAppLog("HistoriqueCarteFragment", "END = " + toDate);

        cardsModel.setStartDate(AppTools.getEnglishNumber(fromDate));
        cardsModel.setEndDate(AppTools.getEnglishNumber(toDate));

        AppTools.showAppLog("HistoriqueCarteFragment", "cardsModel : " + new Gson().toJson(cardsModel));

        swipeRefreshLayout.setRefreshing(true);
        Retrofit retrofit = ApiService.initRetrofit();
        CardServices s = retrofit.create(CardServices.class);
        Call<B3GResponseCardOperationViewModel> call = s.getOperationsCard(cardsModel, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
        // Captured so each callback can tell whether its response still belongs to the card on
        // screen.
        final Card requestCard = card;
        call.enqueue(new Callback<B3GResponseCardOperationViewModel>() {
            @Override
            public void onResponse(@NonNull Call<B3GResponseCardOperationViewModel> call, @NonNull Response<B3GResponseCardOperationViewModel> response) {
                Gson gson = new Gson();
                String res = gson.toJson(response.body());
                String callRes = call.request().toString();

                AppTools.showAppLog("HistoriqueCarteFragment", "URL : " + call.request().url());
                AppTools.showAppLog("HistoriqueCarteFragment", "Call : " + callRes);
                AppTools.showAppLog("HistoriqueCarteFragment", "RESPONSE : " + res);

                // A response for a card that is no longer shown is ignored.
                if (card != requestCard) return;

                // Cleared before the status checks, so any non-success path below shows an empty
                // list and the empty-state text.
                transactions.clear();

                if (response.body() != null &&
                        response.body() instanceof B3GResponseCardOperationViewModel) {

                    B3GResponseCardOperationViewModel mResponse = response.body();

                    if (mResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        CardOperationViewModel result = mResponse.getResult();

                        // The return id is accepted when it equals the SUCCESS enum name or the
                        // literal "0000".
                        if (result.getReturnId().equals(Enums.RESPONSE_STATE.SUCCESS.toString()) ||
                                result.getReturnId().equals("0000")) {

                            transactions.clear();
                            transactions.addAll(result.getTransactionCardDetail());
                            Collections.sort(transactions, Collections.reverseOrder());
                            initData();

                            // Cached under the unstripped card number, the same key refreshData
                            // looks up, so the next refresh skips the network.
                            AppCaches.setOperationsCard(card.getCardNumber(), result.getTransactionCardDetail());
                        } else {
                            initData();
                        }
                    } else {
                        initData();
                    }
                } else {
                    initData();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseCardOperationViewModel> call, Throwable t) {
                AppTools.showAppLog("HistoriqueCarteFragment", "onFailure : " + t);
                // A stale failure is ignored; otherwise initData shows the list that was already
                // cleared, so the empty-state text appears.
                if (card != requestCard) return;
                initData();

            }
        });
    }
}
