/*
 * Shows the telecom recharge history in a pull-to-refresh list. The history list is shared with
 * RechargeTelecomAdapter and is refilled in place by RechargeTelecom.defaultData. loadData first
 * clears the list and shows the spinner, then refills it on a 500 ms delayed post. onAttach stores
 * the context that onCreateView uses for the layout manager and adapter.
 */
package com.b3g.banking.umnia.Fragments.RechargeTelecom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.RechargeTelecomAdapter;
import com.b3g.banking.umnia.Entities.RechargeTelecom;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

import app.recharge.HistoriqueRechargeRefreshListener;

public class HistoriqueRechargeTelecomFragment extends Fragment {

    public Context context;
    /**
     * Handed to the adapter by reference, so each clear or fill here appears in the list after
     * notifyDataSetChanged.
     */
    public ArrayList<RechargeTelecom> history = new ArrayList<>();
    public RecyclerView recyclerView;
    public RechargeTelecomAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public static final int DEFAULT_VALUE = 0;


    /**
     * Requires the views from onCreateView. If isVisible() is false when the delayed task runs,
     * nothing is filled and the spinner stays on.
     */
    public final void loadData() {
        history.clear();
        adapter.notifyDataSetChanged();
        try {
            swipeRefreshLayout.setRefreshing(true);
            // The delayed task is queued on the recycler view's handler, so it runs on the UI
            // thread.
            recyclerView.postDelayed(() -> {
                try {
                    if (isVisible()) {
                        // The same list instance is handed over to be filled; the adapter is
                        // notified right after.
                        RechargeTelecom.defaultData(history);
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } catch (Exception ignored) {
                }
            }, 500);
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which uses it to build the layout manager and the adapter.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historique_recharge_telecom, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RechargeTelecomAdapter(context, history);
        recyclerView.setAdapter(adapter);

        loadData();

        // The refresh listener receives this fragment, so a pull gesture can drive this fragment's
        // reload.
        swipeRefreshLayout.setOnRefreshListener(new HistoriqueRechargeRefreshListener(HistoriqueRechargeTelecomFragment.this));
        return view;
    }
}
