/*
 * Shows the user's accounts in a swipeable pager, with a refreshable list of operations below it
 * for the account on the current page. onCreate wires the views and asks CercleRepository for the
 * accounts. The repository answers through the CercleDelegate callbacks, which fill `accounts` and
 * call setupPager. A page change calls loadOperations, which clears the shared `operations` list
 * and requests that account's operations tagged with the page index. Results are applied only
 * while that index is still the current page.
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

import com.b3g.banking.umnia.Adapters.CerclePagerAdapter;
import com.b3g.banking.umnia.Adapters.VerementAdapter;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cercle.CercleDelegate;
import com.b3g.banking.umnia.Repositories.Cercle.CercleRepository;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.MonCercleDataChangeListener;
import app.listeners.MonCercleRefreshListener;
import app.listeners.MonCercleSectionCallback;

public class MonCercleActivity extends BaseActivities implements CercleDelegate {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public CerclePagerAdapter pagerAdapter;
    public PageIndicatorView pageIndicator;
    public VerementAdapter verementAdapter;
    public CercleRepository repository;
    public ViewGroup layProgressBar;
    public TextView noOperationText;
    public FragmentManager fragmentManager;
    public TextView  noRelationsText;

    public ArrayList<AccountVm> accounts = new ArrayList<>();
    public ArrayList<Operation> operations = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mon_cercle);
        context = this;
        // The activity is passed both as context and as the CercleDelegate, so repository results
        // come back to the on*Get* methods below.
        repository = new CercleRepository(this,this);
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewpager);
        pageIndicator = findViewById(R.id.indicatorView);
        noRelationsText = findViewById(R.id.txt_no_relations);
        noOperationText = findViewById(R.id.txt_no_operation);
        layProgressBar = findViewById(R.id.layout_progress);
        layProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout  = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int headerHeight = getResources().getDimensionPixelSize(R.dimen._30sdp);
        CustomSectionItemDecoration sectionItemDecoration=new CustomSectionItemDecoration(headerHeight,true
                ,new MonCercleSectionCallback(this));
        recyclerView.addItemDecoration(sectionItemDecoration);
        noOperationText.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new MonCercleRefreshListener(this));
        // The adapter holds this same `operations` instance, so the list is always cleared and
        // refilled in place; reassigning the field would leave the adapter showing the old list.
        verementAdapter = new VerementAdapter(context, operations);
        recyclerView.setAdapter(verementAdapter);
        verementAdapter.setOnDataChangeListener(new MonCercleDataChangeListener(this));
        // The progress layout stays visible until setupPager hides it, on both the success and the
        // failure path.
        layProgressBar.setVisibility(View.VISIBLE);
        repository.getAllAccount();
    }


    public final void setupPager(){

        pagerAdapter = new CerclePagerAdapter(context, accounts);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setOnItemEventListener(new CerclePagerAdapter.OnItemEventListener() {
            @Override
            public void onClickListener() {

            }
        });
        layProgressBar.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.VISIBLE);
        // With zero accounts loadOperations is skipped, because accounts.get(0) would throw on an
        // empty list.
        pageIndicator.setCount(accounts.size());
        if (!accounts.isEmpty()){
            noRelationsText.setVisibility(View.GONE);
            loadOperations();
        }else {
            noRelationsText.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pageIndicator.setSelection(i);
                // Any exception raised while starting a load on page change is caught and dropped,
                // so a swipe never ends the activity.
                try {
                    loadOperations();
                }catch (Exception ignore){

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    /**
     * Only the current page's result may touch the list. For example, if page 1's answer arrives
     * after a swipe to page 2, it is dropped and the spinner keeps running for page 2's request.
     */
    public final void updateOperationsView(int activeTabPosition){
        // Results for a page that is no longer shown are ignored
        if(activeTabPosition != viewPager.getCurrentItem()){
            return;
        }
        verementAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        if(operations.size()>0)
            noOperationText.setVisibility(View.GONE);
        else
            noOperationText.setVisibility(View.VISIBLE);
    }

    public final void loadOperations(){
        int activeTabPosition = viewPager.getCurrentItem();
        operations.clear();
        // Pushes the now-empty list to the screen at once, so the old page's operations vanish
        // before the new ones load.
        updateOperationsView(activeTabPosition);
        // updateOperationsView has just shown the empty text and stopped the spinner; both are
        // reversed here while the request is in flight.
        noOperationText.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        // The page index maps directly into `accounts` because the pager adapter was built from
        // the same list.
        AccountVm accountVm = accounts.get(activeTabPosition);
        repository.getOperationAdvanced(accountVm,activeTabPosition);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Every pause finishes the activity, so coming back always recreates it and reloads the
        // accounts.
        finish();
    }

    @Override
    public void onSuccessGetAccounts(ArrayList<AccountVm> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        setupPager();
    }
    @Override
    public void onFailedGetAccounts(String errorMessage) {
        // On failure `accounts` keeps whatever it held (empty on first load), so the pager shows
        // the no-relations text.
        setupPager();
    }
    @Override
    public void onSuccessGetOperationsAccount(ArrayList<Operation> operations, AccountVm accountVm, int tabPosition) {
        if(tabPosition == viewPager.getCurrentItem()) {
            this.operations.clear();
            this.operations.addAll(operations);
            // Sorted in the reverse of Operation's natural order, which requires Operation to be
            // Comparable.
            Collections.sort(this.operations, Collections.reverseOrder());
            updateOperationsView(tabPosition);
        }
    }

    @Override
    public void onFailedGetOperationsAccount(String errorMessage, AccountVm accountVm, int activeTabPosition) {
        // Failures also go through the page check, which stops the spinner and shows the
        // empty-list text if that page is still shown.
        updateOperationsView(activeTabPosition);

    }
}
