/*
 * Gets the user's accounts, from AppCaches when they are cached or from the account service
 * otherwise, and shows them as pages with a dot indicator. A three-button RadioGroup below the
 * pager picks what is listed, and showSelectedFragment puts a fresh fragment for the account on
 * screen into R.id.container. Page changes call it directly; the filter listener and the accounts
 * callback are handed this activity and reach its public members.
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
import com.b3g.banking.umnia.Fragments.ChequeLcn.HistoriqueLcnFragment;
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

import app.listeners.ChequeFilterCheckedListener;
import app.listeners.MesChequeAccountsCallback;

/**
 * The cheques and bills of exchange of the user's accounts, one account at a time in a pager,
 * under three filters: paid cheques received, paid cheques issued, and the chequebook requests.
 * The extra HISTORIQUE opens the requests directly.
 */
public class MesChequeLcnActivity extends BaseActivities {

    /**
     * Key of a boolean extra read once in onCreate. When the extra is absent it counts as false,
     * and received cheques are shown.
     */
    public static final String HISTORIQUE = "HISTORIQUE";

    /**
     * Final and only ever appended to, so the pager adapter and showSelectedFragment read the same
     * instance.
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public AccountPagerAdapter accountPagerAdapter;
    public RadioGroup filterGroup;
    public RadioButton recusRadio, emisRadio, historiqueRadio;
    public View layProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_cheque_lcn);
        init();

        viewPager = findViewById(R.id.compte_viewpager);
        pageIndicator = findViewById(R.id.compteIndicatorView);
        layProgressBar = findViewById(R.id.layout_progress);
        filterGroup = findViewById(R.id.rg_filter);
        recusRadio = findViewById(R.id.rbtn_recus);
        emisRadio = findViewById(R.id.rbtn_emis);
        historiqueRadio = findViewById(R.id.rbtn_historique);

        filterGroup.setOnCheckedChangeListener(new ChequeFilterCheckedListener(this));
        // The listener is set first, so this check goes through it. Accounts is still empty at
        // this point, so showSelectedFragment would return at once, and the first real list comes
        // from setupAccounts.
        filterGroup.check(getIntent().getBooleanExtra(HISTORIQUE, false) ? R.id.rbtn_historique : R.id.rbtn_recus);

        // Cached accounts are shown at once; otherwise they are fetched and the callback calls
        // setupAccounts.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            setupAccounts();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            // setupAccounts itself never touches the progress layout shown above; the callback is
            // handed this activity.
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new MesChequeAccountsCallback(this));
        }
    }

    /** Builds the account pager; each page change shows the selected filter for that account. */
    public final void setupAccounts() {
        accountPagerAdapter = new AccountPagerAdapter(context, accounts);
        // An empty listener, so taps on an account card do nothing on this screen.
        accountPagerAdapter.setOnItemEventListener(new EditerRibActivity.EmptyItemEventListener());
        viewPager.setAdapter(accountPagerAdapter);
        pageIndicator.setCount(accounts.size());
        pageIndicator.setVisibility(View.VISIBLE);
        // Each call adds another listener, so this method is expected to run once per screen.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
                showSelectedFragment();
            }
        });
        // The page listener fires only on changes, so the first account's list is shown by this
        // call.
        showSelectedFragment();
    }

    /** Shows, for the account on screen, the list of the checked filter. */
    public final void showSelectedFragment() {
        // The list is empty while the accounts are still loading, which is when the filter's first
        // check arrives. A closing activity gets no new fragment.
        if (accounts.isEmpty() || isFinishing()) {
            return;
        }
        AccountVm account = accounts.get(viewPager.getCurrentItem());
        Fragment fragment;
        int checked = filterGroup.getCheckedRadioButtonId();
        if (checked == R.id.rbtn_historique) {
            HistoriqueLcnFragment historique = new HistoriqueLcnFragment();
            historique.setAccountVm(account);
            fragment = historique;
        } else if (checked == R.id.rbtn_emis) {
            EmisFragment emis = new EmisFragment();
            emis.setAccount(account);
            // Received and issued both use the PAYE status; MesImpayesActivity builds the same
            // fragments with IMPAYE.
            emis.setCheckStatus(Enums.CHECK_STATUS.PAYE);
            fragment = emis;
        } else {
            RecusFragment recus = new RecusFragment();
            recus.setAccount(account);
            recus.setCheckStatus(Enums.CHECK_STATUS.PAYE);
            fragment = recus;
        }
        // A new fragment replaces the old one on every call. commitAllowingStateLoss lets this run
        // from a network callback after state was saved, in which case the change can be lost if
        // the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /** Opens the chequebook request screen. */
    public void onDemandeChequierClicked(View view) {
        startActivity(new Intent(context, DemandeChiquierActivity.class));
    }

    public void onBackClicked(View view) {
        // Back always restarts MainActivity with a slide from the left and then closes this
        // screen, rather than returning to whatever opened it.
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
