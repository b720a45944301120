/*
 * Lists the user's saved vignette favourites and lets them pay or delete each one.
 * VignetteRepository does the work and reports back through the delegate methods here. onResume
 * clears the list and requests the favourites; the success callback refills the list and initData
 * updates the views. A delete shows a progress overlay until the repository answers, then removes
 * the item and confirms. The host must be a PaiementVignetteActivity.
 */
package com.b3g.banking.umnia.Fragments.Vignette;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.AjouterVignetteActivity;
import com.b3g.banking.umnia.Activities.PaiementVignetteActivity;
import com.b3g.banking.umnia.Adapters.VignetteAdapter;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Vignette.MatriculeModel;
import com.b3g.banking.umnia.Models.Vignette.ResponseConfir;
import com.b3g.banking.umnia.Models.Vignette.RootResponse;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Vignette.VignetteRepository;
import com.b3g.banking.umnia.Repositories.Vignette.VignetteRepositoryDelegate;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.vignette.VignetteScrollListener;
import app.vignette.VignetteRefreshListener;

public class ListVignetteFragment extends Fragment implements VignetteRepositoryDelegate, VignetteAdapter.ActionsListener {

    public PaiementVignetteActivity activity;
    public VignetteRepository repository;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public VignetteAdapter adapter;
    public FloatingActionButton addButton;
    public TextView emptyText;

    public ViewGroup progressLayout;
    /**
     * Shared by reference with the adapter; every change here is followed by notifyDataSetChanged,
     * via initData or onResume.
     */
    public ArrayList<FavoritBills> bills = new ArrayList<>();

    // region LIFECYCLE FUNCTIONS

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (PaiementVignetteActivity) context;
        // Created with this fragment as its delegate. Its callbacks touch views, so requests start
        // only from onResume and deletes, after the view exists.
        repository = new VignetteRepository(context, this);
    }

    /**
     * Runs each time the fragment resumes, so the list is reloaded on return from
     * AjouterVignetteActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The adapter is told of this clear at once; initData refreshes it again once the
        // repository answers.
        bills.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);
        // The empty message stays hidden while loading; initData decides it again once the answer
        // arrives.
        emptyText.setVisibility(View.GONE);
        repository.getFavourites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_vignettes, container, false);

        progressLayout = view.findViewById(R.id.layout_progress);
        addButton = view.findViewById(R.id.fab);
        emptyText = view.findViewById(R.id.txt_no_data);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Passing this as the ActionsListener routes pay and delete taps back to payVignette and
        // deleteVignette.
        adapter = new VignetteAdapter(activity, bills, this);

        recyclerView.setAdapter(adapter);
        // The scroll and refresh listeners each receive this fragment to act on.
        recyclerView.addOnScrollListener(new VignetteScrollListener(this));
        swipeRefreshLayout.setOnRefreshListener(new VignetteRefreshListener(this));

        return view;
    }

    // endregion

    public final void initData() {
        // Fetches nothing; it only brings the views in line with bills. The empty message appears
        // exactly when bills has no items, for example after a failed load, since onResume had
        // cleared it.
        progressLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        emptyText.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // region ADAPTER ACTION LISTENERS
    @Override
    public void payVignette(FavoritBills favoritBills) {
        Intent i = new Intent(activity, AjouterVignetteActivity.class);
        // The chosen favourite travels to the next screen under the key FAVORIS.
        i.putExtra("FAVORIS", favoritBills);
        startActivity(i);
    }

    @Override
    public void deleteVignette(FavoritBills favoritBills) {
        // The overlay stays until onSuccessDeleteVignette or onFailed hides it.
        progressLayout.setVisibility(View.VISIBLE);
        repository.deleteVignette(favoritBills);
    }
    // endregion

    // region REPOSITORY DELEGATE LISTENERS

    @Override
    public void onSuccessGetFavouritesVignette(ArrayList<FavoritBills> allBills) {
        bills.clear();
        // A null answer is treated as an empty list, so the empty message shows.
        if (allBills != null)
            bills.addAll(allBills);
        initData();

    }

    @Override
    public void onSuccessDeleteVignette(FavoritBills favorites) {
        progressLayout.setVisibility(View.GONE);
        // ArrayList.remove(Object) drops the first element equal to the argument under
        // FavoritBills.equals. If none matches, the list is unchanged.
        bills.remove(favorites);
        initData();

        // show success message
        new AlertDialog.Builder(activity)
                .setTitle(R.string.success)
                .setMessage(R.string.success_operation)
                .setPositiveButton(R.string.ok, new DismissListener())
                .show();
    }

    /**
     * The callbacks for matricules, unpaid vignettes and confirmations have no effect on this
     * screen.
     */
    @Override
    public void onSuccessGetMatricules(MatriculeModel matricules) {
    }

    @Override
    public void onSuccessGetUnpaidVignette(RootResponse rootResponse) {
    }

    @Override
    public void onSuccessPreConfirmation() {
    }

    @Override
    public void onSuccessPostConfirmation(ResponseConfir confir) {
    }

    @Override
    public void onFailed(String msg, FAILED_TYPE type) {
        progressLayout.setVisibility(View.GONE);
        switch (type) {
            case GET_FAVOURITES: initData(); break;
            case DELETE: {
                if (msg != null && !msg.isEmpty())
                    Dialogs.alertDialog(activity, msg.trim());
            } break;
        }
    }
    // endregion
}
