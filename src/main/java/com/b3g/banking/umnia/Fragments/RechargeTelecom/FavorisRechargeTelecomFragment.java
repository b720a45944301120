/*
 * Shows telecom recharge favourites in a pull-to-refresh list. The fragment and its adapter share
 * one list, which is emptied and refilled in place. loadData clears the list, shows the spinner,
 * and 500 ms later fills it from FavoriTelecom.defaultData. onAttach must run before onCreateView,
 * because the layout manager and adapter are built from the stored context.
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

import com.b3g.banking.umnia.Adapters.FavoriTelecomAdapter;
import com.b3g.banking.umnia.Entities.FavoriTelecom;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

import app.recharge.FavorisRechargeRefreshListener;

public class FavorisRechargeTelecomFragment extends Fragment {

    public Context context;
    /**
     * Refilled in place rather than reassigned, so the adapter built in onCreateView keeps reading
     * this same list.
     */
    public ArrayList<FavoriTelecom> favoris = new ArrayList<>();
    public RecyclerView recyclerView;
    public FavoriTelecomAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Needs adapter, swipeRefreshLayout and recyclerView, which are set in onCreateView, so it can
     * only run after the view exists. The cleared list is shown at once, before the delayed
     * refill.
     */
    public final void loadData() {
        favoris.clear();
        adapter.notifyDataSetChanged();
        try {
            swipeRefreshLayout.setRefreshing(true);
            // Posting on the recycler view runs the refill on the UI thread after 500 ms.
            recyclerView.postDelayed(() -> {
                try {
                    // If the fragment is no longer visible by then, the list stays empty and
                    // setRefreshing(false) is not reached.
                    if (isVisible()) {
                        FavoriTelecom.defaultData(favoris);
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
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favoris_recharge_telecom, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FavoriTelecomAdapter(context, favoris);
        recyclerView.setAdapter(adapter);

        // Runs before the refresh listener is attached; the refill happens later anyway, through
        // the delayed post.
        loadData();

        // A pull gesture is handed to a listener object that holds this fragment.
        swipeRefreshLayout.setOnRefreshListener(new FavorisRechargeRefreshListener(FavorisRechargeTelecomFragment.this));
        return view;
    }
}
