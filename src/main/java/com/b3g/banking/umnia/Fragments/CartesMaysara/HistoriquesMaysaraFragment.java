/*
 * Lists the transaction history of the card selected in the host MesCartesMaysaraActivity, in a
 * RecyclerView with section headers and pull-to-refresh. Each onResume calls refreshData. When a
 * card is selected, refreshData starts the refresh spinner and asks CardRepository for that card's
 * history. The repository answers through the two history callbacks. Both callbacks refill one
 * shared transactions list in place and then call initData, which redraws the adapter, stops the
 * spinner and shows the empty message when nothing is left. The adapter is built over that same
 * list instance, so the list must be mutated rather than reassigned.
 */
package com.b3g.banking.umnia.Fragments.CartesMaysara;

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

import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;
import com.b3g.banking.umnia.Adapters.TransactionCardAdapter;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;

import listeners.DataChangeListener;
import listeners.RefreshListener;
import listeners.SectionTitleProvider;

public class HistoriquesMaysaraFragment extends Fragment implements CardDelegate {

    public Context context;

    public RecyclerView recyclerView;

    public TransactionCardAdapter adapter;
    /**
     * One list instance, shared with the adapter created in onCreateView. Callbacks use clear and
     * addAll on it, so the adapter sees every change.
     */
    public ArrayList<TransactionCard> transactions = new ArrayList<>();
    public TextView emptyText;
    public FragmentManager childFragmentManager;
    public MesCartesMaysaraActivity activity;
    public SwipeRefreshLayout refreshLayout;

    public CardRepository cardRepository;

    /**
     * Each callback ends here. Any exception is swallowed, for example a NullPointerException when
     * the adapter or views do not exist yet. In that case the screen is left as it was.
     */
    public final void initData() {
        try {

            adapter.notifyDataSetChanged();

            refreshLayout.setRefreshing(false);

            // The empty message appears only when the list holds zero transactions after an
            // update.
            emptyText.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);

            AppTools.gsonLog("CardRepository", "initData", "INIT DATA");

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        childFragmentManager = getChildFragmentManager();

        this.context = context;

        // Throws ClassCastException if the host is not MesCartesMaysaraActivity, and it is needed
        // later for the selected card.
        activity = (MesCartesMaysaraActivity) context;

        cardRepository = new CardRepository(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_historique_maysara, container, false);

        emptyText = v.findViewById(R.id.txt_no_operation);
        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);

        // 1. get a reference to recyclerView
        recyclerView = v.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The empty message starts hidden. Only initData can reveal it, after a history result has
        // arrived.
        emptyText.setVisibility(View.GONE);

        // Section headers use the _30sdp dimension as their height, converted to pixels, and get
        // their titles from a provider that wraps this fragment.
        CustomSectionItemDecoration sectionItemDecoration = new CustomSectionItemDecoration(
                getResources().getDimensionPixelSize(R.dimen._30sdp),
                true,
                new SectionTitleProvider(this));

        recyclerView.addItemDecoration(sectionItemDecoration);

        emptyText.setVisibility(View.GONE);

        // The adapter keeps a reference to the shared transactions list, which is why that list is
        // never replaced.
        adapter = new TransactionCardAdapter(context, transactions);


        adapter.setOnDataChangeListener(new DataChangeListener(this));

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        return v;
    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card maysaraCard, String errorMessage) {
        // On failure the error is logged and the list is emptied. initData then shows the empty
        // message, so no stale transactions from an earlier card remain.
        AppTools.gsonLog("CardRepository", "ERROR", errorMessage);

        transactions.clear();

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means the list follows whatever card is selected when the
        // fragment becomes visible again.
        refreshData();
    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card maysaraCard, ArrayList<TransactionCard> transactions) {

        AppTools.gsonLog("CardRepository", "SUCCESS OPERATIONS", transactions);

        // The parameter shadows the field, so this is required here. Clearing first makes the
        // result replace the old history instead of appending to it.
        this.transactions.clear();

        this.transactions.addAll(transactions);

        initData();
    }

    /**
     * Called from onResume. Requests history only for a selected card. Without one, it empties the
     * list locally and makes no repository call.
     */
    public void refreshData() {
        if (activity.getSelectedCard() != null) {

            // Guards the spinner call in case refreshData runs before the view exists.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }

            cardRepository.getMaysaraCardHistorique(activity.getSelectedCard());
        } else {
            transactions.clear();
            initData();

            // initData just showed the empty message for the empty list. It is hidden again so
            // that no "no operations" text appears when no card is selected at all.
            emptyText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorMessage) {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String errorMessage) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPostRechargeFailed(String errorMessage) {

    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {

    }

    @Override
    public void onFailedGetCards(String errorMessage) {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String errorMessage) {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMessage) {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorMessage) {

    }

}
