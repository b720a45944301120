/*
 * Reads price, contribution and duration from the form and sends them as a SimulatorModel to the
 * home or car simulation endpoint, chosen by the checked radio. The reply counts as a result only
 * with a body, a SUCCESS status code and a result; then the instalment, sale price and margin are
 * formatted into the result layout. Otherwise the result layout is hidden and the server's label,
 * or a generic failure text, is shown. Back returns to MainActivity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseSimulatorViewModel;
import com.b3g.banking.umnia.Models.SimulatorModel;
import com.b3g.banking.umnia.Models.SimulatorViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.SimulatorServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Simulates a car or home financing: from the price, the personal contribution and the duration
 * in months, the server gives the monthly instalment, the sale price and the margin.
 */
public class SimulationFinancementActivity extends BaseActivities {

    public EditText costInput, contributionInput, durationInput;
    public RadioGroup typeGroup;
    public TextView echeanceText, venteText, margeText;
    public View resultLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_financement);
        init();
        costInput = findViewById(R.id.edt_cout);
        contributionInput = findViewById(R.id.edt_apport);
        durationInput = findViewById(R.id.edt_duree);
        typeGroup = findViewById(R.id.rg_type_financement);
        echeanceText = findViewById(R.id.txt_echeance);
        venteText = findViewById(R.id.txt_vente);
        margeText = findViewById(R.id.txt_marge);
        resultLayout = findViewById(R.id.lay_resultat);
        // Car is checked at start, so a type is always chosen.
        typeGroup.check(R.id.rbtn_auto);
    }

    public void onSimulerClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        SimulatorModel model = new SimulatorModel();
        // Price and duration are required; an empty contribution counts as 0. E.g. "200000", ""
        // and "60" give 200000.0, 0 and 60, while "" or "12,5" in a required field throws
        // NumberFormatException and shows the fields alert.
        try {
            model.setAcquisitionCost(Double.parseDouble(costInput.getText().toString().trim()));
            String contribution = contributionInput.getText().toString().trim();
            model.setPersonalContribution(contribution.isEmpty() ? 0 : Double.parseDouble(contribution));
            model.setDuration(Integer.parseInt(durationInput.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.simulation_champs));
            return;
        }
        SimulatorServices services = ApiService.initRetrofit().create(SimulatorServices.class);
        // Only rbtn_immo selects the home simulation; any other checked id takes the car one.
        Call<B3GResponseSimulatorViewModel> call = typeGroup.getCheckedRadioButtonId() == R.id.rbtn_immo
                ? services.simulationImmo(model, AppConstants.X_TOKEN) : services.simulationAuto(model, AppConstants.X_TOKEN);
        // The loader is shown after parsing, so invalid input never shows it.
        showLoader();
        call.enqueue(new Callback<B3GResponseSimulatorViewModel>() {
            @Override
            public void onResponse(Call<B3GResponseSimulatorViewModel> call, Response<B3GResponseSimulatorViewModel> response) {
                hideLoader();
                // All three conditions must hold, e.g. a SUCCESS status with a null result still
                // takes the error branch.
                if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                        && response.body().getResult() != null) {
                    SimulatorViewModel result = response.body().getResult();
                    // Each figure goes through AppTools.formatNumber.
                    echeanceText.setText(AppTools.formatNumber(result.getEcheance()));
                    venteText.setText(AppTools.formatNumber(result.getVenteTTC()));
                    margeText.setText(AppTools.formatNumber(result.getMarge()));
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    // Hidden so figures from an earlier simulation are not left showing next to
                    // the error.
                    resultLayout.setVisibility(View.GONE);
                    // The server's label is preferred; with no body or no label the generic
                    // failure text is shown.
                    Dialogs.alertDialog(context, getString(R.string.erreur), response.body() != null && response.body().getLabel() != null
                            ? response.body().getLabel() : getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseSimulatorViewModel> call, Throwable t) {
                hideLoader();
                // A network or parsing failure gets the generic error and leaves the result layout
                // unchanged.
                Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
            }
        });
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing after starting MainActivity keeps this screen out of the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause is reported to AppInactiveSession with a new Session.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
