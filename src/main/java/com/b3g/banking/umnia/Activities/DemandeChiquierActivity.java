/*
 * Builds a chequebook request from three inputs: an account from a spinner whose first row is a
 * blank hint, a sheet count, and a crossed style from two radio groups. Accounts come from the
 * cache, or from the account service when the cache holds none; the callback built with this
 * activity handles that answer. The submit handler maps the spinner position back to the accounts
 * list, and the response callback also receives this activity. openHistory replaces this screen
 * with the history screen.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Adapters.MySpinnerAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.KeyValueModel;
import com.b3g.banking.umnia.Fragments.Blur.TutoDialogFragment;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.DemandCheckLcn;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ClientRequestServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.DemandeChiquierAccountsCallback;
import app.listeners.DemandeChiquierClickListener;
import app.listeners.DemandeChiquierDetailClickListener;
import app.listeners.DemandeChiquierPrimaryCheckedListener;
import app.listeners.DemandeChiquierResponseCallback;
import app.listeners.DemandeChiquierSecondaryCheckedListener;

/**
 * Orders a chequebook: the account, 25 or 50 sheets, crossed or not; on success the request
 * history opens.
 */
public class DemandeChiquierActivity extends BaseActivities {

    /** Request code of the history screen opened after a request. */
    public static final int DEFAULT_CODE = 0;

    /**
     * Holds the accounts in spinner order minus the hint row, so spinner position p maps to
     * accounts.get(p - 1).
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public Spinner accountSpinner;
    public RadioGroup sheetsGroup, barGroup;
    public RadioButton sheets25Button, sheets50Button, barButton, noBarButton;
    public View layProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demande_chiquier);
        init();

        accountSpinner = findViewById(R.id.spinner_compte);
        sheetsGroup = findViewById(R.id.rg_feuilles);
        barGroup = findViewById(R.id.rg_barre);
        sheets25Button = findViewById(R.id.rbtn_25);
        sheets50Button = findViewById(R.id.rbtn_50);
        barButton = findViewById(R.id.rbtn_barre);
        noBarButton = findViewById(R.id.rbtn_non_barre);
        layProgressBar = findViewById(R.id.layout_progress);

        findViewById(R.id.lay_compte).setOnClickListener(new DemandeChiquierClickListener(this));
        findViewById(R.id.img_detail).setOnClickListener(new DemandeChiquierDetailClickListener(this));
        sheetsGroup.setOnCheckedChangeListener(new DemandeChiquierPrimaryCheckedListener(this));
        barGroup.setOnCheckedChangeListener(new DemandeChiquierSecondaryCheckedListener(this));
        // The defaults are 25 sheets and crossed. They are checked after the listeners are
        // attached, so the listeners see the initial choice.
        sheetsGroup.check(R.id.rbtn_25);
        barGroup.check(R.id.rbtn_barre);

        // A null cache starts a fetch with the loader shown. An empty but non-null list skips the
        // fetch and leaves only the hint row.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            setupSpinner();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new DemandeChiquierAccountsCallback(this));
        }
    }

    /** Fills the account spinner: a hint first, then one line per account. */
    public final void setupSpinner() {
        ArrayList<KeyValueModel> items = new ArrayList<>();
        // The blank first row is the hint and keeps position 0 from naming an account.
        items.add(new KeyValueModel("", ""));
        for (AccountVm account : accounts) {
            // The key is the account number and the text is the label, a dash, then the number;
            // for example, label Courant and number 001 give "Courant - 001".
            items.add(new KeyValueModel(account.getAccountNumber(), account.getAccountLabel() + " - " + account.getAccountNumber()));
        }
        // A new adapter is set on each call, so calling this again after a fetch redraws the
        // spinner.
        accountSpinner.setAdapter(new MySpinnerAdapter(this, R.layout.item_spinner, items));
    }

    /** Sends the request for the chosen account; without an account it only says so. */
    public void onValiderClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        int position = accountSpinner.getSelectedItemPosition();
        // Position 0 is the hint, and -1 means nothing is selected; a position past
        // accounts.size() has no account behind it.
        if (position <= 0 || position > accounts.size()) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.choisir_compte));
            return;
        }
        DemandCheckLcn request = new DemandCheckLcn();
        // Subtracting 1 skips the hint row; for example, position 2 picks the second account.
        request.setAccountNumber(accounts.get(position - 1).getAccountNumber());
        // Any id other than rbtn_50 sends 25, including a group with nothing checked.
        request.setNumberSheet(sheetsGroup.getCheckedRadioButtonId() == R.id.rbtn_50 ? 50 : 25);
        // The style is BAR only when rbtn_barre is checked; otherwise NO_BAR is sent, as its
        // string form.
        request.setBarre((barGroup.getCheckedRadioButtonId() == R.id.rbtn_barre
                ? Enums.REQUEST_CHECKBOOK_STYLE.BAR : Enums.REQUEST_CHECKBOOK_STYLE.NO_BAR).toString());
        layProgressBar.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(ClientRequestServices.class)
                .checkBookRequest(request, AppConstants.X_TOKEN)
                .enqueue(new DemandeChiquierResponseCallback(this));
    }

    /** Shows the help picture of a chequebook. */
    public void showDetail(int image) {
        // An earlier help dialog under the same tag is removed before a new one is shown.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("tuto");
        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev).commit();
        }
        TutoDialogFragment dialog = TutoDialogFragment.newInstance();
        dialog.setIdImage(image);
        dialog.show(getSupportFragmentManager(), "tuto");
    }

    /** Opens the chequebook request history and leaves this screen. */
    public final void openHistory() {
        // HISTORIQUE is set to true for the history screen, and finish removes this form from the
        // back stack.
        startActivity(new Intent(context, MesChequeLcnActivity.class).putExtra(MesChequeLcnActivity.HISTORIQUE, true));
        finish();
    }

    public void onBackClicked(View view) {
        // finish comes before overridePendingTransition, so the slide animation applies to this
        // exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
