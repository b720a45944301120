/*
 * Shows the user's account statements, filtered by year and month. onCreate takes the accounts
 * from AppCaches or requests them from the server, then initViews fills the account, month and
 * year spinners and runs onRechercheClicked once if any account exists. onRechercheClicked loads
 * the selected account's documents from AppCaches or requests them through GEDServices.
 * filterDocuments then rebuilds filteredDocuments, the list given to the adapter, from documents
 * and the current spinner selections. The lists are public fields, and every listener and callback
 * object is built with this activity as its argument.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MesRelevesAccountsCallback;
import app.listeners.MesRelevesYearClickListener;
import app.listeners.MesRelevesMonthClickListener;
import app.listeners.MesRelevesAccountClickListener;
import app.listeners.MesRelevesDataChangeListener;
import app.listeners.StatementsCallback;

import com.b3g.banking.umnia.Adapters.EdocumentAdapter;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.EDocumentModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.GEDServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class MesRelevesActivity extends BaseActivities {
    public Spinner accountSpinner;
    public EdocumentAdapter edocumentAdapter;
    public Spinner monthSpinner, yearSpinner;
    public RecyclerView recyclerView;
    /**
     * Positions in this list match accountSpinner positions, since the spinner adapter is built
     * from it and the selected position is used directly as an index into it.
     */
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    /**
     * Every statement held for the selected account, before any year or month filtering.
     */
    public ArrayList<EDocumentModel> documents = new ArrayList<>();
    /**
     * Rebuilt in place by filterDocuments and never reassigned, because this is the list object
     * passed to the adapter.
     */
    public ArrayList<EDocumentModel> filteredDocuments = new ArrayList<>();
    public ViewGroup layAccount, layMonth, layYear, layProgressBar;
    /**
     * Set to the current date in onCreate; its year becomes the first and newest entry of the year
     * spinner.
     */
    public Calendar calendar;
    public ProgressBar progressBarAccounts;
    public TextView noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_releves);
        context = MesRelevesActivity.this;
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        noDataText = findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        accountSpinner = findViewById(R.id.spinner_compte);
        layAccount = findViewById(R.id.lay_compte);
        layProgressBar = findViewById(R.id.layout_progress);
        // The full-screen progress layout stays hidden unless the account list has to be fetched
        // from the server.
        layProgressBar.setVisibility(View.GONE);
        monthSpinner = findViewById(R.id.spinner_mois);
        layMonth = findViewById(R.id.lay_mois);
        yearSpinner = findViewById(R.id.spinner_annee);
        layYear = findViewById(R.id.lay_annee);
        progressBarAccounts = findViewById(R.id.progressBar_accounts);
        // The small progress bar shows from the start and is hidden by filterDocuments once a
        // filter pass ends.
        progressBarAccounts.setVisibility(View.VISIBLE);
        edocumentAdapter = new EdocumentAdapter(context, filteredDocuments);
        recyclerView.setAdapter(edocumentAdapter);
        edocumentAdapter.setOnDataChangeListener(new MesRelevesDataChangeListener(this));

        // With cached accounts the spinners are built at once; otherwise initViews is not called
        // here and the request's callback gets this activity.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            initViews();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);

            accountServices.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new MesRelevesAccountsCallback(MesRelevesActivity.this));
        }
    }

    /**
     * Méthode permettant de lister les comptes dans le spinner accountSpinner
     */
    public final void initViews() {
        // ----------Début Spinner 1 : Listes des comptes---------------------------------------------------------------
        SpinnerAppAdapter adapter = new SpinnerAppAdapter(MesRelevesActivity.this, R.layout.item_spinner_app, accounts);
        accountSpinner.setAdapter(adapter);

        // The item listener does nothing, so picking another account does not reload documents; a
        // new search must go through onRechercheClicked.
        accountSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener());
        layAccount.setOnClickListener(new MesRelevesAccountClickListener(MesRelevesActivity.this));

        layProgressBar.setVisibility(View.GONE);

        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppTools.hideSoftKeyboard(MesRelevesActivity.this);
                // Returning false lets the spinner still handle the touch and open its list after
                // the keyboard is hidden.
                return false;
            }
        });
        try {
            //----------Début Spinner 2 : Listes des mois-----------------------------------------------------------------
            String[] listMois = getResources().getStringArray(R.array.months);
            ArrayAdapter<String> moisAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner_dropdown, listMois);
            monthSpinner.setAdapter(moisAdapter);
            // Position DEFAULT_INDEX4 (0) means no month filter in filterDocuments, so all months
            // of the selected year are shown at first.
            monthSpinner.setSelection(MesRelevesActivity.DEFAULT_INDEX4);
            layMonth.setOnClickListener(new MesRelevesMonthClickListener(MesRelevesActivity.this));

            //----------Fin Spinner 2---------------------------------------------------------------------------------
            //----------Début Spinner 3 : Listes des années-----------------------------------------------------------
            initYearSpinner();

        } catch (Exception e) {
        }

        // The first search runs only after both filter spinners are set up, because
        // filterDocuments reads their selections.
        if (!accounts.isEmpty()) {
            onRechercheClicked(null);
        }
    }

    public final void initYearSpinner() {
        // One entry per year from the current year down to 2017, both included, so a current year
        // one past 2017 gives 2 entries.
        int size = calendar.get(Calendar.YEAR) - 2017 + 1;
        String[] years = new String[size];
        int i = 0;
        for (int annee = calendar.get(Calendar.YEAR); annee >= 2017; annee--, i++)
            years[i] = "" + annee;

        ArrayAdapter<String> anneesAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner_dropdown, years);
        yearSpinner.setAdapter(anneesAdapter);
        // Index 0 holds the current year, because the loop fills the array from newest to oldest.
        yearSpinner.setSelection(0);
        layYear.setOnClickListener(new MesRelevesYearClickListener(MesRelevesActivity.this));
    }

    /**
     * Permet de récupérer tous les documents de n'importe quelle date
     */
    public void onRechercheClicked(View v) {
        AppTools.hideSoftKeyboard(MesRelevesActivity.this);
        // The connectivity check comes first, so nothing is cleared or requested while offline.
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
        } else {
            if (accounts.isEmpty()) {
                Dialogs.alertDialog(context, getString(R.string.requared), getString(R.string.erreur_no_select_account));
            } else {
                progressBarAccounts.setVisibility(View.VISIBLE);
                // The account is chosen by the spinner position, which relies on accounts and the
                // spinner adapter having the same order.
                String accountNumber = accounts.get(accountSpinner.getSelectedItemPosition()).getAccountNumber();
                // A null cache entry means this account's statements were not loaded yet, so a
                // server request is made; otherwise the cached list is reused.
                if (AppCaches.geteDocumentModels(accountNumber) == null) {
                    documents.clear();
                    // Filtering the now empty documents list clears the shown list right away, so
                    // the old account's statements are not visible while the request runs.
                    filterDocuments();
                    noDataText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.GONE);
                    if (accounts.size() > 0) {
                        progressBarAccounts.setVisibility(View.VISIBLE);
                        AccountVm account = accounts.get(accountSpinner.getSelectedItemPosition());
                        GEDServices gedServices = ApiService.initRetrofit().create(GEDServices.class);
                        gedServices.edocument(Enums.EDOCUMENT.RELEVE.toString(), account.getAccountNumber(), AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                                .enqueue(new StatementsCallback(MesRelevesActivity.this, account));
                    }
                } else {
                    documents.clear();
                    // The first pass empties the shown list; the second one, after the cached
                    // documents are copied in, shows the result for the current year and month.
                    filterDocuments();
                    documents.addAll(AppCaches.geteDocumentModels(accountNumber));
                    filterDocuments();
                }
            }
        }
    }

    /**
     * Permet de filtrer les documents selon l'année et le mois sélectionnés
     */
    public final void filterDocuments() {
        progressBarAccounts.setVisibility(View.VISIBLE);
        try {
            filteredDocuments.clear();
            for (EDocumentModel document : documents) {
                // Only the first 11 characters of the date are parsed, as dd-MMM-yyyy with English
                // month abbreviations; a shorter or differently shaped string throws, and the
                // inner catch skips that document and shows the error in a toast.
                String strDate = document.getDocumentDate().substring(0, 11).trim();
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                try {
                    Date date = df.parse(strDate);
                    // This local Calendar shadows the calendar field, so the field that sets the
                    // year range is left unchanged.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    AppTools.showAppLog("MesRelevesActivity", "DATE : " + calendar.get(Calendar.MONTH));
                    // The year spinner holds plain year strings, so its selected item parses
                    // straight to an int to compare with the document's year.
                    if (calendar.get(Calendar.YEAR) == Integer.valueOf(yearSpinner.getSelectedItem().toString())) {
                        if (monthSpinner.getSelectedItemPosition() != MesRelevesActivity.DEFAULT_INDEX4) {
                            // Calendar.MONTH counts from 0, so adding 1 lines it up with spinner
                            // positions 1 to 12; for example a document whose month is 2 in
                            // Calendar terms matches spinner position 3.
                            if (calendar.get(Calendar.MONTH) + 1 == monthSpinner.getSelectedItemPosition()) {
                                filteredDocuments.add(document);
                            }
                        } else {
                            filteredDocuments.add(document);
                        }
                    }
                } catch (Exception e) {
                    AppTools.showAppLog("MesRelevesActivity", "ERROR : " + e.getMessage());
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // The no-data text shows only when the filter kept no document, including when
            // documents itself is empty.
            noDataText.setVisibility(filteredDocuments.size() > 0 ? View.GONE : View.VISIBLE);
            progressBarAccounts.setVisibility(View.GONE);
            // The order comes from EDocumentModel's own compareTo, and the adapter is told about
            // the change only after sorting.
            Collections.sort(filteredDocuments);
            edocumentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Back goes to MainActivity with a left slide and closes this screen; onBackPressed takes the
     * same path.
     */
    public void onBackClicked(View v) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the time the screen left the foreground in Session, and hides the full-screen
        // progress layout so it is not still showing later.
        Session.setLastTime(new Session(MesRelevesActivity.this));
        layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(MesRelevesActivity.this);
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    /**
     * Month spinner position that both initViews and filterDocuments treat as "no month filter".
     */
    public final static int DEFAULT_INDEX4 = 0;

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }
}
