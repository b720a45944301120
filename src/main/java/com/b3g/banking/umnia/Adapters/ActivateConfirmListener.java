/*
 * Handles the positive button of the activate/deactivate dialog. It shows progress through the
 * adapter's data listener, then asks the beneficiary service to flip the beneficiary's active
 * state. The asynchronous result goes to ToggleBeneficiaryCallback along with the same adapter and
 * beneficiary.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.DialogInterface;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;

public final class ActivateConfirmListener implements DialogInterface.OnClickListener {
    public final ActivateToggleListener toggleListener;

    public ActivateConfirmListener(ActivateToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Updating
        BeneficiaireAdapter beneficiaireAdapter= this.toggleListener.adapter;
        BeneficiaryDto dto= this.toggleListener.beneficiary;
        // The adapter's data listener must already be set, since it is called without a null
        // check.
        beneficiaireAdapter.dataChangeListener.showProg();

        // Sends the opposite of the current state: an active beneficiary is asked to become
        // inactive, and the reverse.
        ApiService.initRetrofit().create(BeneficiaryServices.class)
                .activateBeneficiary(dto.getRib(), !dto.isActive(), null, AppConstants.X_TOKEN)
                .enqueue(new ToggleBeneficiaryCallback(beneficiaireAdapter, dto));
    }
}
