/*
 * Shows a pull-to-refresh list of transfers and refills it from default data after a short delay.
 * onAttach keeps the Context that onCreateView later uses for the layout manager and the adapter.
 * onCreateView builds the RecyclerView with a section decoration and an adapter over the shared
 * virements list, runs a first refreshData, then passes the fragment itself to the refresh
 * listener. refreshData empties the list at once and schedules the reload 500 ms later on the
 * RecyclerView, so it must only run after onCreateView has set adapter, swipeRefresh and
 * recyclerView.
 */
package com.b3g.banking.umnia.Fragments.Virement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;

import virement.listeners.VirementDetailListener;
import virement.listeners.VirementRefreshListener;
import virement.listeners.VirementSectionCallback;

public class HistoriqueOptionsVirementFragment extends Fragment {
    public Context context;
    public FragmentManager childFragmentManager;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * refreshData clears and refills this list in place, and this same instance is passed to the
     * adapter in onCreateView.
     */
    public ArrayList<Virement> virements = new ArrayList<>();
    public VerementAdapter adapter;

    public static final int INITIAL_STATE = 0;

    public final void refreshData() {
        // Clearing and notifying before the delay makes the old rows disappear while the spinner
        // is showing.
        virements.clear();
        adapter.notifyDataSetChanged();

        try {
            swipeRefresh.setRefreshing(true);

            // Loads the data after a short delay, only while the fragment is visible
            recyclerView.postDelayed(new Runnable() {
                @Override public void run() {
                    try {
                        // If the fragment is not visible when the 500 ms end, the reload is
                        // skipped and setRefreshing(false) is not reached.
                        if (isVisible()) {
                            Virement.defaultData(virements);
                            adapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                        }
                    } catch (Exception exception) {
                        // Ignored
                    }
                }
            }, 500);
        } catch (Exception exception) {
            // Ignored
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        childFragmentManager = getChildFragmentManager();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historique_options_virement, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new CustomSectionItemDecoration(
                getResources().getDimensionPixelSize(R.dimen._30sdp), true, new VirementSectionCallback(this)));

        // The adapter must exist before refreshData below, which calls notifyDataSetChanged on it
        // outside any try.
        adapter = new VerementAdapter(context, virements);
        adapter.setOnDataChangeListener(new VirementDetailListener(this));
        recyclerView.setAdapter(adapter);
        refreshData();

        swipeRefresh.setOnRefreshListener(new VirementRefreshListener(this));
        return view;
    }
}
