/*
 * Reuses the add-card screen but replaces its validation with a single rename request and no OTP
 * step; the card number is locked, so only the nickname can change.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import app.listeners.ModifierBeneficiaireCallback;

/**
 * Renames a card beneficiary (the "BENEFICIAIRE" extra): beneficiary/RenameBeneficiary with the
 * new nickname; ModifierBeneficiaireCallback then goes back to the list.
 */
public class ModifierBeneficiaireCardActivity extends AjouterBeneficiaireCardActivity {
    public BeneficiaryDto beneficiary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beneficiary = getIntent().getParcelableExtra("BENEFICIAIRE");
        titleText.setText(R.string.modifier_beneficiaire);
        cardNumberEdit.setText(beneficiary.getRib());
        cardNumberEdit.setEnabled(false);
        nicknameEdit.setText(beneficiary.getAlias());
    }

    @Override
    public void onValiderClicked(View v) {
        AppTools.hideSoftKeyboard(this);
        String alias = nicknameEdit.getText().toString().trim();
        // An alias of only spaces trims to empty and is refused before any request is made.
        if (alias.isEmpty()) {
            Dialogs.alertDialog(context, "", getString(R.string.champs_obligatoires));
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // The cached beneficiaries are dropped before the call, whatever its result, so the list
        // is fetched again instead of showing the old alias.
        AppCaches.clearBeneficiairesConnectedUser();
        // The request is keyed by the card number, not by the beneficiary id.
        ApiService.initRetrofit().create(BeneficiaryServices.class)
                .renameBeneficiary(beneficiary.getRib(), alias, AppConstants.X_TOKEN)
                .enqueue(new ModifierBeneficiaireCallback(this));
    }
}
