/*
 * Loads the customer's deposit contracts into a pager, then asks for the monthly details of the
 * contract in view and fills the list below it. The pager and the list are backed by diModels and
 * detailDIs, which are only ever cleared and refilled, so the adapters keep showing the same
 * instances. The repository answers through the DIDelegate methods. onSuccessGetDIs starts the
 * first detail request, and each page change clears the list and asks again. Detail answers carry
 * the page position they were asked for, so replies for a page that is no longer shown change
 * nothing.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.DepositPagerAdapter;
import com.b3g.banking.umnia.Adapters.DetailDIAdapter;
import com.b3g.banking.umnia.Models.DIModel;
import com.b3g.banking.umnia.Models.DetailDI;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.DI.DIDelegate;
import com.b3g.banking.umnia.Repositories.DI.DIRepository;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import app.listeners.DepositsDetailListener;
import app.listeners.DepositsRefreshListener;

/**
 * The customer's investment deposit contracts as pager pages, with the monthly details of the
 * contract shown listed below; a tap on a month opens its detail dialog.
 */
public class DepositsActivity extends BaseActivities implements DIDelegate {

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public DepositPagerAdapter pagerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DetailDIAdapter detailAdapter;
    public DIRepository repository;
    public ViewGroup layProgressBar, headerLayout;
    public TextView noDetailText;
    public FragmentManager fragmentManager;

    /** Backing list of the pager; refilled in place. */
    public ArrayList<DIModel> diModels = new ArrayList<>();
    /** Same list instance the detail adapter shows; never reassigned. */
    public ArrayList<DetailDI> detailDIs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposits);
        context = this;
        fragmentManager = getSupportFragmentManager();
        // The repository gets this screen as its delegate, so every answer to getAllDI and
        // getDetailDI arrives in the on... methods below.
        repository = new DIRepository(this, this);
        viewPager = findViewById(R.id.viewpager);
        pageIndicator = findViewById(R.id.indicatorView);
        layProgressBar = findViewById(R.id.layout_progress);
        headerLayout = findViewById(R.id.lay_header);
        noDetailText = findViewById(R.id.txt_no_data);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new DepositsRefreshListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is handed the detailDIs instance itself, so updates must go through clear,
        // addAll and notifyDataSetChanged. Assigning a new list to the field would leave the
        // adapter showing the old one.
        detailAdapter = new DetailDIAdapter(context, detailDIs);
        detailAdapter.setOnDataChangeListener(new DepositsDetailListener(this));
        recyclerView.setAdapter(detailAdapter);
        pagerAdapter = new DepositPagerAdapter(context, diModels);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
                // The previous page's months are cleared at once, so they are not shown under the
                // new contract while its request is pending.
                detailDIs.clear();
                detailAdapter.notifyDataSetChanged();
                loadDetailsForCurrentItem();
            }
        });
        // Stays visible until onSuccessGetDIs or onFailedGetDIs hides it.
        layProgressBar.setVisibility(View.VISIBLE);
        repository.getAllDI();
    }

    /** Asks for the monthly details of the contract on the current page, if there is one. */
    public final void loadDetailsForCurrentItem() {
        // With no contracts, diModels.get below would throw. This happens with an empty answer or
        // a pull-to-refresh before any list arrived. The spinner is stopped and the no-data text
        // shown instead.
        if (diModels.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            noDetailText.setVisibility(View.VISIBLE);
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        int position = viewPager.getCurrentItem();
        // The position is sent with the request and comes back in the callback, which lets both
        // callbacks compare it with the page then in view.
        repository.getDetailDI(diModels.get(position), position);
    }

    @Override
    public void onSuccessGetDIs(ArrayList<DIModel> list) {
        layProgressBar.setVisibility(View.GONE);
        // Refilled in place because the pager adapter holds this same list.
        diModels.clear();
        diModels.addAll(list);
        pagerAdapter.notifyDataSetChanged();
        pageIndicator.setVisibility(View.VISIBLE);
        // One indicator dot per contract, so three contracts give three dots.
        pageIndicator.setCount(diModels.size());
        // Chains the first detail request for the page the pager now shows.
        loadDetailsForCurrentItem();
    }

    @Override
    public void onFailedGetDIs(String message) {
        layProgressBar.setVisibility(View.GONE);
        // On failure the pager stays empty and only the no-data text appears.
        noDetailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessGetDetailDI(ArrayList<DetailDI> list, DIModel diModel, int position) {
        // A late answer for a page no longer shown is dropped.
        if (position != viewPager.getCurrentItem()) {
            return;
        }
        // The spinner stops only for the current page's answer. If page 0's reply arrives after a
        // swipe to page 1, it returns above and the spinner keeps running for page 1.
        swipeRefreshLayout.setRefreshing(false);
        detailDIs.clear();
        detailDIs.addAll(list);
        detailAdapter.notifyDataSetChanged();
        // The header and the no-data text are always opposites: an empty month list hides the
        // header and shows the text.
        headerLayout.setVisibility(detailDIs.isEmpty() ? View.GONE : View.VISIBLE);
        noDetailText.setVisibility(detailDIs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailedGetDetailDI(String message, DIModel diModel, int position) {
        // Same stale-page check as the success path; a failure for another page leaves the screen
        // untouched.
        if (position == viewPager.getCurrentItem()) {
            swipeRefreshLayout.setRefreshing(false);
            noDetailText.setVisibility(View.VISIBLE);
        }
    }

    public void onBackClicked(View view) {
        // Back explicitly starts MainActivity and finishes this screen, rather than returning to
        // whatever is below it on the stack.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path; the view argument is not read.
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
