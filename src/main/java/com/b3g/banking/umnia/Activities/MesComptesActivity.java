/*
 * Loads all accounts through AccountRepository, builds a pager with one CompteFragment per account
 * and, for the page on screen, requests its operations into a list shared with VerementAdapter.
 * Each operations request carries its page index, and the callbacks drop any answer whose index is
 * no longer the current page, so a slow reply for a page the user has left never fills the list.
 * Swipe refresh, date headers and adapter data changes go through listener classes that are handed
 * this activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Fragments.CompteFragment;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Accounts.AccountDelegate;
import com.b3g.banking.umnia.Repositories.Accounts.AccountRepository;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.MesComptesDataChangeListener;
import app.listeners.MesComptesRefreshListener;
import app.listeners.MesComptesSectionCallback;

/**
 * The customer's accounts as pager pages (one CompteFragment each), with the selected account's
 * operations listed below under date headers. Opened from home, either on the account tapped there
 * (extra ACCOUNT) or on the first account.
 */
public class MesComptesActivity extends BaseActivities implements AccountDelegate {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public VerementAdapter verementAdapter;
    public AccountRepository repository;
    public ViewGroup layProgressBar;
    public TextView noOperationText;
    public FragmentManager fragmentManager;
    /** The account the screen was opened on, or null. */
    public AccountVm selectedAccount;

    /** Backing list of the pager; refilled in place. */
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    /** Same list instance the VerementAdapter and the section callback read; never reassigned. */
    public ArrayList<Operation> operations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_comptes);
        context = this;
        // Compared with the loaded accounts by account number in setupPager. It is null when the
        // screen is opened without it, which leaves the pager on the first account.
        selectedAccount = getIntent().getParcelableExtra("ACCOUNT");
        repository = new AccountRepository(this, this);
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewpager);
        pageIndicator = findViewById(R.id.indicatorView);
        noOperationText = findViewById(R.id.txt_no_operation);
        noOperationText.setVisibility(View.GONE);
        layProgressBar = findViewById(R.id.layout_progress);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pixel height of each date header drawn by the decoration; the section callback it uses
        // is handed this activity.
        int headerHeight = getResources().getDimensionPixelSize(R.dimen._30sdp);
        recyclerView.addItemDecoration(new CustomSectionItemDecoration(headerHeight, true, new MesComptesSectionCallback(this)));
        swipeRefreshLayout.setOnRefreshListener(new MesComptesRefreshListener(this));
        // The adapter is given the operations list itself, so operations must be refilled in place
        // and never reassigned.
        verementAdapter = new VerementAdapter(context, operations);
        recyclerView.setAdapter(verementAdapter);
        verementAdapter.setOnDataChangeListener(new MesComptesDataChangeListener(this));
        layProgressBar.setVisibility(View.VISIBLE);
        repository.getAllAccount();
    }

    /**
     * Builds the pager from the accounts and shows the page of the account the screen was opened
     * on; runs on success and on failure, so an empty list only shows the "no operation" text.
     */
    public final void setupPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
        // FragmentPagerAdapter keeps the fragments it has created, so getItem runs only when a
        // page is first needed.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                CompteFragment fragment = new CompteFragment();
                // Position is a direct index into accounts, so accounts must not change size while
                // this adapter is set.
                fragment.setCompte(accounts.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return accounts.size();
            }
        });
        layProgressBar.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setCount(accounts.size());
        // With no accounts there is no page to load operations for, so the text is shown and no
        // page listener is added.
        if (accounts.isEmpty()) {
            noOperationText.setVisibility(View.VISIBLE);
            return;
        }
        // The loop runs only when selectedAccount is set and does not stop at a match, so with a
        // repeated number the last one wins. With accounts A, B, C and B selected, it moves to
        // page 1 without animation.
        for (int i = 0; selectedAccount != null && i < accounts.size(); i++) {
            if (accounts.get(i).getAccountNumber().equals(selectedAccount.getAccountNumber())) {
                viewPager.setCurrentItem(i, false);
            }
        }
        // Set by hand because the jump above happened before any page listener was added.
        pageIndicator.setSelection(viewPager.getCurrentItem());
        loadOperations();
        // Added after the initial jump and load, so setting the first page does not start a second
        // request.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
                loadOperations();
            }
        });
    }

    /** Shows the result for the given page, if that page is still the one shown. */
    public final void updateOperationsView(int position) {
        // Position is the page the request was made for; an answer for a page the user has since
        // left is ignored.
        if (position != viewPager.getCurrentItem()) {
            return;
        }
        verementAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        noOperationText.setVisibility(operations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Empties the list, then asks for the operations of the account on the current page. */
    public final void loadOperations() {
        int position = viewPager.getCurrentItem();
        // Cleared first so that the previous account's operations are never shown under the new
        // page while its request runs.
        operations.clear();
        verementAdapter.notifyDataSetChanged();
        noOperationText.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        // The position is sent with the request and returned in the callback, where it is checked
        // against the current page.
        repository.getOperationsAccount(accounts.get(position), position);
    }

    @Override
    public void onSuccessGetAccounts(ArrayList<AccountVm> list) {
        accounts.clear();
        accounts.addAll(list);
        setupPager();
    }

    @Override
    public void onFailedGetAccounts(String message) {
        // On failure the list keeps what it held (empty on the first load), so the pager ends with
        // the no-operation text.
        setupPager();
    }

    @Override
    public void onSuccessGetOperationsAccount(ArrayList<Operation> list, AccountVm account, int position) {
        if (position == viewPager.getCurrentItem()) {
            operations.clear();
            operations.addAll(list);
            // Newest first.
            Collections.sort(operations, Collections.reverseOrder());
            updateOperationsView(position);
        }
    }

    @Override
    public void onFailedGetOperationsAccount(String message, AccountVm account, int position) {
        // Nothing to add: loadOperations already emptied the list, so for the current page this
        // stops the spinner and shows the no-operation text.
        updateOperationsView(position);
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
