/*
 * Runs the three-step sticker payment, and currentStep alone decides which layout is visible. Each
 * button handler checks its step, shows the loader and hands a request to VignetteRepository. The
 * repository answers through the delegate callbacks, which hide the loader and, on success, raise
 * currentStep and call updateStep. The unpaid-sticker answer is stored in infosVignette and
 * becomes the source of the step 2 payment request. The step 3 confirmation sends only the typed
 * code. Back lowers the step one at a time before it leaves the screen.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Adapters.VignetteInfoAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Entities.KeyValueModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Vignette.InfosVignette;
import com.b3g.banking.umnia.Models.Vignette.MatriculeModel;
import com.b3g.banking.umnia.Models.Vignette.ParamIn;
import com.b3g.banking.umnia.Models.Vignette.RequestConfirm;
import com.b3g.banking.umnia.Models.Vignette.ResponseConfir;
import com.b3g.banking.umnia.Models.Vignette.RootResponse;
import com.b3g.banking.umnia.Models.Vignette.VignetteData;
import com.b3g.banking.umnia.Models.PayementFactures.ServiceContext;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Vignette.VignetteRepository;
import com.b3g.banking.umnia.Repositories.Vignette.VignetteRepositoryDelegate;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import app.listeners.AjouterVignetteTouchListener;

/**
 * Pays a vehicle's tax sticker in three steps: the vehicle (plate, fuel, fiscal power, year),
 * what is due for it, then the one-time code. With the extra FAVORIS the saved vehicle fills the
 * first step.
 */
public class AjouterVignetteActivity extends BaseActivities implements VignetteRepositoryDelegate {

    public VignetteRepository repository;
    /**
     * Holds 1, 2 or 3. Only the success callbacks raise it and only back lowers it, and updateStep
     * must follow every change.
     */
    public int currentStep = 1;
    public View step1Layout, step2Layout, step3Layout, progressLayout;
    public EditText matriculeInput, puissanceInput;
    public Spinner carburantSpinner, anneeSpinner, accountSpinner;
    public CustomOTP otpField;
    /**
     * Rows of the step 2 summary. The adapter holds this same list, so the list is refilled in
     * place and then notified.
     */
    public final ArrayList<KeyValueModel> infos = new ArrayList<>();
    /**
     * Backs the year spinner. It starts with one entry and is only replaced by a non-empty list,
     * so it is never empty.
     */
    public final ArrayList<String> years = new ArrayList<>();
    public VignetteInfoAdapter infoAdapter;
    /**
     * Null until the unpaid-sticker answer arrives; onPayerClicked checks it before building a
     * payment.
     */
    public InfosVignette infosVignette;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajouter_vignette);
        init();
        repository = new VignetteRepository(this, this);
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        step3Layout = findViewById(R.id.lay_step3);
        progressLayout = findViewById(R.id.layout_progress);
        matriculeInput = findViewById(R.id.edt_matricule);
        puissanceInput = findViewById(R.id.edt_puissance);
        carburantSpinner = findViewById(R.id.spinner_carburant);
        anneeSpinner = findViewById(R.id.spinner_annee);
        accountSpinner = findViewById(R.id.spinner_compte);
        otpField = findViewById(R.id.edt_otp);
        findViewById(R.id.scrollView).setOnTouchListener(new AjouterVignetteTouchListener(this));

        carburantSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dropdown, getResources().getStringArray(R.array.carburants)));
        // The device's current year goes in first, so a search is possible even if the year list
        // never arrives.
        years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        anneeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dropdown, years));
        ArrayList<String> accounts = new ArrayList<>();
        // With no cached accounts the spinner stays empty, and onPayerClicked then refuses to pay.
        if (AppCaches.getAccountsConnectedUser() != null) {
            for (AccountVm account : AppCaches.getAccountsConnectedUser()) {
                accounts.add(account.getAccountNumber());
            }
        }
        accountSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dropdown, accounts));
        RecyclerView infoList = findViewById(R.id.recycler_view);
        infoList.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new VignetteInfoAdapter(this, infos);
        infoList.setAdapter(infoAdapter);

        // A saved favourite carries its vehicle as JSON. Only the plate and fiscal power are
        // restored; fuel and year keep their spinner defaults.
        FavoritBills favorite = (FavoritBills) getIntent().getParcelableExtra("FAVORIS");
        if (favorite != null && favorite.getJsonInput() != null) {
            VignetteData saved = new Gson().fromJson(favorite.getJsonInput(), VignetteData.class);
            matriculeInput.setText(saved.getMatricule_num());
            puissanceInput.setText(saved.getPuissance_fiscale());
        }
        // Asks for the selectable years. The answer replaces the placeholder year in the same
        // list.
        repository.getMatricules();
        updateStep();
    }

    public final void updateStep() {
        // For a currentStep of 1, 2 or 3, exactly one layout is visible.
        step1Layout.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);
        step3Layout.setVisibility(currentStep == 3 ? View.VISIBLE : View.GONE);
    }

    /** Step 1 → 2: asks what is due for the vehicle. */
    public void onRechercherClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        String matricule = matriculeInput.getText().toString().trim();
        String puissance = puissanceInput.getText().toString().trim();
        // Only the two text fields are checked. The year spinner always has a selection because
        // years is never empty.
        if (matricule.isEmpty() || puissance.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.vignette_champs));
            return;
        }
        VignetteData data = new VignetteData();
        data.setMatricule_num(matricule);
        data.setPuissance_fiscale(puissance);
        data.setCarburant_type(carburantSpinner.getSelectedItem().toString());
        data.setPeriode_annee(anneeSpinner.getSelectedItem().toString());
        progressLayout.setVisibility(View.VISIBLE);
        // The answer arrives in onSuccessGetUnpaidVignette, or in onFailed.
        repository.getUnpaidVignette(data);
    }

    /** Step 2 → 3: asks for the payment, which sends the one-time code. */
    public void onPayerClicked(View view) {
        // The step 2 amounts and a debit account are both required. The account is missing when
        // the cache held no accounts.
        if (infosVignette == null || accountSpinner.getSelectedItem() == null) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.choisir_compte));
            return;
        }
        // Every vehicle and amount field comes from the server's answer, not from the step 1
        // inputs, so the payment matches the amounts shown in step 2.
        ParamIn paramIn = new ParamIn();
        paramIn.setMatricule_num(infosVignette.getMatricule_num());
        paramIn.setCarburant_type(infosVignette.getCarburant_type());
        paramIn.setPuissance_fiscale(infosVignette.getPuissance_fiscale());
        paramIn.setPeriode_annee(infosVignette.getPeriode_annee());
        paramIn.setTrx_id(infosVignette.getTrx_id());
        paramIn.setMontant_total_ttc(infosVignette.getTotal_ttc());
        paramIn.setMontant_vignette(infosVignette.getTotal_vignette());
        paramIn.setMontant_penalite(infosVignette.getTotal_penalite());
        paramIn.setUsager_nom(infosVignette.getUsager_nom());
        paramIn.setMarque_vehicule(infosVignette.getMarque_vehicule());
        paramIn.setAccountNumber(accountSpinner.getSelectedItem().toString());
        progressLayout.setVisibility(View.VISIBLE);
        // The service context carries an empty list. On success onSuccessPreConfirmation moves to
        // step 3, where the code is typed.
        repository.preVignetteConfirmation(new RequestConfirm(paramIn, new ServiceContext(new ArrayList<>())));
    }

    /** Step 3: confirms the payment with the code received. */
    public void onConfirmerClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        progressLayout.setVisibility(View.VISIBLE);
        // The code is sent as typed; the result arrives in onSuccessPostConfirmation, or in
        // onFailed with POST_CONFIRMATION.
        repository.postVignetteConfirmation(otpField.getText().toString());
    }

    @Override
    public void onSuccessGetMatricules(MatriculeModel matriculeModel) {
        // A missing or empty list of dates keeps the placeholder year, so the spinner is never
        // emptied.
        if (matriculeModel != null && matriculeModel.getDates() != null && !matriculeModel.getDates().isEmpty()) {
            years.clear();
            years.addAll(matriculeModel.getDates());
            ((ArrayAdapter<?>) anneeSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessGetUnpaidVignette(RootResponse rootResponse) {
        progressLayout.setVisibility(View.GONE);
        // Takes the first result's first output. Its fields fill both the summary and the later
        // payment request.
        infosVignette = rootResponse.getResult().get(0).getParamOut().get(0).getInfosVignette();
        // Cleared first, so a second search replaces the four rows instead of adding four more.
        infos.clear();
        infos.add(new KeyValueModel(getString(R.string.vignette_matricule), infosVignette.getMatricule_num()));
        infos.add(new KeyValueModel(getString(R.string.vignette_montant), infosVignette.getTotal_vignette()));
        infos.add(new KeyValueModel(getString(R.string.vignette_penalite), infosVignette.getTotal_penalite()));
        infos.add(new KeyValueModel(getString(R.string.vignette_total), infosVignette.getTotal_ttc()));
        infoAdapter.notifyDataSetChanged();
        // Only a successful search reaches step 2.
        currentStep = 2;
        updateStep();
    }

    @Override
    public void onSuccessPreConfirmation() {
        progressLayout.setVisibility(View.GONE);
        currentStep = 3;
        updateStep();
    }

    @Override
    public void onSuccessPostConfirmation(ResponseConfir responseConfir) {
        progressLayout.setVisibility(View.GONE);
        // The dialog cannot be cancelled, so the screen closes only through OK.
        new AlertDialog.Builder(this).setMessage(R.string.success_operation).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish()).show();
    }

    @Override
    public void onSuccessGetFavouritesVignette(ArrayList<FavoritBills> favorits) {
    }

    @Override
    public void onSuccessDeleteVignette(FavoritBills vignette) {
    }

    @Override
    public void onFailed(String error, FAILED_TYPE failed_type) {
        progressLayout.setVisibility(View.GONE);
        // A failed year fetch stays silent because the placeholder year still allows a search.
        // Every other failure shows the server's text, or a generic message when that text is
        // null.
        if (failed_type != FAILED_TYPE.GET_MATRICULES) {
            Dialogs.alertDialog(context, getString(R.string.erreur), error == null ? getString(R.string.echoue) : error);
        }
        // A rejected code is cleared so a new one can be typed without leaving step 3.
        if (failed_type == FAILED_TYPE.POST_CONFIRMATION) {
            otpField.setText("");
        }
    }

    public void onBackClicked(View view) {
        // Going back only changes the layout and keeps fetched data. For example, going from 3 to
        // 2 keeps infosVignette, so Payer can be pressed again.
        if (currentStep > 1) {
            currentStep--;
            updateStep();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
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
