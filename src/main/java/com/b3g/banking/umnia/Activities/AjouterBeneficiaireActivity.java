/*
 * Keeps a two-step form driven by the step field. Validation checks the trimmed RIB and names
 * locally and sends them through preCall; StepCallback moves to step 2 on a successful true
 * result. The OTP is then checked for completeness and sent through postCall. Each request shows
 * the progress layout, which StepCallback hides on every outcome. A confirmed add clears the
 * cached beneficiaries, and once the success dialog is closed, goBack starts the return screen and
 * finishes this one. Errors leave step unchanged, so the same step can be retried.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import app.listeners.AjouterBeneficiaireClickListener;
import app.listeners.AjouterBeneficiaireDetailClickListener;
import app.listeners.AjouterBeneficiaireSpinnerListener;
import app.listeners.AjouterBeneficiaireTouchListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an account beneficiary in two steps: the form (an account of the bank or another bank's
 * RIB, names) is sent to beneficiary/preBenificiaryAdd, then the OTP to postBenificiaryAdd. It
 * then goes back where it was opened from: the transfer screen when EXTRA_BACK is "V", else the
 * beneficiary list.
 */
public class AjouterBeneficiaireActivity extends BaseActivities {
    /** Set by VirementActivity to "V" so the new beneficiary is offered there at once. */
    public static final String EXTRA_BACK = "EXTRA_BACK_TO_FROM_BENEFICIQRY";
    public Spinner accountTypeSpinner;
    public EditText ribEdit, firstNameEdit, lastNameEdit;
    public TextView ribTitleText, titleText;
    public CustomOTP otpEdit;
    public ViewGroup progressLayout, step1Layout, step2Layout;
    public Button validateButton;
    /**
     * 1 shows the form and 2 the OTP entry; only a successful step-1 answer raises it, and nothing
     * lowers it again, so a wrong OTP keeps the user on step 2.
     */
    public int step = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajouter_beneficiaire);
        // Set before any listener, dialog or callback below uses context.
        context = this;
        titleText = findViewById(R.id.txt_activity_title);
        accountTypeSpinner = findViewById(R.id.spinner_type_compte);
        ribEdit = findViewById(R.id.edt_rib);
        ribTitleText = findViewById(R.id.txt_rib_title);
        firstNameEdit = findViewById(R.id.edt_prenom);
        lastNameEdit = findViewById(R.id.edt_nom);
        otpEdit = findViewById(R.id.edt_otp);
        progressLayout = findViewById(R.id.layout_progress);
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        validateButton = findViewById(R.id.btn_valider);
        accountTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.types_comptes)));
        // The spinner, its touch, the type row and the detail icon each get a listener holding
        // this activity.
        accountTypeSpinner.setOnItemSelectedListener(new AjouterBeneficiaireSpinnerListener(this));
        accountTypeSpinner.setOnTouchListener(new AjouterBeneficiaireTouchListener(this));
        findViewById(R.id.lay_type_compte).setOnClickListener(new AjouterBeneficiaireClickListener(this));
        findViewById(R.id.img_detail).setOnClickListener(new AjouterBeneficiaireDetailClickListener(this));
        AppTools.UpperCased(firstNameEdit);
        AppTools.UpperCased(lastNameEdit);
        titleText.setText(R.string.ajouter_beneficiaire);
        // Draws step 1 and hides the progress layout before the user can act.
        showStep();
    }

    /** Shows where the number asked for is printed (on a statement or a card). */
    public final void showDetail(int drawable) {
        ImageView image = new ImageView(this);
        image.setImageResource(drawable);
        // drawable must be a drawable resource id; OK just closes the dialog.
        new AlertDialog.Builder(this).setView(image).setPositiveButton(R.string.ok, null).show();
    }

    public final void showStep() {
        step1Layout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        // Every step switch also hides the progress layout, so no progress indicator outlives a
        // finished request.
        progressLayout.setVisibility(View.GONE);
        if (step == 2) {
            // The OTP field is cleared and focused whenever step 2 is shown.
            otpEdit.setText("");
            otpEdit.requestFocus();
        }
    }

    /** The beneficiary the form describes. */
    public BeneficiaryDto formBeneficiary() {
        BeneficiaryDto beneficiary = new BeneficiaryDto();
        // Trimmed so that a field of blanks counts as empty in the check in onValiderClicked.
        beneficiary.setRib(ribEdit.getText().toString().trim());
        beneficiary.setFirstName(firstNameEdit.getText().toString().trim());
        beneficiary.setLastName(lastNameEdit.getText().toString().trim());
        // Type and active flag are fixed; only the RIB and names come from the user.
        beneficiary.setType("1");
        beneficiary.setActive(true);
        return beneficiary;
    }

    /** Sends the form (step 1). */
    public Call<B3GResponseBoolean> preCall(BeneficiaryServices services, BeneficiaryDto beneficiary) {
        return services.preBenificiaryAdd(beneficiary, AppConstants.X_TOKEN);
    }

    /** Confirms it with the OTP (step 2). */
    public Call<B3GResponseBoolean> postCall(BeneficiaryServices services, String otp) {
        // Step 2 sends only the OTP and the token, not the beneficiary again.
        return services.postBenificiaryAdd(otp, AppConstants.X_TOKEN);
    }

    public void onValiderClicked(View v) {
        AppTools.hideSoftKeyboard(this);
        // A fresh service is created on every click through ApiService.initRetrofit.
        BeneficiaryServices services = ApiService.initRetrofit().create(BeneficiaryServices.class);
        if (step == 1) {
            BeneficiaryDto beneficiary = formBeneficiary();
            // Example: a RIB of two spaces trims to an empty string, so the mandatory-fields alert
            // shows and nothing is sent.
            if (beneficiary.getRib().isEmpty() || beneficiary.getFirstName().isEmpty() || beneficiary.getLastName().isEmpty()) {
                Dialogs.alertDialog(context, "", getString(R.string.champs_obligatoires));
                return;
            }
            // Shown before enqueue; StepCallback hides it on a response and on a failure alike.
            progressLayout.setVisibility(View.VISIBLE);
            preCall(services, beneficiary).enqueue(new StepCallback());
        } else if (!otpEdit.isComplete()) {
            // An incomplete OTP gets the same incorrect-OTP dialog as a refused one, but no
            // request is sent.
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            postCall(services, otpEdit.getText().toString()).enqueue(new StepCallback());
        }
    }

    /** Step 1 moves on to the OTP; step 2 ends with the success dialog, or the error that came. */
    public final class StepCallback implements Callback<B3GResponseBoolean> {
        @Override
        public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
            progressLayout.setVisibility(View.GONE);
            B3GResponseBoolean body = response.body();
            // A null body or non-success status means a wrong OTP on step 2 and a general failure
            // on step 1; step is not changed.
            if (body == null || !Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode())) {
                if (step == 2) {
                    Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                } else {
                    Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
                }
            } else if (!body.isResult()) {
                // A success status with a false result is a refused beneficiary on either step.
                Dialogs.alertDialog(context, getString(R.string.echoue), getString(R.string.erreur_add_beneficiary));
            } else if (step == 1) {
                step = 2;
                showStep();
            } else {
                // Reached only after step 2 succeeds, so a refused OTP leaves the cached
                // beneficiaries in place.
                AppCaches.clearBeneficiairesConnectedUser();
                // OK and cancelling both call goBack, so after a success the screen is always
                // left.
                new AlertDialog.Builder(context).setMessage(getString(R.string.success_add))
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> goBack())
                        .setOnCancelListener(dialog -> goBack()).show();
            }
        }

        @Override
        public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
            progressLayout.setVisibility(View.GONE);
            // Transport failures show one generic message on both steps and keep the step.
            Dialogs.alertDialog(context, "", getString(R.string.echoue));
        }
    }

    public final void goBack() {
        // Example: EXTRA_BACK "V" leads to VirementActivity; a missing value or any other value
        // leads to MesBeneficiairesActivity.
        boolean fromVirement = "V".equals(getIntent().getStringExtra(EXTRA_BACK));
        startActivity(new Intent(context, fromVirement ? VirementActivity.class : MesBeneficiairesActivity.class));
        finish();
    }

    public void onBackClicked(View v) {
        // The toolbar back only finishes, skipping goBack, so no return screen is started.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
