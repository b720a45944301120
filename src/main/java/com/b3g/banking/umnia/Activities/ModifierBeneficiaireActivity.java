/*
 * Reuses the add screen of AjouterBeneficiaireActivity and overrides only the form it builds and
 * the two requests it sends, so the parent's validation and OTP steps stay in charge.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.BeneficiaryServices;

import app.listeners.ModifierBeneficiaireClickListener;
import app.listeners.ModifierBeneficiaireTouchListener;
import retrofit2.Call;

/**
 * Edits an account beneficiary (the "BENEFICIAIRE" extra, from BeneficiaireAdapter): the add
 * screen filled with it, sent to beneficiary/PreBeneficiaryUpdate then PostBenificiaryUpdate with
 * the OTP.
 */
public class ModifierBeneficiaireActivity extends AjouterBeneficiaireActivity {
    public BeneficiaryDto beneficiary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate has built the views; the extra must be present, since each
        // following line dereferences it.
        beneficiary = getIntent().getParcelableExtra("BENEFICIAIRE");
        titleText.setText(R.string.modifier_beneficiaire);
        accountTypeSpinner.setOnTouchListener(new ModifierBeneficiaireTouchListener(this));
        findViewById(R.id.lay_type_compte).setOnClickListener(new ModifierBeneficiaireClickListener(this));
        // A RIB longer than 11 characters selects the second type entry: 24 characters gives 1, 11
        // gives 0.
        accountTypeSpinner.setSelection(beneficiary.getRib().length() > 11 ? 1 : 0);
        ribEdit.setText(beneficiary.getRib());
        // The RIB is shown but locked, so only the names and the type can change here.
        ribEdit.setEnabled(false);
        firstNameEdit.setText(beneficiary.getFirstName());
        lastNameEdit.setText(beneficiary.getLastName());
    }

    @Override
    public BeneficiaryDto formBeneficiary() {
        BeneficiaryDto form = super.formBeneficiary();
        // The parent builds the form from the screen fields; the id and active flag come from the
        // loaded beneficiary so the update targets that record and keeps its state.
        form.setId(beneficiary.getId());
        form.setActive(beneficiary.isActive());
        return form;
    }

    @Override
    public Call<B3GResponseBoolean> preCall(BeneficiaryServices services, BeneficiaryDto form) {
        return services.preBeneficiaryUpdate(form, AppConstants.X_TOKEN);
    }

    @Override
    public Call<B3GResponseBoolean> postCall(BeneficiaryServices services, String otp) {
        return services.postBenificiaryUpdate(otp, AppConstants.X_TOKEN);
    }
}
