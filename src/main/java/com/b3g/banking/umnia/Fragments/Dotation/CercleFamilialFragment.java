/*
 * Shows the family members held by the hosting AjouterDotationActivity in a pull-to-refresh list
 * and routes the add, edit, activate and delete actions from that list. The adapter is built on
 * the activity's own familyMemberArrayList, so the fragment keeps no copy of the data. initData is
 * the step that stops the spinner, sets the empty text and redraws the rows. Activation and
 * deletion flip a flag on the member, show the activity's progress layout and pass the member to
 * the activity's memberRepository. Editing hands the member over through a static field on
 * FamilyMemberCreationActivity.
 */
package com.b3g.banking.umnia.Fragments.Dotation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.AjouterDotationActivity;
import com.b3g.banking.umnia.Activities.FamilyMemberCreationActivity;
import com.b3g.banking.umnia.Adapters.FamilyMemberAdapter;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import dotationlisteners.FamilyRefreshListener;

public class CercleFamilialFragment extends Fragment implements View.OnClickListener, FamilyMemberAdapter.ActionsEvent {

    public AjouterDotationActivity activity;
    public RecyclerView recyclerView;
    public FamilyMemberAdapter adapter;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    public Button addButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to one host: attaching it to any other activity throws
        // ClassCastException here.
        activity = (AjouterDotationActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cercle_familial, container, false);

        try {

            emptyText = view.findViewById(R.id.txt_no_data);
            swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
            addButton = view.findViewById(R.id.btn_ajouter);
            recyclerView = view.findViewById(R.id.recycler_view);

            addButton.setOnClickListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter gets the activity's list itself, so changes made to that list appear
            // once initData calls notifyDataSetChanged.
            adapter = new FamilyMemberAdapter(activity, activity.familyMemberArrayList, this);
            recyclerView.setAdapter(adapter);

            // The listener is given this fragment so a pull gesture can reach back into it.
            swipeRefresh.setOnRefreshListener(new FamilyRefreshListener(this));

        }catch (Exception e){

        }

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ajouter) {
            startActivity(new Intent(activity, FamilyMemberCreationActivity.class));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty text is hidden on each resume until initData decides again.
        emptyText.setVisibility(View.GONE);

        // The spinner stays on while no members are loaded; only initData turns it off, so an
        // empty list keeps it spinning until initData runs.
        swipeRefresh.setRefreshing(activity.familyMemberArrayList.isEmpty());

    }

    public void initData(){
        swipeRefresh.setRefreshing(false);

        // The empty text shows only for an empty list: with 0 members it is VISIBLE, and with 2 it
        // is GONE.
        emptyText.setVisibility(!activity.familyMemberArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivationClicked(FamilyMermber familyMermber, boolean activationState) {
        // The progress layout is shown here, but nothing in this fragment hides it again.
        activity.layProgress.setVisibility(View.VISIBLE);
        familyMermber.setActivated(activationState);
        activity.memberRepository.updateMember(familyMermber);
    }

    @Override
    public void onDeleteClicked(FamilyMermber familyMermber) {
        activity.layProgress.setVisibility(View.VISIBLE);
        // Deletion is a flag sent through updateMember; the member is not removed from the shared
        // list here.
        familyMermber.setDeleted(true);
        activity.memberRepository.updateMember(familyMermber);
    }

    @Override
    public void onUpdateClicked(FamilyMermber familyMermber) {
        if (familyMermber == null || activity == null)
            return;

        AppTools.gsonLog("MEMBER", "MODEL", familyMermber);

        // The member is passed through a static field rather than the intent. The true "MEMBER"
        // extra separates this launch from the add button's, which starts the same activity with
        // no extra.
        FamilyMemberCreationActivity.familyMermber = familyMermber;
        startActivity(new Intent(activity, FamilyMemberCreationActivity.class).putExtra("MEMBER", true));

    }

}
