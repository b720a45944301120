/*
 * Shows the user's accounts as pages, taken from AppCaches when cached or fetched from the account
 * service otherwise, and below them the unpaid cheques of the account on screen. A two-button
 * RadioGroup picks received or issued, and showSelectedFragment replaces the container with a
 * RecusFragment or EmisFragment set to IMPAYE. Page changes call it directly; the filter listener
 * and the accounts callback are handed this activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.AccountPagerAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.ChequeLcn.EmisFragment;
import com.b3g.banking.umnia.Fragments.ChequeLcn.RecusFragment;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import app.listeners.MesImpayesCheckListener;
import app.listeners.MesImpayesAccountsCallback;

/**
 * The unpaid cheques of the user's accounts, one account at a time in a pager, received or
 * issued.
 */
public class MesImpayesActivity extends BaseActivities {

    /**
     * Final and only appended to, so the pager adapter and showSelectedFragment always read this
     * instance.
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public AccountPagerAdapter accountPagerAdapter;
    public RadioGroup filterGroup;
    public RadioButton receivedRadioButton, issuedRadioButton;
    public View layProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_impayes);
        init();

        viewPager = findViewById(R.id.compte_viewpager);
        pageIndicator = findViewById(R.id.compteIndicatorView);
        layProgressBar = findViewById(R.id.layout_progress);
        filterGroup = findViewById(R.id.rg_filter);
        receivedRadioButton = findViewById(R.id.rbtn_recus);
        issuedRadioButton = findViewById(R.id.rbtn_emis);

        filterGroup.setOnCheckedChangeListener(new MesImpayesCheckListener(this));
        // The listener is already set, but accounts is still empty here, so showSelectedFragment
        // would return at once; the first list is shown by setupAccountPager.
        filterGroup.check(R.id.rbtn_recus);

        // Cached accounts are shown at once; otherwise they are fetched and the callback calls
        // setupAccountPager.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            setupAccountPager();
        } else {
            // The progress layout shown here is never hidden by setupAccountPager;
            // MesImpayesAccountsCallback is handed this activity.
            layProgressBar.setVisibility(View.VISIBLE);
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new MesImpayesAccountsCallback(this));
        }
    }

    /** Builds the account pager; each page change shows the selected filter for that account. */
    public final void setupAccountPager() {
        accountPagerAdapter = new AccountPagerAdapter(context, accounts);
        // Empty listener: tapping an account card does nothing here.
        accountPagerAdapter.setOnItemEventListener(new EditerRibActivity.EmptyItemEventListener());
        viewPager.setAdapter(accountPagerAdapter);
        pageIndicator.setCount(accounts.size());
        pageIndicator.setVisibility(View.VISIBLE);
        // Each call adds one more listener, so this method is expected to run once per screen.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
                showSelectedFragment();
            }
        });
        // The page listener reacts only to changes, so the first account's list is shown here.
        showSelectedFragment();
    }

    /** Shows, for the account on screen, the list of the checked filter. */
    public final void showSelectedFragment() {
        // True while the accounts are still loading; a closing activity gets no new fragment.
        if (accounts.isEmpty() || isFinishing()) {
            return;
        }
        AccountVm account = accounts.get(viewPager.getCurrentItem());
        Fragment fragment;
        int checked = filterGroup.getCheckedRadioButtonId();
        // Any id but issued, including -1 when nothing is checked, shows received cheques.
        if (checked == R.id.rbtn_emis) {
            EmisFragment emis = new EmisFragment();
            emis.setAccount(account);
            // These are the same fragments as the paid lists in MesChequeLcnActivity; only the
            // IMPAYE status differs.
            emis.setCheckStatus(Enums.CHECK_STATUS.IMPAYE);
            fragment = emis;
        } else {
            RecusFragment recus = new RecusFragment();
            recus.setAccount(account);
            recus.setCheckStatus(Enums.CHECK_STATUS.IMPAYE);
            fragment = recus;
        }
        // Replaces the container with a new fragment each time. commitAllowingStateLoss allows
        // this from a callback after state was saved, at the risk of the change being lost if the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void onBackClicked(View view) {
        // Back restarts MainActivity with a slide animation and closes this screen.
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
