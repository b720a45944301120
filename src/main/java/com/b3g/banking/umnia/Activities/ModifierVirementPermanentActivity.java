/*
 * Runs a two-step edit: step 1 shows the form and sends the changes, and step 2 asks for the OTP
 * and confirms them. TransferRepository makes both requests and reports back through
 * onSuccessTransferAction or onFailedTransferAction. The step field decides what each of those and
 * the Valider button do. accountInfo comes from the cache or, failing that, from an account
 * request answered by ModifierVirementTiersCallback.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.virements_permanents.MesVirementPermanentsActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.Virement.ListingVirPerm;
import com.b3g.banking.umnia.Models.Virement.ModVirPer;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Virement.TransferActionDelegate;
import com.b3g.banking.umnia.Repositories.Virement.TransferRepository;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import java.util.Arrays;

import app.listeners.HideKeyboardTouchListener;
import app.listeners.ModifierVirementTiersCallback;

/**
 * Modifies a permanent transfer (the "VIREMENT" extra, from VerementPermanentAdapter): amount,
 * frequency and dates go to Virement/PreModifyVirementPermanentConf, then the OTP to
 * PostModifyVirementPermanentConf; back to the list of permanent transfers.
 */
public class ModifierVirementPermanentActivity extends BaseActivities implements TransferActionDelegate {
    /**
     * Declared with this class's type, it hides the inherited context field and is set first thing
     * in onCreate.
     */
    public ModifierVirementPermanentActivity context;
    public Info accountInfo;
    public ListingVirPerm virement;
    public EditText amountEdit, startDateEdit, endDateEdit;
    public Spinner frequencySpinner;
    public TextView beneficiaryText;
    public CustomOTP otpEdit;
    public ViewGroup progressLayout, step1Layout, step2Layout;
    public TransferRepository repository;
    /**
     * 1 for the form, 2 for the OTP; only a successful step-1 request moves it to 2, and nothing
     * moves it back.
     */
    public int step = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifier_virement_permanent);
        context = this;
        virement = getIntent().getParcelableExtra("VIREMENT");
        beneficiaryText = findViewById(R.id.txt_beneficiary_name);
        amountEdit = findViewById(R.id.edt_montant);
        startDateEdit = findViewById(R.id.edt_date);
        endDateEdit = findViewById(R.id.edt_date_fin);
        frequencySpinner = findViewById(R.id.spinner_periodicite);
        otpEdit = findViewById(R.id.edt_otp);
        progressLayout = findViewById(R.id.layout_progress);
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        step1Layout.setOnTouchListener(new HideKeyboardTouchListener(this));
        frequencySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.frequences)));
        beneficiaryText.setText(virement.getNomBenif());
        amountEdit.setText(virement.getAmount());
        startDateEdit.setText(virement.getDateDebut());
        endDateEdit.setText(virement.getDateFin());
        // indexOf gives -1 when the stored frequency is not in valuePeriodicite, and Math.max
        // turns that into the first entry.
        int frequency = Arrays.asList(AppConfig.valuePeriodicite).indexOf(virement.getFrequency());
        frequencySpinner.setSelection(Math.max(frequency, 0));
        repository = new TransferRepository(this, this);
        // Without a cached user, accountInfo stays null here, and while it is null validation
        // applies the upper limit.
        if (AppCaches.getConnectedUser() != null) {
            accountInfo = AppCaches.getConnectedUser();
        } else {
            ApiService.initRetrofit().create(AccountServices.class).getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new ModifierVirementTiersCallback(this));
        }
        showStep();
    }

    public final void showStep() {
        step1Layout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    public void onValiderClicked(View v) {
        AppTools.hideSoftKeyboard(this);
        if (step == 2) {
            // An incomplete OTP is refused locally and no request is made.
            if (!otpEdit.isComplete()) {
                Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            repository.postModifyVirementPermanentConf(otpEdit.getText().toString());
            return;
        }
        double amount;
        try {
            // An empty field or a comma decimal such as "12,5" throws and is reported as a missing
            // amount.
            amount = Double.parseDouble(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_amount_vide));
            return;
        }
        // As on the transfer screen, domain "341" has no upper limit.
        boolean unlimited = accountInfo != null && "341".equals(accountInfo.getDomain());
        // Bounds are inclusive: 10 and 50000 pass, 9.99 fails, and 50000.01 fails unless the
        // domain test above holds.
        if (amount < 10 || (amount > 50000 && !unlimited)) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
            return;
        }
        ModVirPer modification = new ModVirPer();
        modification.setTransID(virement.getIdTrans());
        // The parsed double is sent back as text, so "150" goes out as "150.0".
        modification.setAmount(String.valueOf(amount));
        // The spinner position indexes valuePeriodicite, so R.array.frequences must list the same
        // frequencies in the same order.
        modification.setFrequency(AppConfig.valuePeriodicite[frequencySpinner.getSelectedItemPosition()]);
        modification.setStartDate(startDateEdit.getText().toString());
        modification.setEndDate(endDateEdit.getText().toString());
        // The progress overlay stays until the repository answers through the delegate.
        progressLayout.setVisibility(View.VISIBLE);
        repository.preModifyVirementPermanentConf(modification);
    }

    @Override
    public void onSuccessTransferAction() {
        if (step == 1) {
            step = 2;
            // showStep also hides the progress overlay, and the OTP field is emptied for the new
            // code.
            showStep();
            otpEdit.setText("");
            return;
        }
        progressLayout.setVisibility(View.GONE);
        // The screen stays until the success dialog's OK, so the dialog is not lost with it.
        Dialogs.alertDialog(context, "", getString(R.string.success_add), () -> onBackClicked(null));
    }

    @Override
    public void onFailedTransferAction(String error) {
        // step is unchanged, so after a failed OTP the user stays on step 2 and can try again.
        progressLayout.setVisibility(View.GONE);
        Dialogs.alertDialog(context, "", error == null ? getString(R.string.echoue) : error);
    }

    public void onBackClicked(View v) {
        // Back always reopens the permanent-transfer list, on either step, and the edit is
        // discarded.
        startActivity(new Intent(context, MesVirementPermanentsActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
