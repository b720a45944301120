/*
 * Lists transfers in a RecyclerView with section headers and shows a transfer's details in a
 * dialog when an item asks for it. loadTransfers creates the adapter, clears the list, shows the
 * refresh spinner and, after 500 ms, fills transfers with Virement.defaultData. The
 * swipe-to-refresh listener is built with this activity. Leaving the screen finishes the activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.MesVirementRefreshListener;
import app.listeners.VirementSectionCallback;

import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;

public class MesVirementActivity extends BaseActivities {

    public final static int DEFAULT_INDEX5 = 0;

    public ArrayList<Virement> transfers = new ArrayList<>();
    public VerementAdapter transferAdapter;
    public RecyclerView recyclerView;
    public FragmentManager fragmentManager;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_virement);

        context = MesVirementActivity.this;

        // Used to find and replace the detail dialog, which is tagged "virements".
        fragmentManager = getSupportFragmentManager();
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Section header height comes from the _30sdp dimension and is passed, with a
        // VirementSectionCallback built on this activity, to the item decoration.
        int sectionItemSize = getResources().getDimensionPixelSize(R.dimen._30sdp);
        CustomSectionItemDecoration sectionItemDecoration = new CustomSectionItemDecoration(sectionItemSize, true, new VirementSectionCallback(this));
        recyclerView.addItemDecoration(sectionItemDecoration);

        loadTransfers();

        swipeRefresh.setOnRefreshListener(new MesVirementRefreshListener(this));
    }

    public final void loadTransfers() {
        // Each call builds a new adapter and detail listener around the same transfers list.
        transferAdapter = new VerementAdapter(context, transfers);
        transferAdapter.setOnDataChangeListener(new VerementAdapter.OnDataChangeListener() {
            @Override
            public void onDataChanged() {

            }

            @Override
            public void showDetail(Object obj) {
                // Posting to a Handler runs the dialog change on a later pass of the main loop,
                // not inside the adapter's own call.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Any fragment whose tag contains "virements" is removed first, so only
                        // one detail dialog is shown at a time.
                        if (fragmentManager.getFragments().size() > 0) {
                            for (Fragment fragment : fragmentManager.getFragments()) {
                                if (fragment.getTag().contains("virements"))
                                    fragmentManager.beginTransaction().remove(fragment).commit();
                            }
                        }
                        VirementDetailDialogFragment fragment = VirementDetailDialogFragment.newInstance();
                        fragment.setObject(obj);
                        // showNow adds the dialog at once with the tag the removal loop above
                        // looks for.
                        fragment.showNow(fragmentManager, "virements");
                    }
                });
            }
        });
        recyclerView.setAdapter(transferAdapter);
        transfers.clear();
        // The list is emptied and the adapter told before the delayed fill, so old rows disappear
        // while the spinner shows.
        transferAdapter.notifyDataSetChanged();

        try {
            swipeRefresh.setRefreshing(true);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Skips filling the list and stopping the spinner once the activity is
                        // finishing, for example after onPause finished it during the 500 ms wait.
                        if (!MesVirementActivity.this.isFinishing()) {
                            Virement.defaultData(transfers);
                            transferAdapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 500);
        } catch (Exception e) {

        }
    }

    public void onBackClicked(View v) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing here means the screen is not kept in the back stack once it leaves the
        // foreground.
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }
}
